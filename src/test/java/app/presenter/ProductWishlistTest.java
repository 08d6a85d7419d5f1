/*
 * Checks the heart on the product page. For a logged-in customer, it adds product 3 to the
 * customer's default wishlist, and a second tap takes it out. A guest is asked to log in, and when
 * the shop refuses, the heart keeps its picture. The heart's state is read through heart, from the
 * resource its drawable was loaded from. List contents are read from the wishlists in the test
 * server's data. Each logged-in test uses a customer made for it by App.newCustomer.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import app.databinding.DrawableResources;
import app.databinding.ProductNavigator;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ShopData;
import standin.server.Wishlists;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class ProductWishlistTest {

    /**
     * Starts the page with no product name extra and waits for the price, so the product has
     * loaded before the heart is read.
     */
    private static Activity open(String id, String price) {
        ProductNavigator app = (ProductNavigator) RuntimeEnvironment.getApplication();
        Activity product = App.start(new Intent(app, app.getProductActivity()).putExtra("id_product", id));
        App.waitUntil(() -> App.texts(product).contains(price));
        return product;
    }

    /** The heart's picture: filled once the product is in the default list. */
    private static int heart(Activity product) {
        // getCreatedFromResId gives the resource the drawable was loaded from, which tells the
        // empty heart from the filled one.
        return shadowOf(App.<ImageView>view(product, "My wishlists").getDrawable()).getCreatedFromResId();
    }

    @Test
    public void heartOnTheProductPageAddsToTheDefaultListAndTakesOut() {
        ShopData.Customer customer = App.newCustomer();
        App.logIn(customer);
        Activity sweater = open("3", "$49.50");
        assertEquals(DrawableResources.ic_vector_wishlist, heart(sweater));
        App.click(sweater, "My wishlists");
        App.waitUntil(() -> "The product was added to your wishlist.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(DrawableResources.ic_vector_wishlist_added, heart(sweater));
        // With no list made by this customer, the product goes into a default list named My
        // wishlist.
        Wishlists.Wishlist list = App.server().data.wishlists.defaultOf(customer.id);
        assertEquals("My wishlist", list.name);
        // item looks up the line by product 3 and 0; one tap adds a quantity of 1.
        assertEquals(1, list.item(3, 0).quantity);

        // opened again, the page shows it in the list, and a tap takes it out
        Activity again = open("3", "$49.50");
        // A freshly started page shows the filled heart from what the server returns, not from the
        // first activity's state.
        assertEquals(DrawableResources.ic_vector_wishlist_added, heart(again));
        App.click(again, "My wishlists");
        App.waitUntil(() -> "The product was removed from your wishlist.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(DrawableResources.ic_vector_wishlist, heart(again));
        // Taking out removes the product from the list's products instead of lowering its
        // quantity.
        assertTrue(list.products.isEmpty());
    }

    @Test
    public void heartAddsToTheListTheCustomerMadeTheDefault() {
        ShopData.Customer customer = App.newCustomer();
        App.logIn(customer);
        Wishlists wishlists = App.server().data.wishlists;
        Wishlists.Wishlist birthday = wishlists.create(customer.id, "Birthday");
        Wishlists.Wishlist christmas = wishlists.create(customer.id, "Christmas");
        // Two lists are made and the second is marked default, so the check below proves the heart
        // follows the default flag and not the first list made.
        wishlists.setDefault(christmas);
        Activity sweater = open("3", "$49.50");
        App.click(sweater, "My wishlists");
        // Waits on the server's list itself, since no message is checked in this test.
        App.waitUntil(() -> christmas.item(3, 0) != null);
        assertTrue(birthday.products.isEmpty());
    }

    @Test
    public void heartAsksAGuestToLogIn() {
        Activity sweater = open("3", "$49.50");
        App.click(sweater, "My wishlists");
        // The toast is checked right after the click, with no wait, and the heart stays empty.
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
        assertEquals(DrawableResources.ic_vector_wishlist, heart(sweater));
    }

    @Test
    public void heartStaysAsItWasWhenTheShopRefuses() {
        App.logIn(App.newCustomer());
        Activity sweater = open("3", "$49.50");
        List<ShopData.Product> products = App.server().data.products;
        ShopData.Product withdrawn = App.server().data.product(3);
        int index = products.indexOf(withdrawn);
        // Product 3 is taken out of the server's catalog so the add is refused; its index is kept
        // to put it back in the same place.
        products.remove(index);
        try {
            App.click(sweater, "My wishlists");
            // Once the latest dialog is closed, the refused request has been handled and the heart
            // can be checked.
            App.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(DrawableResources.ic_vector_wishlist, heart(sweater));
        } finally {
            products.add(index, withdrawn);
        }
    }
}
