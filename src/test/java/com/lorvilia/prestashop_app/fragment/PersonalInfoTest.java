/*
 * Covers the customer's personal information page against the test server; open() starts it for
 * the logged-in customer with an avatar upload URL and waits for it to load. The cases save a
 * changed first name and read it back, walk the new-password checks from local validation to the
 * server's refusal and a successful change, and feed a camera photo back to the page to check it
 * is uploaded as the avatar and its URL stored in preferences.
 */
package com.lorvilia.prestashop_app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.key.IntentKeys;

import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.AccountApi;
import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    /** The personal information page as the profile's "Edit profile" opens it, once loaded. */
    private static UserDetailsActivity open() {
        // The upload URL comes from the server's base URL with "/upload/avatar" in place of
        // "/api/"; for example ".../api/" becomes ".../upload/avatar".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class)
                .putExtra(IntentKeys.optionExtra, 7)
                .putExtra(IntentKeys.uploadUrl, App.server().baseUrl().replace("/api/", "/upload/avatar"));
        // Built and taken through setup here with the extras above, rather than through
        // App.launch.
        UserDetailsActivity page = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        App.waitUntil(() -> App.texts(page).contains("Save"));
        return page;
    }

    @Test
    public void aChangedNameIsKeptAfterAReload() {
        ShopData.Customer customer = App.newCustomer();
        // Set before login, to check the page shows it and that saving leaves it unchanged.
        customer.birthday = "1985-03-02";
        App.logIn(customer);
        UserDetailsActivity page = open();
        assertTrue(App.texts(page).contains("1985-03-02"));
        assertEquals("Test", App.<EditText>view(page, "First name").getText().toString());
        assertEquals("Customer", App.<EditText>view(page, "Last name").getText().toString());
        assertEquals(customer.email, App.<EditText>view(page, "Email").getText().toString());

        App.type(page, "First name", "Grace");
        // Saving needs the current password; "secret123" is the one AccountApi.passwordMatches
        // accepts for a new customer in the next test.
        App.type(page, "Password", "secret123");
        App.click(page, "Save");
        // A successful save finishes the page.
        App.waitUntil(page::isFinishing);
        assertEquals("Your information has been updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Grace", customer.firstname);
        // The birthday survives the save although its field was never touched.
        assertEquals("1985-03-02", customer.birthday);

        // A fresh page loads the name from the server again.
        UserDetailsActivity reloaded = open();
        assertEquals("Grace", App.<EditText>view(reloaded, "First name").getText().toString());
        assertTrue(App.texts(reloaded).contains("Customer"));
    }

    @Test
    public void aNewPasswordNeedsTheCurrentOneAndAMatchingConfirmation() {
        ShopData.Customer customer = App.newCustomer();
        App.logIn(customer);
        UserDetailsActivity page = open();
        App.type(page, "New password", "better456");
        App.type(page, "Confirm new password", "better456");
        App.click(page, "Save");
        // No current password was typed, so the Password field is flagged with an error.
        assertNotNull(App.<EditText>view(page, "Password").getError());

        App.type(page, "Password", "secret123");
        App.type(page, "Confirm new password", "better457");
        App.click(page, "Save");
        // The confirmation differs from the new password by one character, so a toast reports the
        // mismatch.
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());

        App.type(page, "Password", "wrong-one");
        App.type(page, "Confirm new password", "better456");
        App.click(page, "Save");
        // The server rejects a wrong current password, and the stored password stays "secret123".
        App.waitUntil(() -> "The password you entered is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AccountApi.passwordMatches(customer, "secret123"));

        // The new and confirm fields still hold "better456", so only the current password is
        // corrected.
        App.type(page, "Password", "secret123");
        App.click(page, "Save");
        App.waitUntil(page::isFinishing);
        assertTrue(AccountApi.passwordMatches(customer, "better456"));
    }

    @Test
    public void aPhotoFromTheCameraBecomesTheAvatar() throws Exception {
        ShopData.Customer customer = App.newCustomer();
        App.logIn(customer);
        UserDetailsActivity page = open();
        // Camera permission is granted so choosing the camera starts the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        App.click(page, "Add a profile image");
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Entry 1 of the chooser dialog starts the camera, as the next assertion checks.
        choice.getListView().performItemClick(null, 1, 1);
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        Bitmap photo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // A camera returning a thumbnail puts a Bitmap under the "data" extra; the test returns a
        // red 48x48 bitmap that way.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        App.waitUntil(() -> customer.avatar != null);
        // ImageIO decodes the uploaded bytes, so the server received a readable image.
        assertNotNull(ImageIO.read(new ByteArrayInputStream(customer.avatar)));
        App.waitUntil(() -> !PreferenceHelper.getUserImage(page).isEmpty());
        // startsWith allows anything after "<id>.jpg"; the expected prefix is the base URL with
        // "/api/" replaced by "/avatar/<id>.jpg".
        assertTrue(PreferenceHelper.getUserImage(page).startsWith(
                App.server().baseUrl().replace("/api/", "/avatar/" + customer.id + ".jpg")));
    }
}
