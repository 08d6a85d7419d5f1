/*
 * Checks the account screen for an ordinary customer and for a seller. Each tab must start the
 * account-details page with its own option number. The edit tab must also pass an upload URL built
 * from the server's base URL. A seller's login must bring the seller tabs and store the seller id
 * in preferences.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.key.IntentKeys;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void eachTabOpensTheAccountPageWithItsOption() {
        App.logIn(App.newCustomer());
        ProfileActivity profile = App.launch(ProfileActivity.class);
        App.waitUntil(() -> App.texts(profile).contains("Order history"));
        assertTrue(App.texts(profile).contains("Test Customer"));
        assertFalse(App.texts(profile).contains("Seller dashboard"));

        // LinkedHashMap keeps insertion order, so the tabs are clicked in the order listed. Each
        // number is the option the account page is expected to receive for that tab.
        Map<String, Integer> options = new LinkedHashMap<>();
        options.put("Edit profile", 7);
        options.put("Order history", 2);
        options.put("My addresses", 1);
        options.put("My wishlists", 0);
        options.put("My vouchers", 8);
        options.put("Merchandise returns", 5);
        options.put("Credit slips", 6);
        for (Map.Entry<String, Integer> tab : options.entrySet()) {
            App.click(profile, tab.getKey());
            // Each click queues one intent and getNextStartedActivity removes it, so every pass of
            // the loop reads only its own tab's intent.
            Intent page = shadowOf(profile).getNextStartedActivity();
            assertEquals(UserDetailsActivity.class.getName(), page.getComponent().getClassName());
            // The default of -2 matches none of the expected options, so a missing extra fails
            // instead of passing by chance. The tab name is the failure message.
            assertEquals(tab.getKey(), (int) tab.getValue(), page.getIntExtra(IntentKeys.optionExtra, -2));
        }
        App.click(profile, "Edit profile");
        // The upload URL is the base URL with "/api/" replaced, so a base ending in "/api/"
        // becomes one ending in "/upload/avatar".
        assertEquals(App.server().baseUrl().replace("/api/", "/upload/avatar"),
                shadowOf(profile).getNextStartedActivity().getStringExtra(IntentKeys.uploadUrl));
    }

    @Test
    public void aSellerSeesTheSellerTabsAndItsSellerIdIsKept() {
        App.logIn(App.server().data.customer(2));
        ProfileActivity profile = App.launch(ProfileActivity.class);
        App.waitUntil(() -> App.texts(profile).contains("Seller dashboard"));
        List<String> texts = App.texts(profile);
        assertTrue(texts.toString(), texts.contains("My products"));
        assertFalse(texts.contains("Become a seller"));
        // The seller id kept in preferences must be the marketplace's seller for customer 2, the
        // customer logged in above.
        assertEquals(App.server().data.marketplace.sellerOfCustomer(2).id, PreferenceHelper.getSellerId(profile));

        // "My products" names an option that the account page has no page for: it closes again.
        App.click(profile, "My products");
        assertTrue(App.next(profile, UserDetailsActivity.class).isFinishing());
    }
}
