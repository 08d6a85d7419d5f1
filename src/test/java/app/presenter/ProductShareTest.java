/*
 * Checks that the share icon on product 4's page sends the product's link. The started intent must
 * be a chooser wrapping an ACTION_SEND intent whose text is a URL. Fetching that URL from the test
 * server must return a page headed with the product's name.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.databinding.ProductNavigator;
import app.databinding.ViewIds;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class ProductShareTest {

    @Test
    public void shareSendsTheProductsLink() throws Exception {
        ProductNavigator app = (ProductNavigator) RuntimeEnvironment.getApplication();
        Activity product = App.start(new Intent(app, app.getProductActivity())
                .putExtra("id_product", "4").putExtra("product_name", "Summer Dress"));
        App.waitUntil(() -> App.texts(product).contains("$35.91"));
        // sharing ignores taps within two seconds of the device's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        product.findViewById(ViewIds.share_icon).performClick();
        // getNextStartedActivity hands back the chooser intent the click started without running
        // it.
        Intent chooser = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Opens a real connection to the shared address, so the test passes only if the server
        // serves the product page there.
        try (InputStream page = new URL(send.getStringExtra(Intent.EXTRA_TEXT)).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Summer Dress</h1>"));
        }
    }
}
