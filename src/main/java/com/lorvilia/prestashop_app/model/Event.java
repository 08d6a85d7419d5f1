/*
 * Holds one entry made of five strings, one of them a code, and a float score that starts at 0.
 * Values go in through setters and come back out through getters.
 */
package com.lorvilia.prestashop_app.model;

public class Event {
    private float score;
    private String title, timestamp, location, code;
    private String status;

    public String getStatus() {
        return title;
    }

    public void setStatus(String status) {
        this.title = status;
    }

    public void setDeliveryNote(String deliveryNote) {
        // The value is not kept.
    }

    public String getLocation() {
        return timestamp;
    }

    public void setLocation(String location) {
        this.timestamp = location;
    }

    public void setTimestamp(String timestamp) {
        this.location = timestamp;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return status;
    }

    public void setTitle(String title) {
        this.status = title;
    }

    /**
     * Returns the text before the first space of the value passed to setTimestamp, so "a b" gives
     * "a" and a value with no space comes back whole. If setTimestamp was never called, this
     * throws NullPointerException.
     */
    public String getDate() {
        return location.split(" ")[0];
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
