// Stand-in for the UMP SDK class com.google.android.ump.UserMessagingPlatform, written for this
// app's callers (the consent manager gets the ConsentInformation and shows the consent form if one
// is required). There is no form UI: where consent is REQUIRED (see ConsentInformation) the form
// call stores it as OBTAINED, then reports "dismissed without error".
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** Where consent is REQUIRED the stand-in form stores it as OBTAINED; the listener is then called with a null error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        ConsentInformation information = getConsentInformation(activity);
        if (information.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            information.preferences.edit().putInt("consent_status", ConsentInformation.ConsentStatus.OBTAINED).apply();
        }
        onConsentFormDismissedListener.onConsentFormDismissed(null);
    }
}
