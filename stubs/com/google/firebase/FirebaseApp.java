// Stand-in for the Firebase class com.google.firebase.FirebaseApp, written for this app's callers:
// FirebaseMessageReceiver initialises Firebase before handling a message
// (startup.ServiceInitializer.initialize(this) in the recovered code). The stand-in needs no
// FirebaseOptions; initializeApp returns the one default app.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    /**
     * Never null here, where Firebase returns null when no default options exist.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
