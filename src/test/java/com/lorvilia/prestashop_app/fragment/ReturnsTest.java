package com.lorvilia.prestashop_app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.cardview.widget.CardView;

import com.lorvilia.prestashop_app.activity.MerchandiseReturnActivity;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;

import app.key.IntentKeys;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Orders;
import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class ReturnsTest {

    /** A return of the order's first product, asked for with that reason. */
    private static Orders.Return returnOf(Orders.Order order, String reason) {
        // Each return holds one item of quantity 1 with the reason as its explanation.
        Orders.Return r = new Orders.Return();
        r.idOrder = order.id;
        r.explanation = reason;
        Orders.Item item = new Orders.Item();
        item.idOrderDetail = 1;
        item.quantity = 1;
        r.items.add(item);
        // The caller later reads id and dateAdd from the object add hands back, so that object
        // must be the one the server stores.
        return App.server().data.orders.add(r);
    }

    @Test
    public void theCustomersReturnsAreListedAndOneOpensWithItsDetailsAndItsPdf() {
        // Write permission is granted before any screen starts, ahead of the invoice download at
        // the end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShopData.Customer customer = App.newCustomer();
        Orders.Order order = App.order(customer, "paypalstandard", "", cart -> cart.add(7, 0, 0, 1));
        Orders.Return mine = returnOf(order, "Too long");
        Orders.Return others = returnOf(App.order(App.newCustomer(), "paypalstandard", "", cart -> cart.add(6, 0, 0, 1)), "Torn");

        App.logIn(customer);
        UserDetailsActivity page = App.launch(UserDetailsActivity.class, new Intent().putExtra(IntentKeys.optionExtra, 5));
        // The list loads from the server in the background, so the checks wait until this
        // customer's order line shows.
        App.waitUntil(() -> App.texts(page).contains("Order ID: " + order.id));
        assertTrue(App.texts(page).containsAll(Arrays.asList("Merchandise returns", String.valueOf(mine.id),
                "Placed on " + mine.dateAdd.substring(0, 10), "Waiting for confirmation")));
        assertFalse(App.texts(page).contains("Order ID: " + others.idOrder));

        // The found view is a text inside the row, so the loop climbs its parents to the CardView;
        // both the tap and the menu-button search below work on the whole card.
        View card = App.view(page, String.valueOf(mine.id));
        while (!(card instanceof CardView))
            card = (View) card.getParent();
        App.tap(card);
        MerchandiseReturnActivity details = App.next(page, MerchandiseReturnActivity.class);
        App.waitUntil(() -> App.texts(details).contains("Too long"));
        // %06d pads the id to six digits, so id 12 shows as "RE000012".
        assertTrue(App.texts(details).containsAll(Arrays.asList(String.format("RE%06d", mine.id), "Pleated Skirt", "Quantity: 1")));

        // The card's first ImageButton opens a popup menu, which Robolectric records as the latest
        // popup window.
        App.find(card, ImageButton.class).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Invoice", ((MenuItem) menu.getAdapter().getItem(1)).getTitle().toString());
        // This clicks position 1, the "Invoice" entry checked just above.
        menu.performItemClick(null, 1, 1);
        // Idling runs what the click posted, so the download request exists before lastDownload
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        String pdf = App.pdfText(App.lastDownload(page));
        assertTrue(pdf.contains(String.format("Return RE%06d", mine.id)));
        assertTrue(pdf.contains("Order " + order.reference));
        // The line has two spaces before the quantity.
        assertTrue(pdf.contains("Pleated Skirt  x1"));
    }
}
