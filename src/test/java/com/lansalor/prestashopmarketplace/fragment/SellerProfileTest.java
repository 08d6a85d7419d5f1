/*
 * Tests a seller profile opened as UserDetailsActivity with option 9, a seller id and a shop name.
 * openProfile logs in the given customer and waits for the review button. writeReview opens the
 * review sheet, sets the rating and comment, submits, and returns the sheet so a test can check
 * whether it closed. One test follows the collection link, adds a review and finds it in the full
 * list; the other covers the rating and comment checks and the refusal of a second review, with
 * the server's review count unchanged.
 */
package com.lansalor.prestashopmarketplace.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.activity.SellerCollectionActivity;
import com.lansalor.prestashopmarketplace.extras.ExtraKeys;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.tenngah.android.R;

import app.key.IntentKeys;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.MarketplaceData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class SellerProfileTest {
    /** A seller's profile as the directory opens it, for a logged-in customer. */
    private static UserDetailsActivity openProfile(int customer, int seller) {
        App.server();
        PreferenceHelper.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        PreferenceHelper.setCustomerId(RuntimeEnvironment.getApplication(), customer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class)
                .putExtra(IntentKeys.sellerId, seller).putExtra(ExtraKeys.shopNameKey, "Roe Atelier").putExtra("option", 9);
        UserDetailsActivity profile = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        // The review button appearing marks the profile as loaded.
        App.waitUntil(() -> App.texts(profile).contains("Write a review"));
        return profile;
    }

    private static Dialog writeReview(UserDetailsActivity profile, float rating, String comment) {
        App.find(profile.getWindow().getDecorView(), "Write a review").performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet may not be showing right after the click, so the test waits before reading its
        // views.
        App.waitUntil(sheet::isShowing);
        App.find(sheet.getWindow().getDecorView(), RatingBar.class).setRating(rating);
        App.find(sheet.getWindow().getDecorView(), EditText.class).setText(comment);
        App.find(sheet.getWindow().getDecorView(), "Submit").performClick();
        return sheet;
    }

    @Test
    public void aReviewJoinsTheProfileAndTheFullReviewList() {
        // Customer 1 has not yet reviewed seller 1, so the review is accepted; customer 10 in the
        // other test already has one.
        UserDetailsActivity profile = openProfile(1, 1);
        assertTrue(App.texts(profile).contains("The sweater fits well."));
        App.find(profile.getWindow().getDecorView(), "Seller collection").performClick();
        Intent collection = shadowOf(profile).getNextStartedActivity();
        assertEquals(SellerCollectionActivity.class.getName(), collection.getComponent().getClassName());
        assertEquals(1, collection.getIntExtra(IntentKeys.sellerId, 0));

        Dialog sheet = writeReview(profile, 5, "Quick answers and a lovely shirt.");
        App.waitUntil(() -> App.texts(profile).contains("Quick answers and a lovely shirt."));
        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        List<MarketplaceData.Review> reviews = App.server().data.marketplace.seller(1).reviews;
        // The new review is the last in the seller's list, stored with rating 5 and the customer's
        // full name.
        assertEquals(5.0, reviews.get(reviews.size() - 1).rating, 0);
        assertEquals("John Doe", reviews.get(reviews.size() - 1).customerName);

        App.find(profile.getWindow().getDecorView(), "View all").performClick();
        // The full list shows in the same activity and may not exist yet, hence the null check
        // before its visibility is read.
        App.waitUntil(() -> profile.findViewById(R.id.recycler_view) != null
                && profile.findViewById(R.id.recycler_view).getVisibility() == View.VISIBLE);
        RecyclerView all = profile.findViewById(R.id.recycler_view);
        // The list holds every review, with the new one in row 0.
        assertEquals(reviews.size(), all.getAdapter().getItemCount());
        assertTrue(App.find(all.getChildAt(0), "Quick answers and a lovely shirt.") != null);
    }

    @Test
    public void aReviewNeedsARatingAndACommentAndOnlyOneReviewACustomer() {
        int count = App.server().data.marketplace.seller(1).reviews.size();
        UserDetailsActivity profile = openProfile(10, 1);
        // A rating of 0 counts as no rating.
        Dialog sheet = writeReview(profile, 0, "Nice");
        assertEquals("Please add a rating", ShadowToast.getTextOfLatestToast());
        App.find(sheet.getWindow().getDecorView(), RatingBar.class).setRating(3);
        // A comment made of one space is refused, so whitespace alone counts as no comment.
        App.find(sheet.getWindow().getDecorView(), EditText.class).setText(" ");
        App.find(sheet.getWindow().getDecorView(), "Submit").performClick();
        assertEquals("Please add a comment", ShadowToast.getTextOfLatestToast());

        App.find(sheet.getWindow().getDecorView(), EditText.class).setText("Again");
        // Both local checks now pass, and the server refuses because customer 10 has already
        // reviewed this seller; the sheet stays open.
        App.find(sheet.getWindow().getDecorView(), "Submit").performClick();
        App.waitUntil(() -> "You have already reviewed this seller".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sheet.isShowing());
        assertEquals(count, App.server().data.marketplace.seller(1).reviews.size());
    }
}
