/*
 * Drives the seller collection screen under Robolectric for seller 1, with customer 1 logged in.
 * The setup opens the screen with the seller id and shop name extras and waits for a product, then
 * the tests use the floating button's sort menu, the contact form, the profile button and paging.
 * Assertions check both what the screen shows and what the server has recorded. The form tests
 * rely on the dialog staying open and on nothing being stored while validation fails.
 */
package com.lansalor.prestashopmarketplace.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.extras.ExtraKeys;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.tenngah.android.R;

import app.key.IntentKeys;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.MarketplaceData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class SellerCollectionTest {
    /**
     * Set again before each test; products is the list whose rows and item count the tests read.
     */
    private SellerCollectionActivity collection;
    private RecyclerView products;

    /** Jane's shop, opened as the directory and profile open it, by customer 1. */
    @Before
    public void openJanesCollection() {
        App.server();
        // Login and customer id are written before the activity is built, so they are in place for
        // its first load; the stored message's customer id is later checked against this 1.
        PreferenceHelper.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        PreferenceHelper.setCustomerId(RuntimeEnvironment.getApplication(), 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerCollectionActivity.class)
                .putExtra(IntentKeys.sellerId, 1).putExtra(ExtraKeys.shopNameKey, "Roe Atelier");
        collection = Robolectric.buildActivity(SellerCollectionActivity.class, intent).setup().get();
        products = collection.findViewById(R.id.products_recycler_view);
        // Waiting for a product title means every test starts with the first page already bound.
        App.waitUntil(() -> App.texts(collection).contains("Linen Shirt"));
    }

    @Test
    public void sortingReloadsTheCollectionAndContactingTheSellerSendsTheMessage() {
        // The floating button opens a popup menu rather than a dialog, so the menu is taken from
        // the application's latest popup window.
        collection.binding.floatingActionButton.performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicking entry 0 of the menu opens the sort dialog read on the next line.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Dialog sort = ShadowDialog.getLatestDialog();
        App.find(sort.getWindow().getDecorView(), "Price, high to low").performClick();
        // The reload is asynchronous, so the test waits until the first row shows the product
        // expected first under high-to-low price before it reads that row's price.
        App.waitUntil(() -> products.getChildCount() > 0 && App.find(products.getChildAt(0), "Forest Canvas") != null);
        assertTrue(App.find(products.getChildAt(0), "$65.00") != null);

        App.find(collection.getWindow().getDecorView(), "Contact seller").performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog may not be showing right after the click, so its fields are read only once it
        // is.
        App.waitUntil(form::isShowing);
        ((EditText) form.findViewById(R.id.email)).setText("john@example.com");
        ((EditText) form.findViewById(R.id.subject)).setText("Sizes");
        ((EditText) form.findViewById(R.id.description)).setText("Is the linen shirt made in XL?");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast marks the end of the send; reading the server's messages before it could still
        // find the old list.
        App.waitUntil(() -> "Your message has been sent to the seller".equals(ShadowToast.getTextOfLatestToast()));
        List<MarketplaceData.Message> messages = App.server().data.marketplace.seller(1).messages;
        // The new message is the last one in the seller's list.
        MarketplaceData.Message message = messages.get(messages.size() - 1);
        assertEquals("Sizes", message.subject);
        assertEquals(1, message.idCustomer);

        App.find(collection.getWindow().getDecorView(), "Seller profile").performClick();
        Intent profile = shadowOf(collection).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is UserDetailsActivity with option 9 and the seller id, the same extras the
        // profile test uses to open a seller profile.
        assertEquals(9, profile.getIntExtra("option", 0));
        assertEquals(1, profile.getIntExtra(IntentKeys.sellerId, 0));
    }

    @Test
    public void scrollingToTheLastProductLoadsTheNextPage() {
        assertEquals(6, products.getAdapter().getItemCount());
        // A 10000-pixel scroll goes past the last of the 6 rows, which loads the next page: the
        // list then holds 9 items and the toast reads 6 of 9.
        products.scrollBy(0, 10000);
        App.waitUntil(() -> products.getAdapter().getItemCount() == 9);
        assertEquals("6 of 9", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theContactFormKeepsAnEmptyOrWrongEmailAndAnEmptySubject() {
        // The message count before any submit, so the end can prove that nothing was stored.
        int sent = App.server().data.marketplace.seller(1).messages.size();
        App.find(collection.getWindow().getDecorView(), "Contact seller").performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        App.waitUntil(form::isShowing);
        EditText email = form.findViewById(R.id.email);
        // An empty email gets the required error, and the dialog stays open for the next attempts.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("This field is required", email.getError().toString());
        // An address without a domain suffix is refused as invalid.
        email.setText("john@example");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Please enter a valid email address", email.getError().toString());
        email.setText("john@example.com");
        ((EditText) form.findViewById(R.id.description)).setText("Hello");
        // With a valid email and a description, the empty subject is now the only field left to
        // flag.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("This field is required", ((EditText) form.findViewById(R.id.subject)).getError().toString());
        // Waiting on a condition that is already true gives one more wait step before the dialog
        // and the message count are checked.
        App.waitUntil(() -> true);
        assertTrue(form.isShowing());
        assertEquals(sent, App.server().data.marketplace.seller(1).messages.size());
    }

}
