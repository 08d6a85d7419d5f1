/*
 * Exercises ContactUsActivity against the server's data. Each test waits for main_layout to become
 * visible before touching the form, fills the fields, clicks saveButton, and then inspects
 * App.server().data.contactMessages. A new message is found by recording the list's size before
 * sending and reading the entry at that index afterwards. The tests cover sending from the drawer,
 * a send that spans a stop and restart, local validation that blocks sending, and a logged-in
 * customer whose chosen order and product ids end up in the message.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;

import app.databinding.ViewIds;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.Orders;
import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    @Test
    public void aMessageSentFromTheDrawerReachesTheShop() {
        HomeActivity home = App.launch(HomeActivity.class);
        App.waitUntil(() -> App.texts(home).contains("Linen Shirt"));
        ((NavigationView) home.findViewById(ViewIds.navigation_view_left)).getMenu()
                .performIdentifierAction(ViewIds.contact, 0);
        ContactUsActivity form = App.next(home, ContactUsActivity.class);
        App.waitUntil(() -> form.findViewById(ViewIds.main_layout).getVisibility() == View.VISIBLE);

        Spinner subject = form.findViewById(ViewIds.heading);
        // The first subject is "Customer service". Selecting position 1 is expected to store
        // idContact 2 on the message, which is asserted further down.
        assertEquals("Customer service", subject.getItemAtPosition(0));
        subject.setSelection(1);
        ((EditText) form.findViewById(ViewIds.emailAddress)).setText("visitor@example.com");
        ((EditText) form.findViewById(ViewIds.orderReference)).setText("XKBKNABJK");
        ((EditText) form.findViewById(ViewIds.message)).setText("Do you ship to Canada?");
        List<ShopData.ContactMessage> received = App.server().data.contactMessages;
        // The size before sending is the index where the new message must land.
        int before = received.size();
        form.findViewById(ViewIds.saveButton).performClick();
        // The form finishing marks the send as complete, and the toast is read only after that.
        App.waitUntil(form::isFinishing);

        assertEquals("Your message has been sent.", ShadowToast.getTextOfLatestToast());
        ShopData.ContactMessage message = received.get(before);
        assertEquals(2, message.idContact);
        assertEquals("visitor@example.com", message.email);
        assertEquals("XKBKNABJK", message.orderReference);
        assertEquals("Do you ship to Canada?", message.message);
    }

    @Test
    public void aMessageBeingSentWhenTheUserLeavesStillGoesOutOnce() {
        int before = App.server().data.contactMessages.size();
        ActivityController<ContactUsActivity> page = Robolectric.buildActivity(ContactUsActivity.class).setup();
        ContactUsActivity form = page.get();
        App.waitUntil(() -> form.findViewById(ViewIds.main_layout).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(ViewIds.emailAddress)).setText("visitor@example.com");
        ((EditText) form.findViewById(ViewIds.message)).setText("Are you open on Sunday?");
        form.findViewById(ViewIds.saveButton).performClick();
        // The click starts the send, and the activity is then paused, stopped and brought back
        // while the request may still be pending. The count check at the end requires exactly one
        // new message, so the return must neither drop the send nor repeat it.
        page.pause().stop();
        page.restart().start().resume();
        App.waitUntil(form::isFinishing);
        assertEquals("Your message has been sent.", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, App.server().data.contactMessages.size());
    }

    @Test
    public void anEmptyMessageOrABadEmailIsRefused() {
        ContactUsActivity form = App.launch(ContactUsActivity.class);
        App.waitUntil(() -> form.findViewById(ViewIds.main_layout).getVisibility() == View.VISIBLE);
        EditText email = form.findViewById(ViewIds.emailAddress);
        EditText message = form.findViewById(ViewIds.message);
        int before = App.server().data.contactMessages.size();

        // First attempt: a valid email with an empty message, so only the message field may carry
        // an error.
        email.setText("visitor@example.com");
        form.findViewById(ViewIds.saveButton).performClick();
        assertNotNull(message.getError());
        assertNull(email.getError());

        message.setText("Hello");
        // Second attempt: the message is filled in, but the address has no part after the dot-less
        // domain, and it must be refused.
        email.setText("visitor@example");
        form.findViewById(ViewIds.saveButton).performClick();
        assertNotNull(email.getError());

        // Neither refused click may finish the form or add anything to the server's message list.
        assertFalse(form.isFinishing());
        assertEquals(before, App.server().data.contactMessages.size());
    }

    @Test
    public void aCustomerPicksOneOfTheirOrdersAndItsProduct() {
        ShopData.Customer customer = App.newCustomer();
        // The order holds product 11 and product 12, one of each.
        Orders.Order order = App.order(customer, "ps_wirepayment", "", cart -> {
            cart.add(11, 0, 0, 1);
            cart.add(12, 0, 0, 1);
        });
        App.logIn(customer);
        ContactUsActivity form = App.launch(ContactUsActivity.class);
        App.waitUntil(() -> form.findViewById(ViewIds.main_layout).getVisibility() == View.VISIBLE);

        Spinner orders = form.binding.orderReferenceSpinner;
        // The order spinner has two entries, with the customer's only order at position 1 after
        // one leading entry.
        assertEquals(2, orders.getCount());
        assertEquals(order.reference, orders.getItemAtPosition(1));
        orders.setSelection(1);
        // Choosing the order loads its products asynchronously. Three entries means one leading
        // entry plus the two products, so position 2 is the second product added, id 12, "Scented
        // Candle".
        App.waitUntil(() -> form.binding.productSpinner.getCount() == 3);
        Spinner products = form.binding.productSpinner;
        assertEquals("Scented Candle", products.getItemAtPosition(2));
        products.setSelection(2);
        ((EditText) form.findViewById(ViewIds.emailAddress)).setText(customer.email);
        ((EditText) form.findViewById(ViewIds.message)).setText("The candle arrived broken.");
        List<ShopData.ContactMessage> received = App.server().data.contactMessages;
        int before = received.size();
        form.findViewById(ViewIds.saveButton).performClick();
        // This send is not awaited through the form finishing. The test waits for the server's
        // list to grow instead.
        App.waitUntil(() -> received.size() > before);

        assertEquals(order.id, received.get(before).idOrder);
        assertEquals(12, received.get(before).idProduct);
    }
}
