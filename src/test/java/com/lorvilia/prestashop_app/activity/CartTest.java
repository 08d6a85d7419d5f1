/*
 * Robolectric tests of the cart screen. The helpers create carts on the test server and write the
 * cart id (and for guests the guest id) into the app's settings, so that the screen loads that
 * cart. A screen counts as loaded once its progress bar is gone. After a quantity, voucher or
 * delete change the screen is replaced by a new instance, so the tests continue with the activity
 * that reloaded returns. Totals are read as label and amount pairs from the container that holds
 * the tax row.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CartState;
import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /** A new guest's cart, as adding to the cart leaves the app's settings. */
    private static CartState.Cart guestCart() {
        // Customer id 0 makes this a guest cart. The server assigns it a guest id, which is copied
        // into the settings below.
        CartState.Cart cart = App.server().data.carts.create(0, "");
        Context app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setGuestId(app, cart.idGuest);
        PreferenceHelper.setCartId(app, cart.id);
        return cart;
    }

    /** A new logged-in customer's cart. */
    private static CartState.Cart customerCart() {
        ShopData.Customer customer = App.newCustomer();
        App.logIn(customer);
        // Only the cart id is stored. The customer's login, not a guest id, ties this cart to the
        // app.
        CartState.Cart cart = App.server().data.carts.create(customer.id, "");
        PreferenceHelper.setCartId(RuntimeEnvironment.getApplication(), cart.id);
        return cart;
    }

    private static boolean loaded(CartActivity screen) {
        // The progress bar becomes GONE once the cart request has finished.
        return screen.findViewById(ViewIds.main_progress_bar).getVisibility() == View.GONE;
    }

    private static CartActivity fromToolbar() {
        HomeActivity home = App.home();
        App.click(home, "Cart");
        CartActivity screen = App.next(home, CartActivity.class);
        App.waitUntil(() -> loaded(screen));
        return screen;
    }

    private static CartActivity launch() {
        CartActivity screen = App.launch(CartActivity.class);
        App.waitUntil(() -> loaded(screen));
        return screen;
    }

    /** The cart screen once it has reloaded itself after a change. */
    private static CartActivity reloaded(CartActivity screen) {
        // Waits until the current activity is a new instance, not the one passed in, and until
        // that new screen has also finished loading.
        App.waitUntil(() -> App.current(screen) != screen && loaded(App.current(screen)));
        return App.current(screen);
    }

    /** The totals table: labels and amounts. */
    private static List<String> totals(CartActivity screen) {
        // The tax row's parent holds every totals row, so its texts alternate between labels and
        // amounts.
        return App.texts((View) screen.findViewById(ViewIds.tax_layout).getParent());
    }

    @Test
    public void theToolbarIconOpensTheGuestsCartThenTheCustomersCart() {
        CartState.Cart guest = guestCart();
        // The third argument is the customization id, as the customization test passes c.id there,
        // and the last argument is the quantity.
        guest.add(1, 1, 0, 2);
        guest.add(2, 6, 0, 1);
        CartActivity screen = fromToolbar();
        List<String> texts = App.texts(screen);
        assertTrue(texts.containsAll(Arrays.asList("Linen Shirt", "Size: S, Color: Blue", "$29.90", "2", "$59.80",
                "Denim Jacket", "Size: M", "$63.20", "1")));
        // Products 2 × 29.90 + 63.20 = 123.00, and this cart shows $0.00 shipping, so the total is
        // also $123.00.
        assertEquals(Arrays.asList("Products", "$123.00", "Total shipping (tax incl.)", "$0.00", "Total vouchers (tax incl.)",
                "-$0.00", "Tax", "$20.50", "Total", "$123.00"), totals(screen));
        // The stored item count adds up quantities, 2 + 1 = 3, not lines.
        assertEquals(3, PreferenceHelper.getItemsCart(screen));

        // Logging in as a customer makes the same toolbar icon open the customer's cart instead of
        // the guest's.
        CartState.Cart customer = customerCart();
        customer.add(8, 0, 0, 4);
        screen = fromToolbar();
        assertTrue(App.texts(screen).containsAll(Arrays.asList("Dotted Notebook", "$9.90", "4", "$39.60")));
        // 4 × 9.90 = 39.60 in products plus 7.00 shipping gives 46.60.
        assertEquals(Arrays.asList("Products", "$39.60", "Total shipping (tax incl.)", "$7.00", "Total vouchers (tax incl.)",
                "-$0.00", "Tax", "$7.77", "Total", "$46.60"), totals(screen));
        assertEquals(4, PreferenceHelper.getItemsCart(screen));
    }

    @Test
    public void aQuantityGoesUpAndDownAndAboveTheStockIsRefused() {
        CartState.Cart cart = guestCart();
        cart.add(1, 1, 0, 2);
        CartActivity screen = launch();
        EditText quantity = App.find(screen.findViewById(ViewIds.cart_products), EditText.class);
        // Changing the field's text is enough to send the new quantity. The screen then reloads,
        // so the field has to be found again afterwards.
        quantity.setText("3");
        screen = reloaded(screen);
        assertEquals(3, cart.count());
        // 3 × 29.90 = 89.70 for the line.
        assertTrue(App.texts(screen).containsAll(Arrays.asList("3", "$89.70")));

        quantity = App.find(screen.findViewById(ViewIds.cart_products), EditText.class);
        quantity.setText("1");
        screen = reloaded(screen);
        assertEquals(1, cart.count());
        assertEquals(1, PreferenceHelper.getItemsCart(screen));

        // A quantity above stock brings up a dialog, and the server's count stays at 1.
        App.find(screen.findViewById(ViewIds.cart_products), EditText.class).setText("9");
        App.waitUntil(() -> App.dialogMessage().equals("There are not enough products in stock."));
        assertEquals(1, cart.count());
    }

    @Test
    public void aCustomizationAndThenAProductAreRemoved() {
        CartState.Cart cart = guestCart();
        // Each engraving becomes its own customization of product 9, with text field 1 holding the
        // engraving, and one piece of each goes into the cart.
        for (String engraving : new String[] {"For Ann", "For Bob"}) {
            CartState.Customization c = App.server().data.carts.newCustomization(cart, 9);
            c.texts.put(1, engraving);
            cart.add(9, 0, c.id, 1);
        }
        cart.add(8, 0, 0, 2);
        CartActivity screen = launch();
        App.click(screen, "Customizations");
        assertTrue(App.texts(screen).containsAll(Arrays.asList("Fountain Pen", "Engraving: For Ann", "Engraving: For Bob")));

        ViewGroup customizations = screen.findViewById(ViewIds.customizations_view);
        ((EditText) customizations.getChildAt(1).findViewById(ViewIds.customize_quantity_edittext)).setText("2");
        screen = reloaded(screen);
        assertEquals(3, cart.quantityOf(9, 0));

        App.click(screen, "Customizations");
        // The first delete button found removes the "For Ann" customization, leaving "For Bob" as
        // the only one.
        App.tap(screen.findViewById(ViewIds.deleteCustomizationBtn));
        screen = reloaded(screen);
        assertEquals(Arrays.asList("9/For Bob", "8/"), lines(cart));

        App.click(screen, "Delete");
        screen = reloaded(screen);
        // "Delete" removes the notebook line, leaving only the customized pen.
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("9/For Bob"), lines(cart));
        assertFalse(App.texts(screen).contains("Dotted Notebook"));
    }

    /** product/engraving of each line. */
    private static List<String> lines(CartState.Cart cart) {
        List<String> lines = new ArrayList<>();
        for (CartState.Line l : cart.lines) {
            String text = "";
            // A line whose customization id matches no customization keeps an empty text, which is
            // why the notebook shows as "8/".
            for (CartState.Customization c : cart.customizations) if (c.id == l.idCustomization) text = c.texts.get(1);
            lines.add(l.idProduct + "/" + text);
        }
        return lines;
    }

    /** Types the code into the guest's voucher sheet and applies it. */
    private static void applyAsGuest(CartActivity screen, String code) {
        App.click(screen, "Apply a voucher");
        // The sheet opened by "Apply a voucher" is the latest dialog, and its code field and Apply
        // button are looked up inside it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(ViewIds.discount_code)).setText(code);
        App.tap(App.view(sheet.getWindow().getDecorView(), "Apply"));
    }

    @Test
    public void aTypedVoucherChangesTheTotalsAndIsRemoved() {
        CartState.Cart cart = guestCart();
        cart.add(1, 1, 0, 2);
        CartActivity screen = launch();
        applyAsGuest(screen, "SAVE5");
        screen = reloaded(screen);
        assertEquals("The voucher has been added to your cart.", ShadowToast.getTextOfLatestToast());
        assertTrue(App.texts(screen).containsAll(Arrays.asList("5 dollars off", "-$5.00")));
        assertEquals(Arrays.asList("Products", "$59.80", "Total shipping (tax incl.)", "$7.00", "Total vouchers (tax incl.)",
                "-$5.00", "Tax", "$10.30", "Total", "$61.80"), totals(screen));

        App.tap(App.view(screen.findViewById(ViewIds.voucher_recyclerview), "Delete"));
        screen = reloaded(screen);
        assertEquals("The voucher has been removed from your cart.", ShadowToast.getTextOfLatestToast());
        assertTrue(cart.cartRules.isEmpty());
        // Without the voucher the total goes back to 59.80 + 7.00 = 66.80.
        assertTrue(App.texts(screen).contains("$66.80"));
    }

    @Test
    public void unknownExpiredAndUnderMinimumCodesAreRefusedAndAVoucherTheCartNoLongerMeetsIsTakenOff() {
        CartState.Cart cart = guestCart();
        cart.add(8, 0, 0, 1);
        // SAVE5 is attached straight on the server to a cart of one 9.90 notebook, below its
        // $20.00 minimum. Loading the screen takes it off again.
        cart.cartRules.add(App.server().data.cartRule("SAVE5").id);
        CartActivity screen = launch();
        assertFalse(App.texts(screen).contains("5 dollars off"));
        assertTrue(cart.cartRules.isEmpty());

        // A blank code is rejected inside the sheet's error title and not by a toast.
        applyAsGuest(screen, " ");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Please enter a voucher code", ((TextView) sheet.findViewById(ViewIds.error_title)).getText().toString());
        // The sheet is closed so that the next applyAsGuest picks up a fresh sheet as the latest
        // dialog.
        sheet.dismiss();
        String[][] refused = {{"NOPE", "This voucher does not exist."}, {"SUMMER2020", "This voucher has expired."},
                {"SAVE5", "The minimum amount to benefit from this voucher is $20.00."}};
        for (String[] code : refused) {
            applyAsGuest(screen, code[0]);
            // Each refusal comes back from the server asynchronously, so each code waits for its
            // own toast before trying the next.
            App.waitUntil(() -> code[1].equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void aCustomerChecksOutAndAGuestChoosesHowTo() {
        customerCart().add(8, 0, 0, 1);
        CartActivity screen = launch();
        App.click(screen, "Checkout");
        Intent checkout = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The new customer has no address, so the delivery address extra is "0".
        assertEquals("0", checkout.getStringExtra("id_address_delivery"));

        // Clearing the customer settings logs the customer out, so that Checkout now offers the
        // guest, sign-in and register choices.
        PreferenceHelper.getEditor(screen, PreferenceHelper.customerDataPrefs).clear().apply();
        guestCart().add(8, 0, 0, 1);
        screen = fromToolbar();
        String[][] choices = {{"Check out as a guest", CheckoutActivity.class.getName()},
                {"Sign in", LoginSignUpActivity.class.getName()}, {"Create an account", RegisterActivity.class.getName()}};
        for (String[] choice : choices) {
            App.click(screen, "Checkout");
            Dialog sheet = ShadowDialog.getLatestDialog();
            App.tap(App.view(sheet.getWindow().getDecorView(), choice[0]));
            // Each choice must start its own activity and close the sheet.
            assertEquals(choice[1], shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void anEmptyCartShowsItsEmptyState() {
        guestCart();
        CartActivity screen = launch();
        assertTrue(App.texts(screen).contains("Your bag is empty"));
        // An empty cart hides the Checkout button and offers only "Continue shopping", which
        // returns to the home screen.
        assertEquals(View.GONE, screen.findViewById(ViewIds.checkout_btn).getVisibility());
        App.click(screen, "Continue shopping");
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
