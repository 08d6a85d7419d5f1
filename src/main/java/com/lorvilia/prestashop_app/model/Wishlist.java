/*
 * Serializable wishlist entry with product name, id, image and product URLs, and a quantity parsed
 * from text.
 */
package com.lorvilia.prestashop_app.model;

import java.io.Serializable;

public class Wishlist implements Serializable {
    private String name;
    private String productId;
    private String productUrl;
    private String imageUrl;
    private int quantity = 0;
    public Wishlist(String name, String productId, String quantity, String categoryName, String imageUrl, String productUrl, String features) {
        this.name = name;
        this.productId = productId;
        // Null or empty text leaves the default 0; otherwise Integer.parseInt must succeed, e.g.
        // "3" gives 3, while "3.5" or " 3" throws NumberFormatException and no object is made.
        if (quantity!=null && !quantity.equals("")) {
            this.quantity = Integer.parseInt(quantity);
        }
        this.imageUrl = imageUrl;
        this.productUrl = productUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductId() {
        return productId;
    }
    public int getQuantity() {
        return quantity;
    }
    public String getName() {
        return name;
    }
}
