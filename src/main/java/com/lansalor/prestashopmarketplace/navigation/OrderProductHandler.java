/*
 * Takes a context and a product for review handling, but both bodies are empty, so calls have no
 * effect.
 */
package com.lansalor.prestashopmarketplace.navigation;

import android.content.Context;

import com.lorvilia.prestashop_app.model.Product;

public class OrderProductHandler {

    public OrderProductHandler(Context context) {
    }

    public void handleReview(Product product) {
    }
}
