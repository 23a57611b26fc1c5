/*
 * Receives Firebase Cloud Messaging callbacks and passes them to NotificationHelper. Each incoming
 * message's data map is shown as a push notification, and each new registration token goes to
 * saveTokenAndNotify.
 */
package com.renrevia.sklad.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.util.NotificationHelper;

public class AprilMessagingService extends FirebaseMessagingService {

    private void handleMessage(RemoteMessage remoteMessage) {
        // Only the data payload is passed on; any notification payload is not read here.
        NotificationHelper.showPushNotification(this, remoteMessage.getData());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        handleMessage(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        NotificationHelper.saveTokenAndNotify(token);
    }
}
