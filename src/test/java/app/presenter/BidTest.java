/*
 * Drives an auction's product page through Robolectric as the logged-in customer 1 and checks
 * plain bids, automatic bids and the minimum-bid rule. Each test opens the page through
 * openAuction and places amounts through bid. It then waits for the dialog or page text the app
 * shows. Last, it checks the server's auction for product 25 directly. The assertions read that
 * auction after the app's requests are served, so they depend on the server changing this very
 * object.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.ProductNavigator;
import app.databinding.ViewIds;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Auction;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class BidTest {
    private final Auction auction = App.server().data.page(25).auction;

    /**
     * Marks the app logged in as customer 1 before the page starts, so the bids it places are made
     * as that customer. Returns once the Place bid text shows, which means the auction part of the
     * page has loaded.
     */
    private Activity openAuction() {
        ProductNavigator app = (ProductNavigator) RuntimeEnvironment.getApplication();
        PreferenceHelper.setLoggedIn(app, true);
        PreferenceHelper.setCustomerId(app, 1);
        Activity product = App.start(new Intent(app, app.getProductActivity())
                .putExtra("id_product", "25").putExtra("product_name", "Forest Canvas"));
        App.waitUntil(() -> App.texts(product).contains("Place bid"));
        return product;
    }

    /**
     * Types a whole-number amount into the bid field and taps Place bid; checking the outcome is
     * left to the caller.
     */
    private static void bid(Activity product, long amount) {
        ((EditText) product.findViewById(ViewIds.bidding_price_edittext)).setText(String.valueOf(amount));
        App.click(product, "Place bid");
    }

    private static String dollars(double amount) {
        // Locale.ROOT keeps the decimal point a dot whatever the default locale is, so 60 always
        // gives $60.00.
        return String.format(java.util.Locale.ROOT, "$%.2f", amount);
    }

    @Test
    public void bidThenAutomaticBidSetAndDeleted() {
        Activity product = openAuction();
        // Five above the next minimum so the bid is accepted; the cast truncates the double, so a
        // minimum of 55.0 gives a bid of 60.
        long amount = (long) auction.nextMinimum() + 5;
        bid(product, amount);
        App.waitUntil(() -> App.dialogMessage().equals("Your bid has been placed."));
        App.waitUntil(() -> App.texts(product).contains(dollars(amount)));
        assertTrue(App.texts(product).contains("John Doe"));
        // The page also shows the amount plus the auction's increment; an amount of 60 and an
        // increment of 5 give $65.00.
        assertTrue(App.texts(product).contains(dollars(amount + auction.increment)));

        ((CheckBox) product.findViewById(ViewIds.automatic_bid_checkbox)).setChecked(true);
        // With the automatic box checked, the entered amount becomes the ceiling of an automatic
        // bid, which the server keeps under customer id 1.
        long limit = amount + 100;
        bid(product, limit);
        App.waitUntil(() -> App.dialogMessage().equals("Your automatic bid up to " + dollars(limit) + " is set."));
        App.waitUntil(() -> App.texts(product).contains("Your automatic bid: " + dollars(limit)));
        assertEquals(limit, auction.automaticBids.get(1), 0);

        ArrayList<View> delete = new ArrayList<>();
        // The delete control is matched by its content description, not its visible text, hence
        // the flag.
        product.getWindow().getDecorView().findViewsWithText(delete, "Delete automatic bid", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        App.tap(delete.get(0));
        App.waitUntil(() -> App.dialogMessage().equals("Your automatic bid has been deleted."));
        App.waitUntil(() -> !App.texts(product).contains("Your automatic bid: " + dollars(limit)));
        // Deleting removes the customer's entry from the map instead of leaving a zero limit.
        assertFalse(auction.automaticBids.containsKey(1));
    }

    @Test
    public void bidBelowTheMinimumIsRefused() {
        Activity product = openAuction();
        long minimum = (long) auction.nextMinimum();
        // The bid count is kept so the checks below can prove the refused bid never reached the
        // server.
        int bids = auction.bids.size();
        ((EditText) product.findViewById(ViewIds.bidding_price_edittext)).setText(String.valueOf(minimum - 1));
        App.click(product, "Place bid");
        // This refusal is a local toast showing the bare number, unlike the server's refusal
        // further down, which comes as a dialog with the amount in dollars.
        assertEquals("Your bid must be at least " + minimum, ShadowToast.getTextOfLatestToast());
        assertEquals(bids, auction.bids.size());

        // another bidder raised the minimum since the page was loaded: the server refuses
        auction.bid(2, minimum, false);
        // The page still holds the old minimum, so the app sends the bid. The server answers with
        // the raised minimum: the bid that customer 2 just placed, plus the increment.
        bid(product, minimum);
        App.waitUntil(() -> App.dialogMessage().equals("Your bid must be at least " + dollars(minimum + auction.increment) + "."));
        App.waitUntil(() -> App.texts(product).contains("Jane Roe"));
        // Only the other bidder's bid was added; the refused one left the count unchanged.
        assertEquals(bids + 1, auction.bids.size());
    }
}
