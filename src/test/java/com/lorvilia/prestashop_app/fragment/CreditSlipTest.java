/*
 * Checks, against the test server from App.server(), that a logged-in customer's credit slips page
 * lists the slips newest first, that a slip card's button downloads a PDF with the refunded lines
 * and total, and that tapping the card opens the related order. The card is reached by climbing
 * from its "Order ID" text up to the enclosing CardView.
 */
package com.lorvilia.prestashop_app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;

import com.lorvilia.prestashop_app.activity.OrderDetailsActivity;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;

import app.key.IntentKeys;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class CreditSlipTest {

    @Test
    public void theCreditSlipsOfTheCustomersOrdersAreListedAndOneDownloadsAsPdf() {
        // Granted before anything else, since the PDF download later writes to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.logIn(App.server().data.customer(2));
        UserDetailsActivity page = App.launch(UserDetailsActivity.class, new Intent().putExtra(IntentKeys.optionExtra, 6));
        App.waitUntil(() -> App.texts(page).contains("Order ID: 2"));
        List<String> texts = App.texts(page);
        // Only the texts from the heading to the end of the screen are compared: slip 2, placed
        // later, must come before slip 1.
        assertEquals(Arrays.asList("My credit slips", "2", "Placed on 2026-04-12", "Order ID: 2",
                "1", "Placed on 2026-03-20", "Order ID: 1"), texts.subList(texts.indexOf("My credit slips"), texts.size()));

        View card = App.view(page, "Order ID: 2");
        // Climbs parents from the text until the CardView; the ImageButton found inside that card
        // starts the download.
        while (!(card instanceof CardView))
            card = (View) card.getParent();
        App.find(card, ImageButton.class).performClick();
        String pdf = App.pdfText(App.lastDownload(page));
        assertTrue(pdf.contains("Order BZQMTRVXE of 2026-04-10 18:05:00, refunded on 2026-04-12 10:00:00"));
        assertTrue(pdf.contains("Ceramic Mug  x2  $23.80"));
        assertTrue(pdf.contains("Total refunded: $46.80"));

        // The same card, tapped away from its button, opens the order's details, which load
        // asynchronously, hence the wait for its reference.
        App.tap(card);
        OrderDetailsActivity order = App.next(page, OrderDetailsActivity.class);
        App.waitUntil(() -> App.texts(order).contains("BZQMTRVXE"));
        assertTrue(App.texts(order).containsAll(Arrays.asList("Refunded", "Ceramic Mug", "Scented Candle", "$46.80")));
    }
}
