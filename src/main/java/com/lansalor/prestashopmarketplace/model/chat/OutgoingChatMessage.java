package com.lansalor.prestashopmarketplace.model.chat;

/**
 * A chat message as it is stored under messages/<customer id>: sender id and name, text and time.
 * The timestamp holds ServerValue.TIMESTAMP when written, which the database replaces with the
 * time of the write, and a Long (milliseconds) when read.
 */
public class OutgoingChatMessage {
    private String id;
    private String text;
    private String name;
    private Object timestamp;

    protected OutgoingChatMessage() {
    }

    public OutgoingChatMessage(String id, String text, String name, Object timestamp) {
        this.id = id;
        this.text = text;
        this.name = name;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public Object getTimestamp() {
        return timestamp;
    }
}
