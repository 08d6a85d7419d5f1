/*
 * Starts the app the way a tapped push notification does, by giving the splash screen the push's
 * type, page id and title as extras. An order push must open the order details, and a product push
 * must open the product screen, each with the push's id. In both cases the splash should already
 * be finishing, with no wait.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.databinding.ProductNavigator;
import app.key.IntentKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class StartFromPushTest {
    @Test
    public void thePushExtrasOpenTheOrderOrTheProductStraightAway() {
        SplashScreenActivity splash = fromPush("order", "7", "Your order has shipped");
        OrderDetailsActivity order = App.next(splash, OrderDetailsActivity.class);
        assertEquals("7", order.getIntent().getStringExtra(IntentKeys.orderId));

        splash = fromPush("product", "24", "Ocean Print");
        // The product screen's class comes from the application through ProductNavigator, so the
        // test follows whatever product activity the app names.
        Activity product = App.next(splash, ((ProductNavigator) splash.getApplication()).getProductActivity());
        assertEquals("24", product.getIntent().getStringExtra(IntentKeys.productId));
        // "Place bid" is the text waited for to show the product has loaded from the server.
        App.waitUntil(() -> App.texts(product).contains("Place bid"));
    }

    /** The app started from a push's extras, as the system tray starts it. */
    private static SplashScreenActivity fromPush(String type, String idPage, String title) {
        SplashScreenActivity splash = App.launch(SplashScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                        .putExtra("type", type).putExtra("id_page", idPage).putExtra("title", title));
        // The splash must already be finishing straight after launch, which shows it hands off to
        // the target page at once.
        assertTrue(splash.isFinishing());
        return splash;
    }
}
