/*
 * Robolectric test that opens the profile screen as a new logged-in customer, goes through its
 * "Auction products" entry to the auction list, and taps a row to reach the product screen. The
 * expected bid and time come from the auction that the test server holds for product 24. The row's
 * texts are found by their offset from the title: the timer is one place after it and the highest
 * bid two places after it.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.databinding.ProductNavigator;
import app.key.IntentKeys;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Auction;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class AuctionProductsTest {
    @Test
    public void theProfilesAuctionButtonListsTheAuctionsWithTimeLeftAndOpensOne() {
        Auction ocean = App.server().data.page(24).auction;
        App.logIn(App.newCustomer());
        ProfileActivity profile = App.launch(ProfileActivity.class);
        App.waitUntil(() -> App.texts(profile).contains("My bids"));
        App.click(profile, "Auction products");
        AuctionProductsListActivity list = App.next(profile, AuctionProductsListActivity.class);
        App.waitUntil(() -> App.texts(list).contains("Ocean Print"));

        List<String> texts = App.texts(list);
        // Each row lists its title, then its timer, then its bid, so the other two values are read
        // at row + 1 and row + 2.
        int row = texts.indexOf("Ocean Print");
        assertEquals(texts.toString(), "Forest Canvas", texts.get(1));
        // With no bid yet the starting price is shown. Locale.ROOT keeps a dot as the decimal
        // mark, so an amount of 26.1 gives "$26.10".
        String price = String.format(java.util.Locale.ROOT, "$%.2f",
                ocean.highest() == null ? ocean.startingPrice : ocean.highest().amount);
        assertEquals("Highest bid: " + price, texts.get(row + 2));
        // The server's time left and the screen's timer are read at different moments, so up to 5
        // seconds of difference is allowed.
        assertEquals(ocean.timeLeft(), secondsLeft(texts.get(row + 1)), 5);

        App.tap(App.view(list, "Ocean Print"));
        Activity product = App.next(list, ((ProductNavigator) list.getApplication()).getProductActivity());
        assertEquals("24", product.getIntent().getStringExtra(IntentKeys.productId));
        App.waitUntil(() -> App.texts(product).contains("Place bid"));
    }

    /** The seconds that a row's "Timer: d : hh : mm : ss" shows. */
    private static long secondsLeft(String timer) {
        long seconds = 0;
        int[] units = {86400, 3600, 60, 1};
        List<String> parts = Arrays.asList(timer.replace("Timer: ", "").split(" : "));
        // Each field is multiplied by its unit in days, hours, minutes and seconds. "Timer: 1 : 02
        // : 03 : 04" gives 86400 + 7200 + 180 + 4 = 93784.
        for (int i = 0; i < 4; i++) seconds += units[i] * Long.parseLong(parts.get(i));
        return seconds;
    }
}
