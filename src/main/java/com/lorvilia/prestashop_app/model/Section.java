/*
 * Describes a section header with a title, an item count and featured and visible flags; only the
 * title can change after construction.
 */
package com.lorvilia.prestashop_app.model;

public class Section {
    private String title;
    private int count;
    private boolean featured;
    private boolean visible;
    /**
     * The name argument becomes the title, which setTitle can later replace.
     */
    public Section(String name, int count, boolean featured, boolean visible) {
        this.featured = featured;
        this.visible = visible;
        this.title = name;
        this.count = count;
    }
    public int getCount() {
        return count;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }
    public boolean isFeatured() {
        return featured;
    }
    public boolean isVisible() {
        return visible;
    }
}
