/*
 * Checks the notification inbox reached from the header of the home drawer. An unread count set
 * beforehand must show on the notification tab's badge. Opening NotificationActivity must list the
 * server's notifications and clear the count, and each row must start the activity its
 * notification points to. The badge helper reads the count by drawing the tab's top drawable onto
 * a bitmap-backed canvas and taking the first text the Robolectric canvas shadow recorded.
 */
package com.lorvilia.prestashop_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.lansalor.prestashopmarketplace.activity.SellerProductActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.ViewIds;
import app.key.IntentKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class NotificationInboxTest {
    @Test
    public void openingTheInboxListsTheNotificationsAndResetsTheBadge() {
        // The count is set before launch so that the home screen reads 3 when it builds the badge.
        PreferenceHelper.setUnreadNotification(RuntimeEnvironment.getApplication(), 3);
        HomeActivity home = App.launch(HomeActivity.class);
        App.waitUntil(() -> App.texts(home).contains("Linen Shirt"));
        assertEquals("3", badge(home));

        NavigationView drawer = home.findViewById(ViewIds.navigation_view_left);
        App.view(drawer.getHeaderView(0), "Notifications").performClick();
        NotificationActivity inbox = App.next(home, NotificationActivity.class);
        App.waitUntil(() -> App.texts(inbox).contains("Denim Jacket at 20% off"));
        assertTrue(App.texts(inbox).containsAll(Arrays.asList(
                "This week only.", "New home accessories", "Our terms have changed")));
        // The badge may be reset after the list appears, hence the wait. The stored count must be
        // 0 as well.
        App.waitUntil(() -> badge(inbox).isEmpty());
        assertEquals(0, PreferenceHelper.getUnreadNotification(inbox));

        ViewGroup list = inbox.findViewById(ViewIds.notifications);
        // Row 0 opens a product with id "2", row 1 a category with id "8", and row 2 the home
        // screen. The extras are read through the app's IntentKeys.
        Intent product = tap(inbox, list.getChildAt(0), SellerProductActivity.class);
        assertEquals("2", product.getStringExtra(IntentKeys.productId));
        Intent category = tap(inbox, list.getChildAt(1), CatalogActivity.class);
        assertEquals("8", category.getStringExtra(IntentKeys.categoryId));
        tap(inbox, list.getChildAt(2), HomeActivity.class);
    }

    @Test
    public void anEmptyInboxSaysSo() {
        List<ShopData.Notification> sent = App.server().data.notifications;
        // The list is copied before it is cleared, so the finally block can restore every
        // notification for later tests.
        List<ShopData.Notification> kept = new ArrayList<>(sent);
        sent.clear();
        try {
            NotificationActivity inbox = App.launch(NotificationActivity.class);
            App.waitUntil(() -> App.texts(inbox).contains("No notifications"));
            assertEquals(View.GONE, inbox.findViewById(ViewIds.notification_present).getVisibility());
        } finally {
            sent.addAll(kept);
        }
    }

    private static Intent tap(NotificationActivity inbox, View item, Class<?> opens) {
        item.performClick();
        // The most recent intent started by the inbox is the one the tap produced, and its target
        // class is checked.
        Intent intent = shadowOf(inbox).getNextStartedActivity();
        assertEquals(opens.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The count that the notification tab's badge draws, "" when it draws none. */
    private static String badge(MainActivity activity) {
        // getCompoundDrawables returns left, top, right and bottom, so index 1 is the icon above
        // the text.
        Drawable icon = ((TextView) activity.findViewById(ViewIds.notification)).getCompoundDrawables()[1];
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        icon.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // No recorded text means the badge draws nothing, which the helper reports as "".
        return drawn.getTextHistoryCount() == 0 ? "" : drawn.getDrawnTextEvent(0).text;
    }
}
