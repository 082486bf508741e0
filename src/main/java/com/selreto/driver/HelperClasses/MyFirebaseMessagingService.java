/*
 * Receives Firebase Cloud Messaging pushes and turns the notification payload of each into a local
 * system notification that opens MainActivity when tapped. onMessageReceived takes the title and
 * body from a notification payload, when one is present, and passes them to showNotification.
 * showNotification builds the notification and attaches a PendingIntent that carries the title and
 * body as extras. On Android 8+ it creates the channel on first use, then posts the notification
 * under a fixed id. onNewToken only logs that a token arrived.
 */
package com.selreto.driver.HelperClasses;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.selreto.driver.MainActivity;
import com.selreto.driver.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The builder and the channel lookup and creation use the same id, so notifications land in
     * the channel created in showNotification.
     */
    private static final String CHANNEL_ID = "your_channel_id";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            showNotification(title, body);

        }
        if (remoteMessage.getData() != null && !remoteMessage.getData().isEmpty()) {
            String jsonData = remoteMessage.getData().toString();

            // Parse JSON to check if it's valid
            try {
                JSONObject jsonObject = new JSONObject(jsonData);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        int dataSize = remoteMessage.getData().size();

    }

    private void showNotification(String title, String body) {
        // PRIORITY_HIGH only affects devices below Android 8; from Android 8 on, the channel's
        // IMPORTANCE_HIGH decides how the notification is shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.driver_logo)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH); // Set priority to HIGH


        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already on top, it receives this intent through onNewIntent instead
        // of a new instance starting, and any activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("title", title);
        intent.putExtra("message", body);
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 (API 31) and
        // above. FLAG_UPDATE_CURRENT puts this message's extras into the one kept for request 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = getSystemService(NotificationManager.class);

        // NotificationChannel exists only from API 26, so older devices post without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel if it doesn't exist

            NotificationChannel existingChannel  = notificationManager.getNotificationChannel(CHANNEL_ID);
            // The channel is created once; after that its importance, light and vibration can no
            // longer be changed from code, so edits to these lines reach only fresh installs.
            if (existingChannel == null) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Some Description", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLightColor(getColor(R.color.green));
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // The fixed id 0 makes every new message replace the previous notification instead of
        // stacking beside it.
        notificationManager.notify(0, builder.build());

    }

    // Called automatically when a new token is generated.
    @Override
    public void onNewToken(String token) {
        // Only the arrival of a token is logged; the token value itself is not written out or
        // stored by this method.
        super.onNewToken(token);
        Log.e("FCM_TOKEN", "New FCM token received");
    }

}
