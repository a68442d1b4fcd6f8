/*
 * Static helpers that build or look up notification channels and set a few BitmapFactory.Options
 * and Canvas members, mostly one platform call each. Creators and lookups share the same id
 * strings. Once a channel is registered with NotificationManager, getFcmFallbackChannel and
 * getAvailabilityChannel find the channel made by the matching create method.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class NotificationChannels {
    public static NotificationChannel createWebAppChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, as in the availability and reminder
        // channels.
        return new NotificationChannel("notification_channel", "web_app", 4);
    }

    public static Notification.Builder createAssetPackNotificationBuilder(Context context) {
        return new Notification.Builder(context, "playcore-assetpacks-service-notification-channel");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static void noOp() {
    }

    public static NotificationChannel getFcmFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFcmFallbackChannel(String name) {
        // Importance 3 is IMPORTANCE_DEFAULT, one step below the high-importance channels.
        return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAssetPackServiceChannel(String name) {
        // Importance 2 is IMPORTANCE_LOW. The id matches the one in
        // createAssetPackNotificationBuilder, so that builder's notifications post to this
        // channel.
        return new NotificationChannel("playcore-assetpacks-service-notification-channel", name, 2);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // A null inPreferredColorSpace lets the decoder choose the color space itself.
        options.inPreferredColorSpace = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static NotificationChannel createReminderChannel() {
        return new NotificationChannel("Bible123", "BibleReminder", 4);
    }
}
