package com.lorvilia.prestashop_app.model;

import java.util.List;

/**
 * Named group of cart products; the list is kept as passed.
 */
public class CartGroup {
    private String name;
    private String code;
    private List<Product> items;
    public CartGroup(String name, String code, List<Product> items) {
        this.name = name;
        this.code = code;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<Product> getItems() {
        return items;
    }

    public String getCode() {
        return code;
    }
}
