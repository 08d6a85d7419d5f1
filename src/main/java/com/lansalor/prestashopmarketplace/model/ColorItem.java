package com.lansalor.prestashopmarketplace.model;

/**
 * One state in an order's status history: its name, when it was reached and its colour.
 */
public class ColorItem {
    private String name;
    private String date;
    private String color;

    public ColorItem(String name, String date, String color) {
        this.name = name;
        this.date = date;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getColor() {
        return color;
    }
}
