// Stand-in for the Firebase Cloud Messaging class
// com.google.firebase.messaging.FirebaseMessagingService, written for this app's
// FirebaseMessageReceiver, which overrides onMessageReceived and onNewToken. There is no FCM
// connection here: nothing calls them but the app's own code or a test
// (e.g. onMessageReceived(new RemoteMessage(bundle))).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
