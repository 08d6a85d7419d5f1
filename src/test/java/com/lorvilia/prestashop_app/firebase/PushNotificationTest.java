/*
 * Feeds push messages to the app's messaging service and checks what it posts. A product push must
 * raise the unread count but not the chat badge, show its title, body and downloaded picture, and
 * open that product when tapped. Two pushes for different products must each keep their own tap
 * target.
 */
package com.lorvilia.prestashop_app.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.ProductNavigator;
import app.key.IntentKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.push.MessagingHost;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @Test
    public void aPushForAProductShowsANotificationThatOpensItAndRaisesTheUnreadCount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both counters are read first, so the checks below compare against the starting values.
        int unread = PreferenceHelper.getUnreadNotification(app);
        int chatBadge = PreferenceHelper.getChatBadge(app);
        Map<String, String> data = new HashMap<>();
        data.put("title", "Ocean Print");
        data.put("body", "Bid before it ends");
        data.put("type", "product");
        data.put("id_page", "24");
        // The attachment URL is built from the server's base URL, so the picture is fetched from
        // the same server.
        data.put("attachment", App.server().baseUrl().replace("/api/", "/img/p/24.png?w=400&h=200"));

        // The service is built and created through Robolectric before it receives the message
        // data.
        MessagingHost.deliver(Robolectric.buildService(MyFcmListenerService.class).create().get(), data);

        assertEquals(unread + 1, PreferenceHelper.getUnreadNotification(app));
        // A product push must leave the chat badge unchanged, since it raises only the unread
        // count.
        assertEquals(chatBadge, PreferenceHelper.getChatBadge(app));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Ocean Print", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bid before it ends", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A picture extra shows the attachment was downloaded and set as the large image.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));

        // Sending the content intent stands in for a tap. The started intent is read from the
        // application, since no activity is running.
        notification.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(((ProductNavigator) app).getProductActivity().getName(), opened.getComponent().getClassName());
        assertEquals("24", opened.getStringExtra(IntentKeys.productId));
        // The opened intent must carry the from_notification flag set to true.
        assertTrue(opened.getBooleanExtra("from_notification", false));
        Activity product = App.start(opened);
        App.waitUntil(() -> App.texts(product).contains("Place bid"));
        // The product's title must be the first text on its screen.
        assertEquals("Ocean Print", App.texts(product).get(0));
    }

    @Test
    public void twoPushesForTwoProductsEachOpenTheirOwn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (String id : new String[] {"24", "1"}) {
            Map<String, String> data = new HashMap<>();
            data.put("title", "New in");
            data.put("body", "Have a look");
            data.put("type", "product");
            data.put("id_page", id);
            // Both pushes have the same title and body and differ only in id_page, so only the
            // product id can tell them apart.
            MessagingHost.deliver(Robolectric.buildService(MyFcmListenerService.class).create().get(), data);
        }
        List<String> opened = new ArrayList<>();
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            notification.contentIntent.send();
            opened.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(IntentKeys.productId));
        }
        // Sorting removes any dependence on the order the notification manager returns them in. If
        // both notifications opened the same product, the list would hold one id twice and fail.
        opened.sort(null);
        assertEquals(Arrays.asList("1", "24"), opened);
    }
}
