/*
 * Exercises the seller's order details screen. One test goes from the seller dashboard, reached
 * through SalesGraphTest's opener, into an order. It changes the order's state with the spinner
 * and submits, then checks the server's order, the details screen and the seller orders tab. The
 * other test logs in on its own, opens an order directly and submits its current state unchanged,
 * which the server refuses without adding history.
 */
package com.lansalor.prestashopmarketplace.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.fragment.SalesGraphTest;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.tenngah.android.R;

import app.key.IntentKeys;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.MarketplaceData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class SellerOrderDetailsTest {
    @Test
    public void janeShipsAnOrderFromHerDashboardAndHerOrdersShowIt() {
        UserDetailsActivity dashboard = SalesGraphTest.openJanesDashboard();
        // The order reference text is found, and the loop climbs parents until the view sits
        // directly in the RecyclerView, so the click goes to the whole row and not to a text
        // inside it.
        View row = (View) App.find(dashboard.getWindow().getDecorView(), "RFVTGBYHN").getParent();
        while (!(row.getParent() instanceof RecyclerView))
            row = (View) row.getParent();
        row.performClick();
        SellerOrderDetailsActivity order = App.next(dashboard, SellerOrderDetailsActivity.class);
        App.waitUntil(() -> App.texts(order).contains("Ocean Print"));
        assertTrue(App.texts(order).toString(), App.texts(order).containsAll(List.of("RFVTGBYHN", "3 Place Bellecour",
                "$52.20", "$57.20", "Payment accepted")));

        Spinner states = App.find(order.getWindow().getDecorView(), Spinner.class);
        assertEquals("Payment accepted", states.getSelectedItem());
        // This selects position 3; the wait reads the spinner's tag as "4" before submitting, so
        // the submit carries that state.
        states.setSelection(3);
        App.waitUntil(() -> "4".equals(states.getTag()));
        order.findViewById(R.id.submit).performClick();
        App.waitUntil(() -> "Order status changed to Shipped".equals(ShadowToast.getTextOfLatestToast()));
        // Order index 3 of seller 1 is the one just updated, and its current state must now be 4.
        MarketplaceData.Order shipped = App.server().data.marketplace.seller(1).orders.get(3);
        assertEquals(4, shipped.currentState());
        // The details screen refreshes to show the new status name.
        App.waitUntil(() -> App.texts(order).indexOf("Shipped") >= 0);

        App.find(dashboard.getWindow().getDecorView(), "Seller orders").performClick();
        // The orders fragment is found by its tag and may not exist yet, hence the null check
        // inside the wait.
        App.waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag("orders") != null && App.find(
                dashboard.getSupportFragmentManager().findFragmentByTag("orders").getView(), "RFVTGBYHN") != null);
        View orders = dashboard.getSupportFragmentManager().findFragmentByTag("orders").getView();
        RecyclerView list = App.find(orders, RecyclerView.class);
        // There are four orders in all, and the one just shipped is listed first with its new
        // status.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(App.find(list.getChildAt(0), "RFVTGBYHN") != null);
        assertTrue(App.find(list.getChildAt(0), "Shipped") != null);
    }

    @Test
    public void updatingAnOrderToItsOwnStateShowsTheRefusalAndKeepsTheOrder() {
        App.server();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setLoggedIn(app, true);
        PreferenceHelper.setCustomerId(app, 2);
        // Seller id 1 is set directly, the same seller the dashboard test reaches through the
        // profile.
        PreferenceHelper.setSellerId(app, 1);
        SellerOrderDetailsActivity order = Robolectric.buildActivity(SellerOrderDetailsActivity.class,
                new Intent(app, SellerOrderDetailsActivity.class).putExtra(IntentKeys.orderId, "102")).setup().get();
        App.waitUntil(() -> App.texts(order).contains("Summer Dress"));
        assertTrue(App.texts(order).containsAll(List.of("WELCOME5", "-$5.00", "$61.91")));
        // History length before submitting; an unchanged submit must not add an entry.
        int states = App.server().data.marketplace.seller(1).orders.get(1).history.size();

        // Submitting without touching the spinner sends the order's current state, so the server
        // refuses it.
        order.findViewById(R.id.submit).performClick();
        App.waitUntil(() -> "The order is already Shipped".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(states, App.server().data.marketplace.seller(1).orders.get(1).history.size());
    }
}
