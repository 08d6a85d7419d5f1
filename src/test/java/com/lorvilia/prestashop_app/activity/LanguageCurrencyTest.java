/*
 * Checks that choosing a language and then a currency from the drawer finishes the home screen and
 * restarts the app through SplashScreenActivity. The new HomeActivity must show translated names
 * and then converted prices. The helper start waits for the splash to finish and for a given
 * product name to appear. The helper pick selects a drawer entry by its text and requires the
 * current home screen to be finishing.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.material.navigation.NavigationView;

import app.databinding.ViewIds;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class LanguageCurrencyTest {
    @Test
    public void switchingLanguageThenCurrencyRestartsTheAppInThem() {
        HomeActivity home = start(App.launch(SplashScreenActivity.class), "Linen Shirt");

        pick(home, "Français");
        HomeActivity french = start(App.next(home, SplashScreenActivity.class), "Chemise en lin");
        List<String> texts = App.texts(french);
        // After switching only the language, prices stay in dollars while the category names are
        // translated.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Vêtements", "Accessoires", "$29.90")));
        assertFalse(texts.toString(), texts.contains("Clothes"));
        NavigationView drawer = french.findViewById(ViewIds.navigation_view_left);
        // The drawer menu also lists categories in the new language.
        assertNotNull(App.find(drawer.getMenu(), "Vêtements"));

        pick(french, "Euro");
        HomeActivity euros = start(App.next(french, SplashScreenActivity.class), "Chemise en lin");
        texts = App.texts(euros);
        // 29.90 and 79.00 less 20 %, at the euro's rate of 0.92
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Vêtements", "€27.51", "€58.14")));
        // The dollar price must be gone once the euro is chosen.
        assertFalse(texts.toString(), texts.contains("$29.90"));
    }

    /** Picks an entry of the drawer, which restarts the app from the splash screen. */
    private static void pick(HomeActivity home, String entry) {
        NavigationView drawer = home.findViewById(ViewIds.navigation_view_left);
        App.select(drawer.getMenu(), entry);
        assertTrue(home.isFinishing());
    }

    private static HomeActivity start(SplashScreenActivity splash, String shown) {
        // The splash must finish first, because App.next reads the activity it started.
        App.waitUntil(splash::isFinishing);
        HomeActivity home = App.next(splash, HomeActivity.class);
        App.waitUntil(() -> App.texts(home).contains(shown));
        return home;
    }
}
