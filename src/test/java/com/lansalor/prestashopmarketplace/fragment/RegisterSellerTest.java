/*
 * Tests the seller request form, reached as UserDetailsActivity with option 13 for customer 1,
 * whose name and email are stored in preferences. openForm sets up the login and waits for the
 * form, field finds an input by its hint, and register clicks the submit button by its label. The
 * success test fills every field and accepts the terms, then checks the stored seller record, the
 * home screen start and the profile's seller tabs. The failure test checks the field errors, the
 * terms toast and a duplicate unique shop name, and that no seller is added.
 */
package com.lansalor.prestashopmarketplace.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorvilia.prestashop_app.activity.HomeActivity;
import com.lorvilia.prestashop_app.activity.ProfileActivity;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.MarketplaceData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class RegisterSellerTest {
    /** The seller request form, opened from the profile's "become a seller" by John (customer 1). */
    private static UserDetailsActivity openForm() {
        App.server();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setLoggedIn(app, true);
        PreferenceHelper.setCustomerId(app, 1);
        PreferenceHelper.setFirstName(app, "John");
        PreferenceHelper.setLastName(app, "Doe");
        // The name and email are never typed into the form, yet the seller record later carries
        // these stored values, so the form takes them from preferences.
        PreferenceHelper.setEmail(app, "john@example.com");
        UserDetailsActivity form = Robolectric.buildActivity(UserDetailsActivity.class,
                new Intent(app, UserDetailsActivity.class).putExtra("option", 13)).setup().get();
        // The Country label shows the form has been laid out; the test never sets the country.
        App.waitUntil(() -> App.find(form.getWindow().getDecorView(), "Country") != null);
        return form;
    }

    private static EditText field(UserDetailsActivity form, String hint) {
        // Inputs are matched on their hint; String.valueOf turns a null hint into the text "null",
        // so equals does not throw.
        return App.find(form.getWindow().getDecorView(), EditText.class,
                field -> hint.equals(String.valueOf(field.getHint())));
    }

    private static void register(UserDetailsActivity form) {
        App.find(form.getWindow().getDecorView(), Button.class,
                button -> button.getText().toString().equals("Become a seller")).performClick();
    }

    @Test
    public void johnBecomesASellerAndHisProfileShowsTheSellerTabs() {
        UserDetailsActivity form = openForm();
        field(form, "Shop name").setText("Doe Goods");
        field(form, "Unique shop name").setText("doe-goods");
        field(form, "Mobile phone").setText("0102030405");
        field(form, "City").setText("Lyon");
        field(form, "Zip/Postal code").setText("69001");
        // The terms must be accepted; the failure test shows the toast given when this box is
        // unchecked.
        App.find(form.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        register(form);

        App.waitUntil(() -> "Your seller account is ready".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful request, the form starts HomeActivity.
        Intent home = shadowOf(form).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        MarketplaceData.Seller seller = App.server().data.marketplace.sellerOfCustomer(1);
        assertEquals("Doe Goods", seller.shopName);
        assertEquals("doe-goods", seller.shopNameUnique);
        assertEquals("John", seller.firstname);
        assertEquals("Doe", seller.lastname);
        assertEquals("john@example.com", seller.email);
        assertEquals("0102030405", seller.phone);
        assertEquals("Lyon", seller.city);
        assertEquals("69001", seller.postcode);
        // The test never picks a country, so the stored id 8 comes from the form's initial
        // selection.
        assertEquals(8, seller.idCountry);

        ProfileActivity profile = App.launch(ProfileActivity.class);
        App.waitUntil(() -> App.texts(profile).contains("Seller dashboard"));
        // The seller id saved in preferences matches the new record, and the request button no
        // longer appears.
        assertEquals(seller.id, PreferenceHelper.getSellerId(profile));
        assertNull(App.find(profile.getWindow().getDecorView(), "Become a seller"));
    }

    @Test
    public void theFormKeepsMissingFieldsAWrongZipUncheckedTermsAndATakenShopName() {
        // Seller count before, so the refused request can be shown to add none.
        int sellers = App.server().data.marketplace.sellers.size();
        UserDetailsActivity form = openForm();
        // This unique name is already held by an existing seller, which makes the second submit
        // fail on the server.
        field(form, "Unique shop name").setText("roe-atelier");
        field(form, "Mobile phone").setText("0102030405");
        field(form, "City").setText("Lyon");
        // A four-digit zip is refused, while the five-digit one set later passes.
        field(form, "Zip/Postal code").setText("6900");
        // One submit reports all three client-side problems at once: two field errors and the
        // terms toast.
        register(form);
        assertEquals("This field is required", field(form, "Shop name").getError().toString());
        assertEquals("Incorrect zip/postal code", field(form, "Zip/Postal code").getError().toString());
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());

        field(form, "Shop name").setText("Roe Bis");
        field(form, "Zip/Postal code").setText("69001");
        App.find(form.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        register(form);
        App.waitUntil(() -> "This unique shop name is already taken".equals(ShadowToast.getTextOfLatestToast()));
        // A refused request starts no screen.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(sellers, App.server().data.marketplace.sellers.size());
    }
}
