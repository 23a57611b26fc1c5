package app.util;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Both methods pass the topic to FirebaseMessaging as given and return nothing to the caller.
 */
public class FirebaseTopicHelper extends NotificationHelper {

    public static void subscribeTopic(Context context, String topic) {
        FirebaseMessaging.getInstance()
                .H(topic)
                .f(Throwable::printStackTrace);
    }

    public static void unsubscribeTopic(Context context, String topic) {
        FirebaseMessaging.getInstance()
                .K(topic)
                .f(Throwable::printStackTrace);
    }

}
