/*
 * Exercises a customer's order history against the test server: orders are placed with App.order,
 * history() opens the history page, and menu() reads and drives each order card's overflow menu.
 * The cases check the list's order and contents, that only the paid order's menu offers an invoice
 * PDF, and that Reorder opens a cart on the server holding the old order's products and
 * customizations.
 */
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

import com.lorvilia.prestashop_app.activity.CartActivity;

import com.lorvilia.prestashop_app.activity.OrderDetailsActivity;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.key.IntentKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.CartState;
import standin.server.Orders;
import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** The customer's order history (profile option 2), once it has loaded. */
    private static UserDetailsActivity history(ShopData.Customer customer, String shown) {
        App.logIn(customer);
        UserDetailsActivity page = App.launch(UserDetailsActivity.class, new Intent().putExtra(IntentKeys.optionExtra, 2));
        // Waits for a given text rather than a fixed delay, since the list loads from the server.
        App.waitUntil(() -> App.texts(page).contains(shown));
        return page;
    }

    /** Opens the menu of the order's card; returns its entries, and picks the one named pick if any. */
    private static List<String> menu(UserDetailsActivity page, Orders.Order order, String pick) {
        // Cards are found by their "Order <reference>" title and climbed to the CardView that
        // holds the menu button.
        View card = App.view(page, "Order " + order.reference);
        while (!(card instanceof CardView))
            card = (View) card.getParent();
        App.find(card, ImageButton.class).performClick();
        // The menu shows as a popup window whose content is a ListView of MenuItem entries.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> entries = new ArrayList<>();
        // The loop keeps going after a click so the returned list has every entry; a null pick
        // clicks nothing.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) list.getAdapter().getItem(i);
            entries.add(item.getTitle().toString());
            if (item.getTitle().toString().equals(pick))
                list.performItemClick(null, i, i);
        }
        // Flushes main-thread work so the picked entry's action has started before the caller
        // checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
        return entries;
    }

    @Test
    public void theHistoryListsTheCustomersOrdersNewestFirstAndOpensOne() {
        ShopData.Customer customer = App.newCustomer();
        Orders.Order first = App.order(customer, "ps_wirepayment", "", cart -> cart.add(1, 1, 0, 2));
        Orders.Order second = App.order(customer, "paypalstandard", "", cart -> cart.add(8, 0, 0, 3));
        // An order of another customer, which must not appear in this history.
        Orders.Order others = App.order(App.newCustomer(), "paypalstandard", "", cart -> cart.add(8, 0, 0, 1));

        UserDetailsActivity page = history(customer, "Order " + first.reference);
        List<String> texts = App.texts(page);
        assertTrue(texts.containsAll(Arrays.asList("My orders", "Placed on " + first.dateAdd, "Total: $66.80",
                "Payment method: Pay by bank wire", "Awaiting payment", "Total: $36.70", "Payment accepted")));
        // second was placed after first, so it sits higher in the newest-first list.
        assertTrue(texts.indexOf("Order " + second.reference) < texts.indexOf("Order " + first.reference));
        assertFalse(texts.contains("Order " + others.reference));

        App.click(page, "Order " + first.reference);
        OrderDetailsActivity details = App.next(page, OrderDetailsActivity.class);
        // The order id reaches the details page as a String extra.
        assertEquals(String.valueOf(first.id), details.getIntent().getStringExtra(IntentKeys.orderId));

        // A customer with no orders gets the empty-list text instead; history() returns only once
        // it appears.
        history(App.newCustomer(), "No orders placed");
    }

    @Test
    public void aPaidOrdersInvoiceIsDownloadedFromItsMenuAndAnUnpaidOneHasNone() {
        // The invoice download writes to external storage, so the permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShopData.Customer customer = App.newCustomer();
        Orders.Order unpaid = App.order(customer, "ps_checkpayment", "", cart -> cart.add(5, 0, 0, 1));
        Orders.Order paid = App.order(customer, "paypalstandard", "", cart -> cart.add(1, 2, 0, 1));
        UserDetailsActivity page = history(customer, "Order " + paid.reference);

        // With a null pick menu() only lists; the order paid by check has no Invoice entry.
        assertEquals(Arrays.asList("Order details", "Reorder"), menu(page, unpaid, null));
        assertEquals(Arrays.asList("Order details", "Reorder", "Invoice"), menu(page, paid, "Invoice"));
        String invoice = App.pdfText(App.lastDownload(page));
        assertTrue(invoice.contains("Order " + paid.reference));
        assertTrue(invoice.contains("Linen Shirt - Size: M, Color: Blue  x1  $29.90  $29.90"));
        // The backslashes are part of the expected text: parentheses inside PDF literal strings
        // are escaped, and the match is made against that form.
        assertTrue(invoice.contains("Total paid \\(tax included\\): $36.90"));
    }

    @Test
    public void reorderOpensANewCartWithTheOrdersProducts() {
        ShopData.Customer customer = App.newCustomer();
        Orders.Order order = App.order(customer, "ps_wirepayment", "", cart -> {
            // The original cart gets an engraved product 9 so that Reorder has a customization to
            // copy.
            CartState.Customization engraving = App.server().data.carts.newCustomization(cart, 9);
            engraving.texts.put(1, "For Ann");
            cart.add(9, 0, engraving.id, 1);
            cart.add(8, 0, 0, 2);
        });
        UserDetailsActivity page = history(customer, "Order " + order.reference);
        menu(page, order, "Reorder");
        // Reorder starts the next activity asynchronously, so the test waits until one has been
        // started before reading it.
        App.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);

        CartActivity screen = App.next(page, CartActivity.class);
        CartState.Cart cart = App.server().data.carts.cart(PreferenceHelper.getCartId(screen));
        // The cart id the cart screen reads from preferences must be the customer's open cart on
        // the server.
        assertEquals(cart, App.server().data.carts.openCart(customer.id));
        // 3 matches the quantities 1 and 2 added to the original cart.
        assertEquals(3, cart.count());
        // The first line keeps the engraving, so the customization is copied with its text.
        assertEquals("For Ann", cart.customization(cart.lines.get(0).idCustomization).texts.get(1));
        App.waitUntil(() -> App.texts(screen).contains("Dotted Notebook"));
        assertTrue(App.texts(screen).containsAll(Arrays.asList("Fountain Pen", "Customizations")));
    }
}
