/*
 * Signs in through LoginSignUpActivity by typing into fields found by their label and clicking
 * buttons by their text. Results are checked both in PreferenceHelper's stored values and in the
 * server's data. State that the login should pick up, such as a push token or a guest cart, is
 * written into preferences on the activity before "Sign in" is clicked. The tests cover storing
 * the session and registering the push token, merging a guest cart, a server refusal, local email
 * rejection, and the forgot-password dialog.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.CartState;
import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void logInOpensHomeLoggedInAndRegistersThePushToken() {
        ShopData.Customer john = App.server().data.customer(1);
        LoginSignUpActivity login = App.launch(LoginSignUpActivity.class);
        // The token that MyInstanceIDListenerService.onTokenRefresh stored.
        PreferenceHelper.setToken(login, "token-of-this-device");

        // These credentials belong to customer 1, whose pushTokens the wait below watches.
        App.type(login, "Email", "john@example.com");
        App.type(login, "Password", "secret123");
        App.click(login, "Sign in");

        // The test waits for the server to record the token that was stored before login. Only
        // then does it read the started intent and the saved session.
        App.waitUntil(() -> john.pushTokens.contains("token-of-this-device"));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(PreferenceHelper.isLoggedIn(login));
        assertEquals(1, PreferenceHelper.getCustomerId(login));
        assertEquals("John Doe", PreferenceHelper.getFullName(login));
    }

    @Test
    public void theGuestsCartIsMergedIntoTheCustomersOpenCart() {
        ShopData.Customer customer = App.newCustomer();
        CartState carts = App.server().data.carts;
        // The customer already has an open cart holding one of product 8.
        CartState.Cart open = carts.create(customer.id, "");
        open.add(8, 0, 0, 1);
        CartState.Cart guest = carts.create(0, "");
        guest.add(8, 0, 0, 2);
        guest.add(5, 0, 0, 1);
        LoginSignUpActivity login = App.launch(LoginSignUpActivity.class);
        // Storing the guest id and cart id marks the guest cart as the one the login should merge.
        PreferenceHelper.setGuestId(login, guest.idGuest);
        PreferenceHelper.setCartId(login, guest.id);

        App.type(login, "Email", customer.email);
        App.type(login, "Password", "secret123");
        App.click(login, "Sign in");
        // The merged count is 1 + 2 of product 8 plus 1 of product 5, giving 4. The customer's
        // open cart becomes the stored cart, and the guest cart no longer exists on the server.
        App.waitUntil(() -> PreferenceHelper.getItemsCart(login) == 4);
        assertEquals(open.id, PreferenceHelper.getCartId(login));
        assertEquals(3, open.quantityOf(8, 0));
        assertNull(carts.cart(guest.id));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndABadEmailIsRefusedBeforeSending() {
        LoginSignUpActivity login = App.launch(LoginSignUpActivity.class);
        App.type(login, "Email", "john@example.com");
        App.type(login, "Password", "wrong-password");
        App.click(login, "Sign in");
        App.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Authentication failed.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(PreferenceHelper.isLoggedIn(login));

        dialog.dismiss();
        EditText email = App.view(login, "Email");
        // An empty string and an address without "@" must both be refused on the device, each
        // leaving an error on the email field.
        for (String refused : new String[] {"", "john.example.com"}) {
            email.setText(refused);
            App.type(login, "Password", "secret123");
            App.click(login, "Sign in");
            assertNotNull(email.getError());
        }
        // Had a request gone out, the server's "Invalid email address." would show in a dialog.
        long later = System.currentTimeMillis() + 500;
        App.waitUntil(() -> System.currentTimeMillis() > later);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(PreferenceHelper.isLoggedIn(login));
    }

    @Test
    public void forgotPasswordAsksTheServerToSendAResetLink() {
        ShopData.Customer customer = App.newCustomer();
        LoginSignUpActivity login = App.launch(LoginSignUpActivity.class);
        App.click(login, "Forgot your password?");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(app.databinding.ViewIds.editText1);
        // An invalid address keeps the dialog open and puts an error on its field.
        email.setText("not-an-email");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(email.getError());
        assertTrue(dialog.isShowing());

        email.setText(customer.email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server sets a reset token when the request arrives, and a confirmation dialog then
        // replaces the first one.
        App.waitUntil(() -> customer.resetToken != null);
        App.waitUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals("A link to reset your password has been sent to " + customer.email + ".",
                App.dialogMessage());
    }
}
