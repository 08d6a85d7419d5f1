package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for firebase-iid's FirebaseInstanceIdService, which the served firebase-iid versions no
 * longer have: a service that, when started (the manifest routes the instance id event to it),
 * calls onTokenRefresh and then stops.
 */
public class FirebaseInstanceIdService extends Service {

    /**
     * Called when the instance id token is created or changed.
     */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
