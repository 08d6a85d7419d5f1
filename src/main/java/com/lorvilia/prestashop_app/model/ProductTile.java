/*
 * Describes a product tile with title, subtitle, code, a selection flag and image size.
 * setDimensions records the exact width, height and image URL, marks the tile as sized and sets
 * the rounded sizes by truncation. The rounded values can later be overwritten from strings.
 */
package com.lorvilia.prestashop_app.model;

public class ProductTile {
    private boolean selected = false;
    private boolean sized = false;
    private String imageUrl;
    private float width;
    private float height;
    private float roundedWidth;
    private float roundedHeight;
    private String title;
    private String subtitle;
    private String code;
    public ProductTile() {
    }
    public float getHeight() {
        return height;
    }

    public void setDimensions(float width, float height, String imageUrl) {
        // sized only ever turns true, here, and nothing resets it.
        this.sized = true;
        this.width = width;
        this.height = height;
        this.imageUrl =imageUrl;
        // The int cast drops the fraction toward zero, e.g. 120.9 becomes 120.0 and -2.7 becomes
        // -2.0; values past int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        this.roundedWidth = (int)width;
        this.roundedHeight = (int)height;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public float getWidth() {
        return width;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public String getCode() {
        return code;
    }

    public void setRoundedHeight(String roundedHeight) {
        // Float.parseFloat turns "64.5" into 64.5; null or unparseable text throws and leaves the
        // earlier value, and sized, width and height are not touched.
        this.roundedHeight = Float.parseFloat(roundedHeight);
    }
    public String getSubtitle() {
        return subtitle;
    }

    public void setRoundedWidth(String roundedWidth) {
        this.roundedWidth = Float.parseFloat(roundedWidth);
    }

    public float getRoundedHeight() {
        return roundedHeight;
    }

    public float getRoundedWidth() {
        return roundedWidth;
    }

    public String getImageUrl() {
        return imageUrl;
    }
    public boolean isSelected() {
        return selected;
    }
    public boolean isSized() {
        return sized;
    }
}
