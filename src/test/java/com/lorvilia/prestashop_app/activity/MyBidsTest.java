/*
 * Follows a bid from the product page to the "My bids" screen. A newly logged-in customer opens
 * product 24 through the application's ProductNavigator and bids three above the auction's next
 * minimum. The "My bids" screen, opened from ProfileActivity, must then list that bid with its
 * auction details. A second test opens the same screen for a customer without bids and expects the
 * empty state with the progress bar hidden.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.databinding.ProductNavigator;
import app.databinding.ViewIds;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Auction;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class MyBidsTest {
    @Test
    public void aBidPlacedOnTheProductPageShowsInMyBids() {
        Auction ocean = App.server().data.page(24).auction;
        App.logIn(App.newCustomer());
        // The application supplies the product activity class, so the test starts it by intent,
        // passing the id and name as string extras.
        ProductNavigator app = (ProductNavigator) RuntimeEnvironment.getApplication();
        Activity product = App.start(new Intent(app, app.getProductActivity())
                .putExtra("id_product", "24").putExtra("product_name", "Ocean Print"));
        App.waitUntil(() -> App.texts(product).contains("Place bid"));
        // The cast to long drops any fraction before 3 is added, so a minimum of 40.5 would give a
        // bid of 43.
        long amount = (long) ocean.nextMinimum() + 3;
        ((EditText) product.findViewById(ViewIds.bidding_price_edittext)).setText(String.valueOf(amount));
        App.click(product, "Place bid");
        App.waitUntil(() -> App.dialogMessage().equals("Your bid has been placed."));

        CustomerAuctionDetailsActivity bids = openMyBids();
        App.waitUntil(() -> App.texts(bids).contains("Product: Ocean Print"));
        // Locale.ROOT keeps the decimal point a dot whatever the JVM's locale; a bid of 43 becomes
        // "$43.00".
        String bid = String.format(Locale.ROOT, "$%.2f", (double) amount);
        List<String> texts = App.texts(bids);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("My bids", "Auction ID: 2",
                "Starting price: $40.00", "Current highest bid: " + bid, "My last bid: " + bid,
                "My automatic bid: -", "Status: Running", "Winning bid: -")));
        // The bid status line is found by its text, and its green colour marks this customer as
        // the highest bidder.
        TextView status = App.view(bids, "Bid status: Highest bid");
        assertEquals(Color.parseColor("#2E7D32"), status.getCurrentTextColor());
    }

    @Test
    public void aCustomerWithoutBidsSeesTheEmptyState() {
        App.logIn(App.newCustomer());
        CustomerAuctionDetailsActivity bids = openMyBids();
        App.waitUntil(() -> App.texts(bids).contains("No bids"));
        assertTrue(App.texts(bids).contains("You haven't placed any bids yet"));
        // The empty state must also hide the loading indicator.
        assertEquals(View.GONE, bids.findViewById(ViewIds.progress_bar).getVisibility());
    }

    private static CustomerAuctionDetailsActivity openMyBids() {
        ProfileActivity profile = App.launch(ProfileActivity.class);
        App.waitUntil(() -> App.texts(profile).contains("My bids"));
        App.click(profile, "My bids");
        return App.next(profile, CustomerAuctionDetailsActivity.class);
    }
}
