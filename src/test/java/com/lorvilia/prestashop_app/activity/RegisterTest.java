/*
 * Tests the sign-up form from the login screen through to the server's customer records. A full
 * sign-up must create the customer with every chosen field and land on the home screen logged in.
 * Bad input must be stopped, either by the form's own field errors or by the server's refusal of
 * an email already in use. A guest's cart must pass to the new account when the guest and cart ids
 * are in preferences before signing up.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.EditText;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CartState;
import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * The wait for "Mrs." makes sure the gender choices have loaded before any test clicks or
     * types on the form.
     */
    private static RegisterActivity openForm() {
        LoginSignUpActivity login = App.launch(LoginSignUpActivity.class);
        App.click(login, "New customer? Create an account");
        RegisterActivity register = App.next(login, RegisterActivity.class);
        App.waitUntil(() -> App.texts(register).contains("Mrs."));
        return register;
    }

    private static void fill(RegisterActivity register, String first, String last, String email) {
        App.type(register, "First name", first);
        App.type(register, "Last name", last);
        App.type(register, "Email", email);
        // The password is the same every time, so the tests differ only in names and email.
        App.type(register, "Password", "secret789");
    }

    @Test
    public void signUpCreatesTheCustomerAndLandsHomeLoggedIn() {
        RegisterActivity register = openForm();
        // The nanosecond suffix gives each run an unused email, because the server refuses one it
        // already holds.
        String email = "new-" + System.nanoTime() + "@example.com";
        App.click(register, "Mrs.");
        fill(register, "Ada", "Lovelace", email);
        App.click(register, "Date of birth");
        // Clicking the date field opens the picker, so the latest dialog is that picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is stored as month 05 in the birthday
        // asserted below.
        picker.updateDate(1990, 4, 7);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        App.click(register, "Sign up for our newsletter");
        App.click(register, "Sign up");

        // Sign-up is finished only when the login flag is set, and only then is the home intent
        // queued.
        App.waitUntil(() -> PreferenceHelper.isLoggedIn(register));
        Intent home = shadowOf(register).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        ShopData.Customer customer = App.server().data.customer(PreferenceHelper.getCustomerId(register));
        assertEquals(email, customer.email);
        assertEquals("Ada Lovelace", customer.firstname + " " + customer.lastname);
        // The test expects the "Mrs." choice to arrive as gender id 2.
        assertEquals(2, customer.idGender);
        assertEquals("1990-05-07", customer.birthday);
        assertTrue(customer.newsletter);
        // Only the newsletter box was ticked, so the partner opt-in must stay false.
        assertFalse(customer.optin);
        assertEquals("Ada Lovelace", PreferenceHelper.getFullName(register));
    }

    @Test
    public void requiredFieldsAndABadEmailAreRefusedAndATakenEmailByTheServer() {
        RegisterActivity register = openForm();
        // The customer count is taken before anything is submitted, so the end of the test can
        // show the refused sign-up added no record.
        int customers = App.server().data.customers.size();
        // An empty first name and an email with no "@" should each get a field error, while the
        // filled last name should get none.
        fill(register, "", "Lovelace", "ada.example.com");
        App.click(register, "Sign up");
        assertNotNull(((EditText) App.view(register, "First name")).getError());
        assertNull(((EditText) App.view(register, "Last name")).getError());
        assertNotNull(((EditText) App.view(register, "Email")).getError());

        // This email passes the form's checks, so the refusal has to come from the server as a
        // toast.
        fill(register, "Ada", "Lovelace", "JOHN@example.com");
        App.click(register, "Sign up");
        App.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("An account using this email address has already been registered.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(customers, App.server().data.customers.size());
        assertFalse(PreferenceHelper.isLoggedIn(register));
    }

    @Test
    public void theGuestsCartGoesToTheNewCustomer() {
        // The guest cart is built on the server before the form opens, and one line is added to it
        // so the cart is not empty.
        CartState.Cart guest = App.server().data.carts.create(0, "");
        guest.add(8, 0, 0, 1);
        RegisterActivity register = openForm();
        // The guest and cart ids go into preferences before submitting, which is how the app knows
        // which cart to hand over.
        PreferenceHelper.setGuestId(register, guest.idGuest);
        PreferenceHelper.setCartId(register, guest.id);
        fill(register, "Ada", "Byron", "guest-" + System.nanoTime() + "@example.com");
        App.click(register, "Sign up");
        App.waitUntil(() -> PreferenceHelper.isLoggedIn(register));
        assertEquals(PreferenceHelper.getCustomerId(register), guest.idCustomer);
        // The server's open cart for the new customer must be this same guest cart, not a new one.
        assertEquals(guest, App.server().data.carts.openCart(guest.idCustomer));
    }
}
