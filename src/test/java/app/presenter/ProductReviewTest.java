/*
 * Posts a product review as the logged-in customer 1 from product 3's page. It checks both the
 * form's own validation and the review the server stores. Submitting the empty form must show both
 * field errors and keep the dialog open. A filled form must reach the server with its grade and
 * customer id. The page is then started again, and its Reviews section must list the review's
 * title, date and comment.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lansalor.prestashopmarketplace.activity.SellerProductActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.ProductNavigator;
import app.databinding.ViewIds;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ProductPage;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class ProductReviewTest {

    @Test
    public void reviewIsPostedAndListedWhileEmptyTitleAndCommentAreRefused() {
        ProductNavigator app = (ProductNavigator) RuntimeEnvironment.getApplication();
        PreferenceHelper.setLoggedIn(app, true);
        PreferenceHelper.setCustomerId(app, 1);
        Activity product = App.start(new Intent(app, app.getProductActivity())
                .putExtra("id_product", "3").putExtra("product_name", "Wool Sweater"));
        // The price shows once the product's data has loaded, so the review button is ready.
        App.waitUntil(() -> App.texts(product).contains("$49.50"));
        // the form ignores taps within a second of the device's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        App.click(product, "Write a review");
        // The form is a dialog, so its views are looked up in the dialog's window rather than the
        // activity's.
        Dialog form = ShadowDialog.getLatestDialog();
        App.tap(App.view(form.getWindow().getDecorView(), "Submit"));
        assertEquals("Please enter a title", ((TextView) form.findViewById(ViewIds.error_title)).getText().toString());
        assertEquals("Please enter a comment", ((TextView) form.findViewById(ViewIds.error_comment)).getText().toString());
        // Validation keeps the form open so the fields can be corrected.
        assertTrue(form.isShowing());

        ((RatingBar) form.findViewById(ViewIds.ratingBar1)).setRating(4);
        ((EditText) form.findViewById(ViewIds.title)).setText("Warm");
        ((EditText) form.findViewById(ViewIds.comment)).setText("Soft wool, true to size.");
        App.tap(App.view(form.getWindow().getDecorView(), "Submit"));
        App.waitUntil(() -> "Thank you for your review.".equals(ShadowToast.getTextOfLatestToast()));
        // The test reads the first review in product 3's list, the one just posted.
        List<ProductPage.Review> reviews = App.server().data.page(3).reviews;
        assertEquals(4.0, reviews.get(0).grade, 0);
        // The review is stored under the customer id set in preferences at the start.
        assertEquals(1, reviews.get(0).idCustomer);

        // the page opens again and lists the review
        SellerProductActivity reopened = App.next(product, SellerProductActivity.class);
        // After posting, the product page is started again as a new activity, which App.next picks
        // up as the next one started.
        App.waitUntil(() -> App.texts(reopened).contains("Reviews"));
        App.click(reopened, "Reviews");
        App.waitUntil(() -> App.texts(reopened).contains("Soft wool, true to size."));
        // The title and the review's server date show joined by one space in a single text.
        assertTrue(App.texts(reopened).contains("Warm " + reviews.get(0).date));
    }
}
