/*
 * Runs when Firebase Cloud Messaging delivers a message or a new token. Each message's data map is
 * copied into launcher extras and shown as a notification with a custom sound; nothing is fetched,
 * since the extras carry only ids, a type and a URL.
 */
package com.alterix.biju.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alterix.biju.R;
import com.alterix.biju.common.SessionManager;
import com.alterix.biju.splash.SplashActivity;

import java.util.Map;

/**
 * Keeps the FCM token and turns each data message into a notification that opens the launcher,
 * which loads the user and hands the extras HomeActivity.checkActivityType reads on to home.
 */
public class BijuMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "biju_notifications";

    /**
     * An absent id counts as 0, which HomeActivity also uses as its default.
     */
    private static int toInt(String value) {
        // "42" gives 42 and null gives 0; a non-numeric value such as "abc" throws
        // NumberFormatException out of onMessageReceived, so no notification is shown.
        return value == null ? 0 : Integer.parseInt(value);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK with NEW_TASK drops any running task, so a tap starts the app fresh from the
        // splash screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from_activity", "pushNotification");
        intent.putExtra("notification_type", data.get("notification_type"));
        intent.putExtra("article_id", toInt(data.get("article_id")));
        intent.putExtra("biju_message_id", toInt(data.get("biju_message_id")));
        intent.putExtra("social_url", data.get("social_url"));
        // Each notification gets its own id and request code, so an older one keeps its extras.
        int notificationId = (int) System.currentTimeMillis();
        // Android 12 and later require a mutability flag on a PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri sound = Uri.parse("android.resource://" + getPackageName() + "/raw/shank");
        // Channels exist only from API 26; recreating an existing channel id leaves its earlier
        // sound and importance in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setSound(sound)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat.from(this).notify(notificationId, builder.build());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The session keeps only the latest token.
        new SessionManager(this).storeFcmToken(token);
    }
}
