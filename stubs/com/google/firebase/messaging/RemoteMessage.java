// Stand-in for the Firebase Cloud Messaging class com.google.firebase.messaging.RemoteMessage,
// written for this app's caller FirebaseMessageReceiver (getMessageId(), getNotification() with
// getTitle()/getBody()). Like the real class it wraps the message's Bundle (the extras of the FCM
// intent): "google.message_id" (or "message_id"), and the notification keys "gcm.n.title" /
// "gcm.n.body" (or the older "gcm.notification.title" / "gcm.notification.body"); a message is a
// notification message when "gcm.n.e" (or "gcm.notification.e") is "1" or it has a title or body.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public Notification getNotification() {
        String title = notificationValue("title");
        String body = notificationValue("body");
        if ("1".equals(notificationValue("e")) || title != null || body != null) {
            return new Notification(title, body);
        }
        return null;
    }

    private String notificationValue(String name) {
        String value = bundle.getString("gcm.n." + name);
        return value != null ? value : bundle.getString("gcm.notification." + name);
    }

    public static class Notification {
        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
