// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): no
// push server reaches this host, so nothing calls it but the app's own code and tests, which
// call onMessageReceived and onNewToken directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
