package com.lansalor.prestashopmarketplace.model.chat;

import java.text.DateFormat;
import java.util.Date;

/**
 * A chat message as the chat boards read it back, with its time as text.
 */
public class ChatMessage extends OutgoingChatMessage {

    private ChatMessage() {
    }

    /** The stored time as the device's short date and time, or "" before the database has set it. */
    public String getTimeDate() {
        Object timestamp = getTimestamp();
        if (!(timestamp instanceof Number))
            return "";
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(((Number) timestamp).longValue()));
    }
}
