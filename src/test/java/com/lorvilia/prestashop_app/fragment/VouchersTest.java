/*
 * Checks the voucher page in its two uses. From the profile, it lists the customer's vouchers.
 * From the cart's "Apply a voucher", it hands a picked or typed code back to the cart. cartOf
 * opens a cart stored on the server, and vouchersFrom opens the voucher page from that cart. back
 * then delivers the page's result to the cart, so these helpers must run in that order. A voucher
 * the customer has already used is left out of the list, and the cart refuses it when typed.
 */
package com.lorvilia.prestashop_app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.activity.CartActivity;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.ViewIds;
import app.key.IntentKeys;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.CartState;
import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class VouchersTest {

    /** A new logged-in customer's cart with two Linen Shirts ($59.80), open on the cart screen. */
    private static CartActivity cartOf(ShopData.Customer customer) {
        App.logIn(customer);
        CartState.Cart cart = App.server().data.carts.create(customer.id, "");
        cart.add(1, 1, 0, 2);
        // The stored cart id is what makes CartActivity load this server cart rather than another
        // one.
        PreferenceHelper.setCartId(RuntimeEnvironment.getApplication(), cart.id);
        CartActivity screen = App.launch(CartActivity.class);
        App.waitUntil(() -> loaded(screen));
        return screen;
    }

    private static boolean loaded(CartActivity screen) {
        // A gone progress bar counts as loaded; the test also uses it for the cart screen rebuilt
        // after a voucher is applied.
        return screen.findViewById(ViewIds.main_progress_bar).getVisibility() == View.GONE;
    }

    /** The voucher page that the cart's "Apply a voucher" opens, once its list has loaded. */
    private static UserDetailsActivity vouchersFrom(CartActivity screen) {
        App.click(screen, "Apply a voucher");
        UserDetailsActivity page = App.next(screen, UserDetailsActivity.class);
        App.waitUntil(() -> page.findViewById(ViewIds.progressBar).getVisibility() == View.GONE);
        return page;
    }

    /** Hands the voucher page's result back to the cart, as the system does when the page finishes. */
    private static void back(CartActivity screen, UserDetailsActivity page) {
        // The page must have finished itself after the pick. receiveResult then passes its result
        // code and intent to the cart, as its activity-result callback would get them.
        assertTrue(page.isFinishing());
        shadowOf(screen).receiveResult(page.getIntent(), shadowOf(page).getResultCode(),
                shadowOf(page).getResultIntent());
    }

    @Test
    public void myVouchersListsTheCustomersVouchersAndAPickedOneGoesIntoTheCart() {
        ShopData.Customer customer = App.newCustomer();
        App.logIn(customer);
        UserDetailsActivity mine = App.launch(UserDetailsActivity.class,
                new Intent().putExtra(IntentKeys.optionExtra, 8));
        App.waitUntil(() -> App.texts(mine).contains("SAVE5"));
        List<String> texts = App.texts(mine);
        assertTrue(texts.containsAll(Arrays.asList("My vouchers", "5 dollars off", "Valid till 2099-12-31 23:59:59", "$5.00",
                "$20.00", "10% off", "TENOFF", "10%")));
        // The list's adapter holds exactly three entries.
        assertEquals(3, ((RecyclerView) App.find(mine.getWindow().getDecorView(), RecyclerView.class)).getAdapter().getItemCount());
        assertNull(App.find(mine.getWindow().getDecorView(), "Voucher code"));

        CartActivity screen = cartOf(customer);
        UserDetailsActivity page = vouchersFrom(screen);
        App.click(page, "TENOFF");
        back(screen, page);
        CartActivity before = screen;
        // After the result, the cart recreates itself. App.current follows the activity controller
        // to the new instance, and before is a fixed copy the lambda can use while screen is
        // reassigned.
        App.waitUntil(() -> App.current(before) != before && loaded(App.current(before)));
        screen = App.current(screen);
        // 10% of $59.80 is $5.98, and $59.80 less $5.98 is $53.82. The $60.82 total therefore
        // carries $7.00 beyond the discounted products.
        assertTrue(App.texts(screen).containsAll(Arrays.asList("10% off", "-$5.98", "$60.82")));
    }

    @Test
    public void aTypedCodeThatTheCustomerHasUsedUpIsRefused() {
        ShopData.Customer customer = App.newCustomer();
        CartState.Cart order = App.server().data.carts.create(customer.id, "");
        order.cartRules.add(App.server().data.cartRule("SAVE5").id);
        order.ordered = true;
        CartActivity screen = cartOf(customer);
        UserDetailsActivity page = vouchersFrom(screen);
        assertFalse(App.texts(page).contains("SAVE5"));
        ((EditText) App.view(page, "Voucher code")).setText("SAVE5");
        App.click(page, "Apply");
        back(screen, page);
        // The refusal arrives as a toast only after the cart sends the code and the server
        // answers, so the test waits for it.
        App.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You have already used this voucher as many times as allowed.", ShadowToast.getTextOfLatestToast());
    }
}
