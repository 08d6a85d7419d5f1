/*
 * Opens the CMS screen from the seller registration view by starting CMSActivity with an integer
 * "parent" extra of 3; openCms takes a View so it can serve as a click handler.
 */
package com.lansalor.prestashopmarketplace.navigation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lansalor.prestashopmarketplace.fragment.SellerDashboardFragment;
import com.lorvilia.prestashop_app.activity.CMSActivity;

public class RegisterSellerHandler {

    private Context context;

    public RegisterSellerHandler(Context context, SellerDashboardFragment fragment) {
        this.context = context;
    }

    public void openCms(View view) {
        Intent cmsIntent = new Intent(context, CMSActivity.class);
        cmsIntent.putExtra("parent", 3);
        context.startActivity(cmsIntent);
    }
}
