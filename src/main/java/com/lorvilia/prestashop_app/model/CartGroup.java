package com.lorvilia.prestashop_app.model;

import java.util.List;

/**
 * A home block or slider: its id, title and products; the list is kept as passed.
 */
public class CartGroup {
    private String id;
    private String title;
    private List<Product> items;
    public CartGroup(String id, String title, List<Product> items) {
        this.id = id;
        this.title = title;
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public List<Product> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}
