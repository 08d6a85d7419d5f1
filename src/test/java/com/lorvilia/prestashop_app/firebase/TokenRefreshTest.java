/*
 * Runs the token-refresh service for a logged-in customer. Once the service is started, the token
 * it obtains must lead to subscriptions to two topics and be saved in preferences straight away.
 * It must then be registered on the server for that customer. A listener on the shared Volley
 * queue signals when the server's answer has arrived.
 */
package com.lorvilia.prestashop_app.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.request.VolleyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ShopData;
import testsupport.App;
import testsupport.InstanceIdHost;

@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    @Test
    public void aNewTokenSubscribesToTheTopicsAndIsStoredThenRegisteredForTheCustomer() {
        Context app = RuntimeEnvironment.getApplication();
        ShopData.Customer customer = App.newCustomer();
        App.logIn(customer);
        AtomicBoolean answered = new AtomicBoolean();
        // The listener is added before the service starts, so it cannot miss the request. It fires
        // on any finished request.
        VolleyManager.getInstance(app).getRequestQueue().addRequestFinishedListener(request -> answered.set(true));
        String token = "token-" + System.nanoTime();
        // The token is made unique for this run, and the topics are cleared so only this run's
        // subscriptions are counted.
        InstanceIdHost.token = token;
        InstanceIdHost.topics.clear();

        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);

        // The topics are compared in the order the collection returns them.
        assertEquals(Arrays.asList("global", "local"), new ArrayList<>(InstanceIdHost.topics));
        assertEquals(token, PreferenceHelper.getToken(app));
        // the service takes the server's answer without a screen to show it on
        App.waitUntil(answered::get);
        // Only after the request finishes can the customer's saved tokens be checked.
        assertTrue(customer.pushTokens.contains(token));
    }
}
