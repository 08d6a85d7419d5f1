/*
 * Drives the home screen's left drawer through Robolectric and checks that the shop's content
 * pages open in a CMSActivity web view. Each test launches HomeActivity and first waits for "Linen
 * Shirt" to appear, which shows the home data has arrived before the drawer is read. One test goes
 * through every listed page. Another leaves a page before its content can arrive and comes back to
 * it. The last removes one page from the server's data and puts it back in a finally block, so
 * that later tests still see the full list.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;

import app.databinding.ViewIds;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class CmsPagesTest {
    @Test
    public void eachPageTheHomeListsOpensFromTheDrawer() {
        HomeActivity home = App.launch(HomeActivity.class);
        App.waitUntil(() -> App.texts(home).contains("Linen Shirt"));
        Menu drawer = ((NavigationView) home.findViewById(ViewIds.navigation_view_left)).getMenu();

        // The three arrays are parallel: index i pairs a drawer item with the title CMSActivity
        // should show and a phrase from that page's content. For example, i = 2 pairs terms_cond
        // with "Terms and conditions" and "within 14 days".
        int[] items = {ViewIds.about_us, ViewIds.cust_service, ViewIds.terms_cond, ViewIds.privacy};
        String[] titles = {"About us", "Customer service", "Terms and conditions", "Privacy policy"};
        String[] contents = {"A small shop of clothes", "we answer within two days", "within 14 days", "only to handle your orders"};
        for (int i = 0; i < items.length; i++) {
            assertTrue(titles[i], drawer.findItem(items[i]).isVisible());
            drawer.performIdentifierAction(items[i], 0);
            // App.next takes the activity that started the next one, so the drawer action must
            // have launched a CMSActivity.
            CMSActivity page = App.next(home, CMSActivity.class);
            ShadowWebView web = shadowOf((WebView) page.findViewById(ViewIds.webview1));
            // The page content loads asynchronously, so the test waits until the web view has
            // received data before reading it. The assertion below uses the loaded HTML as its
            // message, so a failure prints what was shown.
            App.waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
            assertTrue(App.texts(page).contains(titles[i]));
            assertTrue(web.getLastLoadDataWithBaseURL().data, web.getLastLoadDataWithBaseURL().data.contains(contents[i]));
        }
    }

    @Test
    public void aPageLeftBeforeItsAnswerLoadsWhenTheUserComesBack() {
        HomeActivity home = App.launch(HomeActivity.class);
        App.waitUntil(() -> App.texts(home).contains("Linen Shirt"));
        ((NavigationView) home.findViewById(ViewIds.navigation_view_left)).getMenu().performIdentifierAction(ViewIds.about_us, 0);
        // The page is built from the intent the drawer started, and wrapped in a controller so the
        // test can step through its lifecycle.
        ActivityController<CMSActivity> page = Robolectric.buildActivity(CMSActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Stopping the page right after setup, before its answer can arrive, and then restarting
        // it. The wait below passes only if the content still reaches the web view after the
        // return.
        page.pause().stop();
        page.restart().start().resume();
        ShadowWebView web = shadowOf((WebView) page.get().findViewById(ViewIds.webview1));
        App.waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
    }

    @Test
    public void aPageTheHomeDoesNotListStaysOutOfTheDrawer() {
        List<ShopData.CmsPage> pages = App.server().data.cmsPages;
        // The fourth entry is taken as the privacy page. The server's list is shared by all tests,
        // so it is put back at the same index in the finally block.
        ShopData.CmsPage privacy = pages.remove(3);
        try {
            HomeActivity home = App.launch(HomeActivity.class);
            App.waitUntil(() -> App.texts(home).contains("Linen Shirt"));
            Menu drawer = ((NavigationView) home.findViewById(ViewIds.navigation_view_left)).getMenu();
            assertTrue(drawer.findItem(ViewIds.about_us).isVisible());
            assertFalse(drawer.findItem(ViewIds.privacy).isVisible());
        } finally {
            pages.add(3, privacy);
        }
    }
}
