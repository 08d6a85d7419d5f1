package com.lorvilia.prestashop_app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lansalor.prestashopmarketplace.activity.SellerProductActivity;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ShopData;
import standin.server.Wishlists;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class WishlistProductsTest {

    /** Opens the list from the wishlists page and waits for its products or its empty state. */
    private static UserDetailsActivity openList(String name) {
        // WishlistsTest.open reads the logged-in customer from preferences, so customerWith must
        // run before this.
        UserDetailsActivity page = WishlistsTest.open();
        App.click(page, name);
        // A "Save" button means products have rendered; the other text is the empty state. Either
        // one ends the wait.
        App.waitUntil(() -> App.texts(page).contains("Save") || App.texts(page).contains("Your wishlist is empty"));
        // the buttons take no tap within a second of the one before (the app's clock starts near 0 here)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    @Test
    public void productsQuantityAndPriorityChangedThenMovedRemovedAndOpened() {
        ShopData.Customer customer = WishlistsTest.customerWith("Birthday", "Christmas");
        // Lists come back in creation order, so index 0 is "Birthday" and index 1 is "Christmas".
        Wishlists.Wishlist birthday = App.server().data.wishlists.of(customer.id).get(0);
        Wishlists.Wishlist christmas = App.server().data.wishlists.of(customer.id).get(1);
        birthday.products.add(new Wishlists.Item(1, 2));
        birthday.products.add(new Wishlists.Item(3, 0));
        UserDetailsActivity page = openList("Birthday");
        // The card's texts arrive in view order: name, attributes, then the quantity and priority
        // fields with their buttons.
        assertEquals(Arrays.asList("Linen Shirt", "Size: M, Color: Blue", "Quantity", "1", "Priority", "Medium", "Save", "Move"),
                WishlistsTest.texts(page, "Linen Shirt"));

        View shirt = WishlistsTest.card(page, "Linen Shirt");
        App.find(shirt, EditText.class).setText("3");
        // Spinner position 0 is what the card then shows as "High" and the server stores as
        // priority 0. Idling lets the selection listener run before Save reads it.
        App.find(shirt, Spinner.class).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        App.tap(App.view(shirt, "Save"));
        App.waitUntil(() -> "Product saved".equals(ShadowToast.getTextOfLatestToast()));
        // The toast comes first, then the card re-renders from the server; only then does it show
        // the new priority.
        App.waitUntil(() -> WishlistsTest.texts(page, "Linen Shirt").contains("High"));
        assertTrue(WishlistsTest.texts(page, "Linen Shirt").contains("3"));
        // The item is looked up by the same pair it was added with.
        Wishlists.Item item = birthday.item(1, 2);
        assertEquals(3, item.quantity);
        assertEquals(0, item.priority);

        App.tap(App.view(WishlistsTest.card(page, "Wool Sweater"), "Move"));
        // Move opens a popup that lists the customer's other lists; picking an entry sends the
        // move.
        App.pick("Christmas");
        App.waitUntil(() -> "Product moved successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The wait needs the sweater's card gone while the shirt still shows, meaning the list has
        // re-rendered rather than emptied.
        App.waitUntil(() -> WishlistsTest.card(page, "Wool Sweater") == null && App.texts(page).contains("Linen Shirt"));
        assertEquals(1, birthday.products.size());
        assertEquals(1, christmas.item(3, 0).quantity);

        App.tap(WishlistsTest.card(page, "Linen Shirt"));
        // Tapping a product card starts the seller product screen. The test takes that intent and
        // builds the screen itself.
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(SellerProductActivity.class.getName(), product.getComponent().getClassName());
        Activity productPage = App.start(product);
        App.waitUntil(() -> App.texts(productPage).contains("$29.90"));

        // The wishlist page stays usable after the product screen starts, so the delete runs on it
        // directly.
        App.tap(App.view(WishlistsTest.card(page, "Linen Shirt"), "Delete"));
        App.waitUntil(() -> App.texts(page).contains("Your wishlist is empty"));
        assertEquals("Product removed from the wishlist", ShadowToast.getTextOfLatestToast());
        assertTrue(birthday.products.isEmpty());
    }

    @Test
    public void aProductCannotMoveWhenTheCustomerHasNoOtherList() {
        ShopData.Customer customer = WishlistsTest.customerWith("Birthday");
        App.server().data.wishlists.of(customer.id).get(0).products.add(new Wishlists.Item(3, 0));
        UserDetailsActivity page = openList("Birthday");
        App.tap(App.view(WishlistsTest.card(page, "Wool Sweater"), "Move"));
        assertEquals("No other wishlists available", ShadowToast.getTextOfLatestToast());
        assertEquals(1, App.server().data.wishlists.of(customer.id).get(0).products.size());
    }
}
