/*
 * Drives the product page end to end through the real screens, from the splash screen to the home
 * list to the product. The first test follows one product through its image gallery, its text
 * sections, a file download served by the server and the arrow to the next product. The second
 * test opens a reduced product straight from an intent. Each step waits on visible text before it
 * asserts, because the page fills in from server answers that arrive later.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.lansalor.prestashopmarketplace.activity.SellerProductActivity;
import com.lorvilia.prestashopbasemodule.custom_view.ExtendedViewPager;
import com.lorvilia.prestashopbasemodule.custom_view.TouchImageView;

import app.databinding.ViewIds;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class ProductViewTest {

    @Test
    public void productFromHomeShowsItsImagesSectionsAndNeighbours() throws Exception {
        SplashScreenActivity splash = App.launch(SplashScreenActivity.class);
        // The splash has to finish before App.next is asked for the home screen that follows it.
        App.waitUntil(splash::isFinishing);
        HomeActivity home = App.next(splash, HomeActivity.class);
        App.waitUntil(() -> App.texts(home).contains("Linen Shirt"));
        App.click(home, "Linen Shirt");
        SellerProductActivity product = App.next(home, SellerProductActivity.class);
        // The price is the last text to wait for; once it shows, the name, stock and rating are
        // expected to be there too.
        App.waitUntil(() -> App.texts(product).contains("$29.90"));
        assertTrue(App.texts(product).toString(), App.texts(product).containsAll(Arrays.asList(
                "Linen Shirt", "$29.90", "In stock", "4.5 out of 5")));

        // images: one page each, a tap shows them full screen
        ViewPager pager = product.findViewById(ViewIds.product_images);
        // The gallery adapter and the full-screen viewer must both report three pages, so the
        // viewer gets the whole set and not just the tapped image.
        assertEquals(3, pager.getAdapter().getCount());
        // Tapping the first page is what starts the full-screen activity that App.next picks up.
        pager.getChildAt(0).performClick();
        ViewImageFullScreenActivity fullScreen = App.next(product, ViewImageFullScreenActivity.class);
        ExtendedViewPager images = fullScreen.findViewById(ViewIds.view_pager);
        assertEquals(3, images.getAdapter().getCount());
        assertTrue(images.getChildAt(0) instanceof TouchImageView);

        // the sections
        App.click(product, "Description");
        // The description view only exists once its section is built, so the test waits for the
        // view to exist rather than for any text.
        App.waitUntil(() -> product.findViewById(ViewIds.desc_data) != null);
        WebView description = product.findViewById(ViewIds.desc_data);
        // The web view's content is read from Robolectric's record of the last loadDataWithBaseURL
        // call, because a WebView exposes no text to App.texts.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Linen Shirt, from the demo catalogue."));
        App.click(product, "Specifications");
        App.waitUntil(() -> App.texts(product).contains("Composition"));
        assertTrue(App.texts(product).containsAll(Arrays.asList("Composition", "Linen", "Fit", "Regular")));
        App.click(product, "Reviews");
        App.waitUntil(() -> App.texts(product).contains("Light and well cut."));
        assertTrue(App.texts(product).containsAll(Arrays.asList("John Doe", "Cool in summer 2026-06-12", "Creases a little.")));
        product.onBackPressed();

        // an attachment downloads from the server
        App.click(product, "Downloads");
        App.waitUntil(() -> App.texts(product).contains("Size guide"));
        App.click(product, "Size guide");
        DownloadManager downloads = (DownloadManager) product.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first recorded download request is taken, so this click must be the first download
        // made in the test. Its URI is then opened over the network, which checks that the server
        // really serves the file.
        URL file = new URL(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        try (InputStream in = file.openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("S: chest 96 cm"));
        }
        product.onBackPressed();

        // opened from the home list: the next product of the list, no previous one
        assertEquals(View.GONE, product.findViewById(ViewIds.priviousArrow).getVisibility());
        product.findViewById(ViewIds.nextArrow).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so it reads what the
        // next arrow started without launching it.
        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals("4", next.getStringExtra("id_product"));
        assertEquals("Summer Dress", next.getStringExtra("product_name"));
    }

    @Test
    public void reducedProductShowsItsOldPriceAndReduction() {
        // Opening the page from a bare intent, with no home list behind it, needs only the product
        // id and name extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerProductActivity.class)
                .putExtra("id_product", "2").putExtra("product_name", "Denim Jacket");
        SellerProductActivity product = App.start(intent);
        App.waitUntil(() -> App.texts(product).contains("$63.20"));
        // The reduced price is derived from the old one: 79.00 less 20% is 79.00 × 0.8 = 63.20,
        // the price waited for above.
        assertTrue(App.texts(product).toString(), App.texts(product).containsAll(Arrays.asList("$79.00", "-20%", "On sale")));
    }
}
