/*
 * Starts seller screens from a SellerInfo held since construction: the seller's product
 * collection, or the seller profile in UserDetailsActivity with an integer "option" extra of 9.
 * Both send the seller id as an int, so the stored id string must be numeric or Integer.parseInt
 * throws NumberFormatException before any activity starts. The shop name goes along as a second
 * extra.
 */
package com.lansalor.prestashopmarketplace.navigation;

import android.content.Context;
import android.content.Intent;

import com.lansalor.prestashopmarketplace.activity.SellerCollectionActivity;
import com.lansalor.prestashopmarketplace.extras.ExtraKeys;
import com.lansalor.prestashopmarketplace.model.SellerInfo;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;

import app.key.IntentKeys;

public class SellerNavigator {

    private Context context;
    private SellerInfo seller;

    public SellerNavigator(Context context, SellerInfo seller) {
        this.context = context;
        this.seller = seller;
    }

    public void openSellerCollection() {
        Intent intent = new Intent(context, SellerCollectionActivity.class);
        intent.putExtra(IntentKeys.sellerId, Integer.parseInt(seller.getSellerId()));
        intent.putExtra(ExtraKeys.shopNameKey, seller.getShopName());
        context.startActivity(intent);
    }

    public void openSellerProfile() {
        Intent intent = new Intent(context, UserDetailsActivity.class);
        intent.putExtra(IntentKeys.sellerId, Integer.parseInt(seller.getSellerId()));
        intent.putExtra(ExtraKeys.shopNameKey, seller.getShopName());
        intent.putExtra("option", 9);
        context.startActivity(intent);
    }
}
