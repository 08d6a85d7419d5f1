/*
 * Checks the product page's Add to cart and Buy now buttons without a login. The chosen
 * combination and quantity must reach a cart on the test server. A quantity below the minimum and
 * an unavailable combination must both be refused and leave the cart empty. open starts the page
 * for a product id and waits for its price, and choose picks a value in one attribute group. Cart
 * id, guest id and item count are read back through PreferenceHelper, where the page stores them
 * after the server answers.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lorvilia.prestashop_app.activity.CartActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.ProductNavigator;
import app.databinding.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.CartState;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class ProductCartTest {

    private static Activity open(String id, String name, String price) {
        ProductNavigator app = (ProductNavigator) RuntimeEnvironment.getApplication();
        Activity product = App.start(new Intent(app, app.getProductActivity())
                .putExtra("id_product", id).putExtra("product_name", name));
        App.waitUntil(() -> App.texts(product).contains(price));
        return product;
    }

    /**
     * The attributes layout holds two children per group with the spinner second, so group g's
     * spinner is child 2g + 1; group 1's spinner is child 3. Idling the main looper lets the
     * selection listener update the page before the caller goes on.
     */
    private static void choose(Activity product, int group, int attribute) {
        LinearLayout attributes = product.findViewById(ViewIds.attributes_layout);
        ((Spinner) attributes.getChildAt(group * 2 + 1)).setSelection(attribute);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenCombinationAndQuantityGoIntoTheCartThenBuyNowOpensIt() {
        Activity product = open("1", "Linen Shirt", "$29.90");
        // The second value in each of the two groups; the test expects this pair to be combination
        // 4 below.
        choose(product, 0, 1);
        choose(product, 1, 1);
        ((EditText) product.findViewById(ViewIds.quantity)).setText("2");
        App.click(product, "Add to cart");
        // The stored item count is the cart's total quantity, so one line of 2 gives 2.
        App.waitUntil(() -> PreferenceHelper.getItemsCart(product) == 2);

        // The cart is read from the server's data once, and the later check on its second line
        // reads that same object after Buy now.
        CartState.Cart cart = App.server().data.carts.cart(PreferenceHelper.getCartId(product));
        assertEquals(cart.idGuest, PreferenceHelper.getGuestId(product));
        assertEquals(4, cart.lines.get(0).idProductAttribute);
        assertEquals(2, cart.lines.get(0).quantity);
        assertEquals("Product added to your cart", App.dialogMessage());

        // Putting group 1 back to its first value gives combination 2, so Buy now adds a second
        // line instead of raising the first line's quantity.
        choose(product, 1, 0);
        ((EditText) product.findViewById(ViewIds.quantity)).setText("1");
        App.click(product, "Buy now");
        // 2 + 1 = 3 items across the two lines.
        App.waitUntil(() -> PreferenceHelper.getItemsCart(product) == 3);
        // After adding, Buy now starts the cart screen; getNextStartedActivity reads the intent
        // without running it.
        assertEquals(CartActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, cart.lines.get(1).idProductAttribute);
    }

    @Test
    public void belowMinimumQuantityAndUnavailableCombinationAreRefused() {
        Activity coasters = open("22", "Coaster Set", "$8.50");
        assertTrue(App.texts(coasters).contains("The minimum purchase order quantity for the product is 3"));
        EditText quantity = coasters.findViewById(ViewIds.quantity);
        // The page preselects the product's minimum quantity of 3.
        assertEquals("3", quantity.getText().toString());
        quantity.setText("1");
        App.click(coasters, "Add to cart");
        App.waitUntil(() -> App.dialogMessage().equals("The minimum purchase order quantity for the product Coaster Set is 3."));
        // The refusal comes before any cart is made, so the stored cart id stays 0.
        assertEquals(0, PreferenceHelper.getCartId(coasters));

        Activity shirt = open("1", "Linen Shirt", "$29.90");
        // Only group 1 changes here, giving a combination the page marks unavailable before
        // anything is sent.
        choose(shirt, 1, 1);
        assertEquals(View.VISIBLE, shirt.findViewById(ViewIds.combination_unavialable).getVisibility());
        App.click(shirt, "Add to cart");
        App.waitUntil(() -> App.dialogMessage().equals("This combination is not available."));
        // The refused add leaves the stored item count at 0.
        assertEquals(0, PreferenceHelper.getItemsCart(shirt));
    }
}
