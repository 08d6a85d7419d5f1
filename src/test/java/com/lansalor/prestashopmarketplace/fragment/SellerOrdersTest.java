/*
 * Opens the seller orders view, UserDetailsActivity with option 12, for seller 2 while logged in
 * as customer 10. The wait for the empty-list message is the whole check.
 */
package com.lansalor.prestashopmarketplace.fragment;

import android.content.Context;
import android.content.Intent;

import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class SellerOrdersTest {
    @Test
    public void aSellerWithoutOrdersSeesThatNoneWerePlaced() {
        App.server();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setLoggedIn(app, true);
        PreferenceHelper.setCustomerId(app, 10);
        // The seller id is set directly, so the view lists the orders of seller 2, which has none.
        PreferenceHelper.setSellerId(app, 2);
        UserDetailsActivity orders = Robolectric.buildActivity(UserDetailsActivity.class,
                new Intent(app, UserDetailsActivity.class).putExtra("option", 12)).setup().get();
        App.waitUntil(() -> App.texts(orders).contains("No orders placed"));
    }
}
