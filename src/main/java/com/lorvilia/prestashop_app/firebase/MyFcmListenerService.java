/*
 * Turns incoming FCM data messages into system notifications. onMessageReceived first raises the
 * stored unread count, then reads title, body, type, id_page and an optional attachment and passes
 * them to showNotification. That method picks the screen to open from the type, and uses the
 * raised count as both the PendingIntent request code and the notification id. An attachment URL
 * is downloaded and shown as a big picture. Any exception while handling a message is caught and
 * printed.
 */
package com.lorvilia.prestashop_app.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.lorvilia.prestashop_app.activity.HomeActivity;
import com.lorvilia.prestashop_app.activity.OrderDetailsActivity;
import com.lorvilia.prestashop_app.model.Category;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.DrawableResources;
import app.databinding.Mipmaps;
import app.databinding.ProductNavigator;
import app.key.IntentKeys;
import app.navigation.Navigator;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {
    /**
     * id_page serves as the product id, the category link or the order id, depending on type; the
     * type is compared after trimming, and unknown types open the home screen.
     */
    private void showNotification(String title, String message, String type, String id_page, String attachment) {
        Intent intent;
        if(type.trim().equals("product")) {
            intent = new Intent(this, ((ProductNavigator) getApplication()).getProductActivity());
            intent.putExtra(IntentKeys.productId, id_page);
            intent.putExtra(IntentKeys.productName, title);
        }else if(type.trim().equals("category")) {
            Category category = new Category();
            category.setLink(id_page);
            category.setName(title);
            intent = Navigator.createCategoryIntent(this, category);

        }else if(type.trim().equals("order")) {
            intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra(IntentKeys.orderId, id_page);

        }else {
            intent = new Intent(this, HomeActivity.class);
        }
        // Every target carries the from_notification extra, and CLEAR_TOP reuses an existing
        // instance of that screen in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_notification", true);
        // The request code is the unread count, which was already raised for this message. Each
        // message therefore gets its own PendingIntent, and FLAG_UPDATE_CURRENT cannot overwrite
        // the extras of an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, PreferenceHelper.getUnreadNotification(this), intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), Mipmaps.ic_launcher);
        // The channel id "Default" must match the channel created below for Android O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Default")
                .setSmallIcon(DrawableResources.ic_status)
                .setContentTitle(title)
                .setContentText(message)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        if (attachment != null) {
            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
            s.setSummaryText(message);
            Bitmap image = null;
            InputStream in = null;
            // The image is fetched on the calling thread before the notification is posted. If the
            // download fails, the error is printed and the notification is still shown, with a
            // null picture.
            try {
                URL url = new URL(attachment);
                in = (InputStream) FirebasePerfUrlConnection.getContent(url);
                image = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            s.bigPicture(image);
            notificationBuilder.setStyle(s);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Same number as the request code above. For example, a count of 4 becomes 5, so this
        // message posts as notification 5 and does not replace the previous one.
        int id = PreferenceHelper.getUnreadNotification(this);
        if (notificationManager != null) {
            // Android O and later require a channel; creating one that already exists leaves it as
            // it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationManager.notify(id, notificationBuilder.build());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // The unread count goes up for every message, including ones with no data or missing
            // fields.
            PreferenceHelper.setUnreadNotification(this, PreferenceHelper.getUnreadNotification(this) + 1);
            Map<String, String> data = remoteMessage.getData();
            // Only messages with a non-empty data payload produce a notification here.
            if (data != null && data.size() > 0) {
                // A missing title, body, type or id_page makes toString throw. The catch below
                // prints it, so no notification is shown although the count was already raised.
                String title = data.get("title").toString();
                String message = data.get("body").toString();
                String type = data.get("type").toString();
                String id_page = data.get("id_page").toString();
                // The attachment is optional; null skips the big-picture style.
                if (data.get("attachment") != null) {
                    showNotification(title, message, type, id_page, data.get("attachment").toString());
                } else {
                    showNotification(title, message, type, id_page, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
