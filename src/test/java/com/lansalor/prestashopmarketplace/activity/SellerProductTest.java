/*
 * Opens the seller block of the page for product 23 and checks that it shows the seller and the
 * shop. The seller's name opens a profile with option 9, the shop name opens the seller
 * collection, and the contact form refuses a malformed email and stays open.
 */
package com.lansalor.prestashopmarketplace.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.tenngah.android.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class SellerProductTest {

    @Test
    public void sellerLeadsToProfileAndShopAndTakesQueries() {
        SellerProductActivity product = App.start(new Intent(RuntimeEnvironment.getApplication(), SellerProductActivity.class)
                .putExtra("id_product", "23").putExtra("product_name", "Mountain Poster"));
        App.waitUntil(() -> App.texts(product).contains("Jane Roe"));
        assertTrue(App.texts(product).containsAll(Arrays.asList("Sold by", "Jane Roe", "Roe Atelier", "Contact seller")));

        App.click(product, "Jane Roe");
        // getNextStartedActivity takes the intent off Robolectric's queue, so each check uses up
        // one started screen, in order.
        Intent profile = shadowOf(product).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(9, profile.getIntExtra("option", 0));
        App.click(product, "Roe Atelier");
        assertEquals(SellerCollectionActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());

        App.click(product, "Contact seller");
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.email)).setText("john@example");
        // The form is handled as a plain Dialog, so its submit is found by its text instead of
        // through AlertDialog.getButton.
        App.tap(App.view(form.getWindow().getDecorView(), "Submit"));
        assertEquals("Please enter a valid email address", ((EditText) form.findViewById(R.id.email)).getError().toString());
        assertTrue(form.isShowing());
    }
}
