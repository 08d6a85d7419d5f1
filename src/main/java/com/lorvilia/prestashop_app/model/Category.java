/*
 * Serializable node of a category tree with name, link, description, a selection flag and child
 * categories. Description starts as "" and selected as false, and getChildren creates the child
 * list on first read, so it never returns null.
 */
package com.lorvilia.prestashop_app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Category implements Serializable {
    private String name;
    private List<Category> children;
    private String link;
    private String description;
    /**
     * Boxed, so setSelected(null) is accepted and getSelected can then return null despite the
     * false default.
     */
    private Boolean selected = false;

    public Category() {
        description = "";
    }

    public String getLink() {
        return link;
    }
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
    public void setChildren(List<Category> children) {
        this.children = children;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public Boolean getSelected() {
        return selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }

    /**
     * Creates and keeps an empty list when none is set, including after setChildren(null), so
     * callers can add children directly.
     */
    public List<Category> getChildren() {
        if (children == null) {
            children = new ArrayList<Category>();
        }
        return children;
    }
}
