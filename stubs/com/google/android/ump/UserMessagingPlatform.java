// Stand-in for the UMP SDK class com.google.android.ump.UserMessagingPlatform, written for this
// app's callers (the consent manager gets the ConsentInformation and shows the consent form if one
// is required). The stand-in never requires a form (see ConsentInformation), so the form call only
// reports "dismissed without error".
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** The listener is called with a null error, later on the main thread. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        new Handler(Looper.getMainLooper()).post(
                () -> onConsentFormDismissedListener.onConsentFormDismissed(null));
    }
}
