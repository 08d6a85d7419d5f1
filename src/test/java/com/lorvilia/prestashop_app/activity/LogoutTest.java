/*
 * Logs a new customer in and registers the same push token both on the server and in preferences,
 * then confirms "Log out" in ProfileActivity's dialog. The test then checks that the stored
 * session is reset to customer id 0 with an empty email. It also checks that the server no longer
 * holds the token and that HomeActivity was started.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void logOutClearsTheCustomerAndItsPushTokenAndGoesHome() {
        ShopData.Customer customer = App.newCustomer();
        App.logIn(customer);
        customer.pushTokens.add("token-to-drop");
        ProfileActivity profile = App.launch(ProfileActivity.class);
        // The token stored on the device matches the one on the customer, so the empty list
        // checked below shows that logout removed this device's token from the server.
        PreferenceHelper.setToken(profile, "token-to-drop");
        App.waitUntil(() -> App.texts(profile).contains("Log out"));

        App.click(profile, "Log out");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Logging out happens only after the confirmation's positive button is pressed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        App.waitUntil(() -> !PreferenceHelper.isLoggedIn(profile));
        assertEquals(0, PreferenceHelper.getCustomerId(profile));
        assertEquals("", PreferenceHelper.getEmail(profile));
        assertTrue(customer.pushTokens.isEmpty());
        Intent home = shadowOf(profile).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
