/*
 * Places orders through App.order using the shared setup penAndPoster, and opens them on
 * OrderDetailsActivity through details. That helper logs the customer in, passes the order id as a
 * string extra, and waits for progressBar1 to be gone. The first test checks the text of a paid
 * order, its status colour, and that customizations and messages appear only after their sections
 * are tapped. The second checks that an unpaid order offers no downloads, while a paid one
 * downloads a PDF invoice after storage permission is granted and the poster as an SVG file.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.databinding.ViewIds;
import app.key.IntentKeys;

import java.nio.charset.StandardCharsets;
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
public class OrderDetailsTest {

    /** An order of an engraved Fountain Pen and the Mountain Poster (a file to download), with the
     *  SAVE5 voucher and a comment, paid with the module. */
    static Orders.Order penAndPoster(ShopData.Customer customer, String module) {
        return App.order(customer, module, "Please leave it at the door", cart -> {
            // The customization is created on the cart for product 9 with text in field 1. Its id
            // is then passed to add, so the pen line carries the engraving.
            CartState.Customization engraving = App.server().data.carts.newCustomization(cart, 9);
            engraving.texts.put(1, "For Ann");
            cart.add(9, 0, engraving.id, 1);
            cart.add(23, 0, 0, 1);
            // Cart rule 1 is the SAVE5 voucher named above.
            cart.cartRules.add(1);
        });
    }

    /** The customer's order on its details screen, once loaded. */
    static OrderDetailsActivity details(ShopData.Customer customer, Orders.Order order) {
        App.logIn(customer);
        OrderDetailsActivity screen = App.launch(OrderDetailsActivity.class,
                new Intent().putExtra(IntentKeys.orderId, String.valueOf(order.id)));
        App.waitUntil(() -> screen.findViewById(ViewIds.progressBar1).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void theDetailsShowProductsWithCustomizationsAddressesVouchersTotalsAndMessages() {
        ShopData.Customer customer = App.newCustomer();
        Orders.Order order = penAndPoster(customer, "paypalstandard");
        OrderDetailsActivity screen = details(customer, order);

        List<String> texts = App.texts(screen);
        // The expected totals trace as 19.00 + 19.90 = 38.90 for the products and 7.00 for
        // shipping. With 5.00 off the order comes to 38.90 + 7.00 - 5.00 = 40.90.
        assertTrue(texts.containsAll(Arrays.asList(order.reference, "Placed on " + order.dateAdd, "Payment accepted",
                "Standard delivery", "Pay online", "Fountain Pen", "Mountain Poster", "Quantity: 1", "Subtotal: $19.00",
                "Subtotal: $19.90", "Returned quantity: 0", "5 dollars off", "-$5.00", "$38.90", "$7.00", "- $5.00", "$40.90",
                "Test Customer", "7 Quay Street", "0861234567")));
        assertEquals(Color.parseColor("#32CD32"), ((ColorDrawable) App.view(screen, "Payment accepted").getBackground()).getColor());
        assertFalse(texts.contains("Request a return"));

        // Customizations stay collapsed until their section is clicked.
        assertFalse(texts.contains("Engraving: For Ann"));
        App.click(screen, "Customizations");
        assertTrue(App.texts(screen).contains("Engraving: For Ann"));

        App.click(screen, "Messages");
        // Messages load only after their section is opened, so the test waits for them.
        App.waitUntil(() -> App.texts(screen).contains("Please leave it at the door"));
        assertTrue(App.texts(screen).contains("Test Customer"));
    }

    @Test
    public void theInvoiceAndAVirtualProductsFileDownloadOnceTheOrderIsPaid() {
        ShopData.Customer customer = App.newCustomer();
        // Wire payment leaves this order unpaid, while the paypalstandard order below counts as
        // paid.
        OrderDetailsActivity unpaid = details(customer, penAndPoster(customer, "ps_wirepayment"));
        assertNull(App.find(unpaid.getWindow().getDecorView(), "Download invoice"));
        assertNull(App.find(unpaid.getWindow().getDecorView(), "Download"));

        Orders.Order order = penAndPoster(customer, "paypalstandard");
        OrderDetailsActivity screen = details(customer, order);
        App.click(screen, "Download invoice");
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The first click only requests the storage permission. The test grants it on the
        // application's shadow and calls onRequestPermissionsResult itself with request code 1,
        // after which the invoice is saved.
        assertEquals(storage[0], shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        screen.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        String invoice = App.pdfText(App.lastDownload(screen));
        assertTrue(invoice.contains("Order " + order.reference));
        // An invoice line shows the name, quantity, unit price and line total.
        assertTrue(invoice.contains("Fountain Pen  x1  $19.00  $19.00"));
        assertTrue(invoice.contains("5 dollars off: -$5.00"));

        App.click(screen, "Download");
        // The poster file's bytes are decoded as UTF-8, and the text must begin as an SVG
        // document.
        String file = new String(App.lastDownload(screen), StandardCharsets.UTF_8);
        assertTrue(file.startsWith("<svg"));
    }
}
