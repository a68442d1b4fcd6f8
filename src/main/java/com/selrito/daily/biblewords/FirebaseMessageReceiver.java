/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a custom
 * notification; data-only messages are only logged. The notification uses the
 * notification_collapsed layout, opens BibleWords when tapped, and always uses ID 0, so a new
 * message replaces the previous one. New tokens are only logged.
 */
package com.selrito.daily.biblewords;

import app.ads.NotificationChannels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.selrito.daily.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.FirebaseApp;

/*
   This class is used to handle notification that
   we get from firebase and notify it in the notification
   bar using custom layout.
   Layout used here is notification_collapsed (for collapsed notification)
   */

public final class FirebaseMessageReceiver extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Initialises the default Firebase app for this context on each message before the message
        // is read.
        FirebaseApp.initializeApp(this);
        String messageId = remoteMessage.getMessageId();
        Log.d("fcm", "onNewToken  :  " + messageId);

        // Messages without a notification block skip everything below and post nothing.
        if (remoteMessage.getNotification() != null) {
            Log.d("fcm", "onNewToken  :  " + Objects.requireNonNull(remoteMessage.getNotification()).
                    getBody());
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            Intrinsics.checkNotNull(notification);
            String notificationTitle = notification.getTitle();
            // A missing title or body throws NullPointerException here, so no notification is
            // posted for that message.
            Intrinsics.checkNotNull(notificationTitle);
            String notificationBody = Objects.requireNonNull(remoteMessage.getNotification()).getBody();
            Intrinsics.checkNotNull(notificationBody);
            Log.d("fcm", "onNewToken  :  " + notificationBody);


            Intent intent = new Intent(this, BibleWords.class);
            // If BibleWords is already in the task, the activities above it are cleared and it
            // comes to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT lets this pending intent fire only once; request code 0 is the same
            // for every message.
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    0/* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            // From Android 8 a notification only appears if a channel with this ID exists, which
            // the block below creates.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                    this.getApplicationContext(), "notification_channel");
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setAutoCancel(true);
            // Pattern is alternating wait and vibrate times in milliseconds: wait 1000, vibrate
            // 1000, wait 1000, and so on.
            notificationBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });
            // Updates to a notification already shown with this ID do not sound or vibrate again.
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setContentIntent(pendingIntent);
            RemoteViews remoteView = new RemoteViews(this.getApplicationContext().getPackageName(),
                    R.layout.notification_collapsed);
            remoteView.setTextViewText(R.id.tv_title_noti_col, notificationTitle);
            remoteView.setTextViewText(R.id.tv_message_noti_col, notificationBody);
            remoteView.setImageViewResource(R.id.img_app_logo, R.mipmap.ic_launcher);
            // The custom RemoteViews layout replaces the standard title and text layout in the
            // notification shade.
            notificationBuilder.setContent(remoteView);

            NotificationManager notificationManager = (NotificationManager)
                    this.getApplicationContext().
                            getSystemService(NOTIFICATION_SERVICE);
            // Channels exist only from API 26; creating a channel whose ID already exists does not
            // create a duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.noOp();
                NotificationChannel channel = NotificationChannels.createWebAppChannel();
                Intrinsics.checkNotNull(notificationManager);
                notificationManager.createNotificationChannel(channel);
            }
            Intrinsics.checkNotNull(notificationManager);
            // Fixed ID 0 means each new message overwrites the one already shown instead of adding
            // another.
            notificationManager.notify(0 /* ID of  notification */, notificationBuilder.build());
        }

    }

    @Override
    public final void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Log.d("fcm", "onNewToken  :  " + token);
    }
}
