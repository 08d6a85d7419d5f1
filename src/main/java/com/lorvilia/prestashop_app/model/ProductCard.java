/*
 * Mutable display model for a product card. It holds texts (title, subtitle, name, label, note,
 * badge, header, footer, extra), an image, a URL, a code, a colour string, a featured flag and an
 * optional product list. The seven-argument constructor sets the core texts and links, and the
 * setters fill in everything else.
 */
package com.lorvilia.prestashop_app.model;

import java.util.ArrayList;

public class ProductCard {
    private String title;
    private String subtitle;
    /**
     * Hex colour string that defaults to "#FFFFFF", so a card with no colour set still has a
     * value; setColor stores whatever is passed, null included.
     */
    private String color = "#FFFFFF";
    private String label;
    private String note;
    private String name;
    private String description;
    private String image;
    private String extra;
    private String code;
    private String badge;
    private String footer;
    private String header;
    /**
     * Starts false and changes only through setFeatured.
     */
    private boolean featured = false;
    private String url;
    /**
     * Null until setItems is called, and getItems returns it by reference, so callers must check
     * for null and their changes show in the card.
     */
    private ArrayList<Product> items;
    public ProductCard() {
        // Delegates with all seven arguments null; color keeps its "#FFFFFF" default and featured
        // stays false, because field initializers still run.
        this(null, null, null, null, null, null, null);
    }
    /**
     * Argument order is title, subtitle, name, url, code, image, description, which is not the
     * field order; swapping two of these strings still compiles, so check call sites.
     */
    public ProductCard(String title, String subtitle, String name, String url, String code, String image, String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.name = name;
        this.url = url;
        this.code = code;
        this.image = image;
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setItems(ArrayList<Product> items) {
        this.items = items;
    }

    public void setSortable(boolean sortable) {
    }
    public void setCaption(String caption) {
    }
    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getName() {
        return name;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public String getCode() {
        return code;
    }
    public void setNote(String note) {
        this.note = note;
    }

    public String getExtra() {
        return extra;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getImage() {
        return image;
    }
    public String getUrl() {
        return url;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getColor() {
        return color;
    }

    public String getNote() {
        return note;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<Product> getItems() {
        return items;
    }
    public boolean isFeatured() {
        return featured;
    }
}
