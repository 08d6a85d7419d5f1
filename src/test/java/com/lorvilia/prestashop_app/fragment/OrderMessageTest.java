/*
 * Tests the order page's message panel against the test server: an order is placed for a fresh
 * customer, and messages() opens its page and shows the Messages panel before anything is sent.
 * One case checks that a blank message sends nothing while one tied to a product is stored with
 * that product's id; the other deletes the order on the server so the send fails, and checks how
 * the page handles the error.
 */
package com.lorvilia.prestashop_app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.lorvilia.prestashop_app.activity.OrderDetailsActivity;

import app.databinding.ViewIds;
import app.key.IntentKeys;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Orders;
import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class OrderMessageTest {

    /** The order's messages, as the logged-in customer opens them from the order's page. */
    static OrderDetailsActivity messages(ShopData.Customer customer, Orders.Order order) {
        App.logIn(customer);
        OrderDetailsActivity screen = App.launch(OrderDetailsActivity.class,
                new Intent().putExtra(IntentKeys.orderId, String.valueOf(order.id)));
        // Waits for the order to load, shown by progressBar1 going GONE, before opening Messages.
        App.waitUntil(() -> screen.findViewById(ViewIds.progressBar1).getVisibility() == View.GONE);
        App.click(screen, "Messages");
        // Searches the window's decor view, which holds every view of the window, for the message
        // field.
        App.waitUntil(() -> App.find(screen.getWindow().getDecorView(), "Leave a message") != null);
        return screen;
    }

    @Test
    public void aMessageAboutAProductOfTheOrderIsSentAndListedAndAnEmptyOneIsNot() {
        ShopData.Customer customer = App.newCustomer();
        Orders.Order order = App.order(customer, "ps_wirepayment", "", cart -> {
            cart.add(9, 0, 0, 1);
            cart.add(23, 0, 0, 1);
        });
        OrderDetailsActivity screen = messages(customer, order);

        // Whitespace only: no loading dialog appears and no message reaches the order.
        App.type(screen, "Leave a message", "   ");
        App.click(screen, "Send");
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(order.messages.isEmpty());

        // Position 2 holds the second product added, id 23, which is why the stored message's
        // idProduct is checked as 23 below.
        Spinner products = App.find(screen.findViewById(ViewIds.add_message_layout), Spinner.class);
        assertEquals("Mountain Poster", products.getItemAtPosition(2));
        products.setSelection(2);
        App.type(screen, "Leave a message", "Is there a bigger size?");
        App.click(screen, "Send");
        // "Just now" appears once the sent message is listed.
        App.waitUntil(() -> App.texts(screen).contains("Just now"));

        assertEquals("Your message has been sent.", ShadowToast.getTextOfLatestToast());
        assertTrue(App.texts(screen).containsAll(Arrays.asList("Test Customer", "Is there a bigger size?")));
        // The field is emptied after a successful send.
        assertEquals("", App.<android.widget.TextView>view(screen, "Leave a message").getText().toString());
        assertEquals(1, order.messages.size());
        assertEquals("Is there a bigger size?", order.messages.get(0).text);
        assertEquals(23, order.messages.get(0).idProduct);
    }

    @Test
    public void aMessageTheShopRefusesClosesTheLoadingDialogAndSaysWhy() {
        ShopData.Customer customer = App.newCustomer();
        Orders.Order order = App.order(customer, "ps_wirepayment", "", cart -> cart.add(9, 0, 0, 1));
        OrderDetailsActivity screen = messages(customer, order);

        // Deleting the order after the page has loaded makes the server answer the send with
        // "Order not found".
        App.server().data.orders.orders.remove(order);
        App.type(screen, "Leave a message", "Where is my parcel?");
        App.click(screen, "Send");
        App.waitUntil(() -> "Order not found".equals(ShadowToast.getTextOfLatestToast()));

        // The loading dialog shown for the send must be dismissed on the error, and the typed text
        // kept in the field.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Where is my parcel?", App.<android.widget.TextView>view(screen, "Leave a message").getText().toString());
    }
}
