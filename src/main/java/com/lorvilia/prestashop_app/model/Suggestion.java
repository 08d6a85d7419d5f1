package com.lorvilia.prestashop_app.model;

/**
 * One search suggestion: a product id and the product name shown in the search box's list.
 */
public class Suggestion {
    private String productId, productName;

    public Suggestion(String id, String name) {
        productId = id;
        productName = name;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }
}
