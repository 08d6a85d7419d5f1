/*
 * Lists the notifications the server reports as sent, inside the MainActivity shell with the
 * notification tab selected. fetchNotifications requests the XML and renderNotifications turns
 * each "notification" element into a Banner and inflates one row per entry. Tapping a row opens a
 * product, a category or the home screen depending on its type. Opening the screen clears the
 * app's status-bar notifications, and a successful render resets the stored unread count.
 */
package com.lorvilia.prestashop_app.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lorvilia.prestashop_app.model.Banner;
import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.LayoutIds;
import app.databinding.ProductNavigator;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.endpoint.ApiEndpoints;
import app.databinding2.NotifyBinding;
import app.key.IntentKeys;
import app.navigation.Navigator;
import app.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NotificationActivity extends MainActivity {

    LinearLayout notificationList;
    RelativeLayout noNotificationView;
    ScrollView notificationScroll;

    /**
     * Parsing finishes before any row is inflated, so if one notification lacks any of its five
     * tags, the exception leaves no rows, no list or empty view shown, and the unread counter
     * untouched. The progress bar is hidden after the try, so it is hidden even when parsing
     * fails.
     */
    public void renderNotifications(Document xmlDoc) {
        List<Banner> notifications = new ArrayList<>();
        try {
            NodeList nodeList = xmlDoc.getElementsByTagName("notifications");
            for (int i = 0; i < nodeList.getLength(); i++) {
                Element element = (Element) nodeList.item(i);
                NodeList childNodeList = element.getElementsByTagName("notification");
                for (int j = 0; j < childNodeList.getLength(); j++) {
                    element = (Element) childNodeList.item(j);
                    Banner notification = new Banner(element.getElementsByTagName("title")
                            .item(0).getTextContent(),
                            element.getElementsByTagName("description").item(0).getTextContent(),
                            element.getElementsByTagName("type").item(0).getTextContent(),
                            element.getElementsByTagName("id_page").item(0).getTextContent(),
                            element.getElementsByTagName("image_link").item(0).getTextContent());
                    notifications.add(notification);
                }
            }
            if (notifications.size() > 0) {
                for (int i = 0; i < notifications.size(); i++) {
                    // Passing true attaches each row to notificationList at once, in document
                    // order.
                    NotifyBinding itemBinding = NotifyBinding.inflate(LayoutInflater.from(notificationList.getContext()),
                            notificationList, true);
                    itemBinding.setNotification(notifications.get(i));
                    itemBinding.itemsContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent;
                            // The Banner is read back from the clicked view's tag rather than
                            // captured from the loop.
                            Banner bannerObject = (Banner) view.getTag();
                            // trim lets values padded with whitespace, such as " product ", still
                            // match; any type other than "product" or "category" falls through to
                            // HomeActivity.
                            if (bannerObject.getType().trim().equals("product")) {
                                // The product screen's class comes from the application object,
                                // which must implement ProductNavigator or this cast throws.
                                intent = new Intent(NotificationActivity.this, ((ProductNavigator) getApplicationContext())
                                        .getProductActivity());
                                intent.putExtra(IntentKeys.productId, bannerObject.getUrl())
                                        .putExtra(IntentKeys.productName, bannerObject.getTitle());
                            } else if (bannerObject.getType().trim().equals("category")) {
                                Category category = new Category();
                                category.setLink(bannerObject.getUrl());
                                category.setName(bannerObject.getTitle());
                                intent = Navigator.createCategoryIntent(NotificationActivity.this, category);
                            } else {
                                intent = new Intent(NotificationActivity.this, HomeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                            startActivity(intent);
                        }
                    });
                }
                notificationScroll.setVisibility(View.VISIBLE);
            } else {
                noNotificationView.setVisibility(View.VISIBLE);
            }

            //reset the unread counter
            PreferenceHelper.setUnreadNotification(this, 0);
            // Rebuilds the options menu so anything drawn from the unread count picks up the zero.
            invalidateOptionsMenu();

        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MainActivity.onCreate has set up the shell; the screen goes into its content frame.
        getLayoutInflater().inflate(LayoutIds.activity_notification, contentFrame, true);

        selectBottomTab(MainActivity.BottomBarOptions.NOTIFICATION);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Clears every notification this app has posted, since they are now being viewed.
            manager.cancelAll();
        }

        setActionBarTitle(getSupportActionBar(), StringIds.notification);
        notificationList = (LinearLayout) findViewById(ViewIds.notifications);
        noNotificationView = (RelativeLayout) findViewById(ViewIds.no_notification);
        notificationScroll = (ScrollView) findViewById(ViewIds.notification_present);
        fetchNotifications();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Selecting the tab again on resume keeps the bottom bar on this screen when it returns to
        // the front.
        selectBottomTab(MainActivity.BottomBarOptions.NOTIFICATION);
    }


    @Override
    public void onStop() {
        super.onStop();
        ApiRequest.cancelRequests(this, NotificationActivity.class.getName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The request may have been cancelled in onStop before it answered.
        if (progressBar.getVisibility() == View.VISIBLE) {
            fetchNotifications();
        }
    }

    public void fetchNotifications() {
        HashMap<String, String> params = new HashMap<>();
        params.put("width", String.valueOf(getScreenWidth()));
        ApiRequest api = new ApiRequest(this, NotificationActivity.class.getName());
        api.setUrl(ApiEndpoints.sentNotification);
        api.setParams(params);
        api.setListener((String result) -> {
            Document xmlDoc = parseDocument(result);
            // A null document is treated like an empty list.
            if (xmlDoc != null) {
                renderNotifications(xmlDoc);
            } else {
                progressBar.setVisibility(View.GONE);
                noNotificationView.setVisibility(View.VISIBLE);
            }
        });
        api.execute();
    }
}
