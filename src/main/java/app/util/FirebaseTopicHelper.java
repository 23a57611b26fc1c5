/*
 * Subscribes and unsubscribes this app instance to and from Firebase Cloud Messaging topics; both
 * calls are asynchronous, and a failure only prints its stack trace.
 */
package app.util;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseTopicHelper extends NotificationHelper {

    public static void subscribeTopic(Context context, String topic) {
        FirebaseMessaging.getInstance()
                .subscribeToTopic(topic)
                .addOnFailureListener(Throwable::printStackTrace);
    }

    public static void unsubscribeTopic(Context context, String topic) {
        FirebaseMessaging.getInstance()
                .unsubscribeFromTopic(topic)
                .addOnFailureListener(Throwable::printStackTrace);
    }

}
