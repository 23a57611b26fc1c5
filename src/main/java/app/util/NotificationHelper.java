/*
 * Builds and posts system notifications from push message data and stores the push token.
 * showPushNotification derives a notification id from server_id and maps type and value into
 * NotificationData. It then picks the activity or URL to open and wraps that in a PendingIntent.
 * It fetches an optional image synchronously, ensures the notification channel exists, posts the
 * notification, and announces it on EventBus.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.basket2.UserPrefs;
import app.mapper.NotificationMapper;
import app.notification.data.NotificationData;

import org.greenrobot.eventbus.EventBus;

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import events.NotificationShownEvent;
import events.NewNotificationEvent;
import events.PushTokenEvent;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;

public abstract class NotificationHelper {

    /**
     * Blocks the calling thread until Glide delivers the image. Returns null for an empty URL or a
     * failed load, and clears the target afterwards to release Glide's resources.
     */
    private static Bitmap loadBitmap(Context context, String imageUrl) {
        if (StringUtils.isNullOrEmpty(imageUrl)) {
            return null;
        }

        FutureTarget<Bitmap> futureTarget = Glide.with(context).asBitmap().load(imageUrl).submit();
        Bitmap myBitmap = null;
        try {
            myBitmap = futureTarget.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        Glide.with(context).clear(futureTarget);
        return myBitmap;
    }

    /**
     * The channel id here must match the one created in showPushNotification, or the notification
     * has no channel on API 26 and above.
     */
    private static NotificationCompat.Builder buildNotification(Context context, String title, String body, Bitmap bitmap, PendingIntent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "aptekaapril_channel_01")
                .setSmallIcon(R.drawable.new_logo_white)
                .setColor(ContextCompat.getColor(context, R.color.sticker_background_color))
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(2)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setBadgeIconType(2)
                .setContentIntent(intent);

        // With an image, the expanded view shows the picture; without one, BigTextStyle lets a
        // long body expand beyond one line.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        }
        return builder;
    }

    /**
     * The token is saved before PushTokenEvent is posted, so subscribers reading UserPrefs already
     * see the new push id.
     */
    public static void saveTokenAndNotify(String token) {
        UserPrefs.getInstance()
                .setPushId(token);

        EventBus.getDefault().post(new PushTokenEvent());
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public static void showPushNotification(Context context, Map<String, String> map) {
        // pushNotificationId stays null unless server_id parses. A missing or malformed value gets
        // a random id, so such pushes never replace each other.
        Long pushNotificationId = null;
        int id;
        try {
            String idString = map.get("server_id");
            if (StringUtils.hasText(idString)) {
                pushNotificationId = Long.parseLong(idString);
                // Keeps the last six digits, e.g. 1234567 gives 234567. The same server id always
                // maps to the same notification id, so a repeated push replaces the earlier
                // notification.
                id = (int) (pushNotificationId % 1000000L);
            } else {
                id = new Random().nextInt();
            }
        } catch (NumberFormatException e) {
            id = new Random().nextInt();
        }


        String title = map.get("title");
        String body = map.get("body");
        String extraType = map.get("type");
        String extraValue = map.get("value");
        String extraImage = map.get("image");
        boolean hasCity = UserPrefs.getInstance()
                .hasCity();

        NotificationData data = NotificationMapper.toNotificationData(extraType, extraValue);
        data.setPushNotificationId(pushNotificationId);

        Intent intent;

        // A URL wins and opens through ACTION_VIEW. Otherwise the user goes to MainActivity when a
        // city is stored, or to GlobalActivity when not, with the notification data attached as an
        // extra.
        if (StringUtils.hasText(data.getUrl())) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(data.getUrl()));
        } else if (hasCity) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("extra_notification_data", data);
        } else {
            intent = new Intent(context, GlobalActivity.class);
            intent.putExtra("extra_notification_data", data);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The notification id doubles as the request code, so pushes with different ids keep
            // separate PendingIntents, while FLAG_UPDATE_CURRENT refreshes the extras for a
            // repeated id.
            pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Called here, the image fetch blocks this method until it completes or fails.
        Bitmap bitmap = loadBitmap(context, extraImage);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating one that already exists does not reset
        // importance or other settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            CharSequence name = context.getString(R.string.app_name);// The user-visible name of the channel.
            String description = context.getString(R.string.app_name);// The user-visible description of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel("aptekaapril_channel_01", name, importance);
            // Configure the notification channel.
            channel.setDescription(description);
            // Sets whether notifications posted to this channel should display notification lights.
            channel.enableLights(true);
            // Sets whether notification posted to this channel should vibrate.
            channel.enableVibration(true);
            // Sets whether notifications posted to this channel can show a badge on the launcher icon.
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        // Without a NotificationManager nothing is posted and NewNotificationEvent is not sent.
        if (notificationManager != null) {

            // The EventBus event is posted only after notify has been called.
            notificationManager.notify(id, buildNotification(context, title, body, bitmap, pendingIntent).build());

            EventBus.getDefault().post(new NewNotificationEvent());
        }
    }

}
