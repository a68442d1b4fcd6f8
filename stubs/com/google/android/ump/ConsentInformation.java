// Stand-in for the UMP SDK type com.google.android.ump.ConsentInformation (an interface in the
// real SDK, a class here), written for this app's callers: FreshsplashActivity requests an update
// and checks canRequestAds(); the overflow menus show "privacy options" by getConsentStatus(); the
// consent manager resets it.
// There is no consent server: every update succeeds with consent NOT_REQUIRED, so no form is ever
// needed. Like the real SDK, the state is kept in the app's default SharedPreferences (keys
// "consent_status" and "stored_info", cleared with "consent_type" by reset()), so it survives
// restarts and app.consent.ConsentManager's own reset clears the same keys.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        // The default SharedPreferences file (what PreferenceManager.getDefaultSharedPreferences opens).
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    /** The answer is stored, then the success listener is called, later on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            preferences.edit()
                    .putInt("consent_status", ConsentStatus.NOT_REQUIRED)
                    .putString("stored_info", "{\"tag_for_under_age_of_consent\":"
                            + params.tagForUnderAgeOfConsent + "}")
                    .apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    /** False until an update has succeeded (on this or an earlier launch), as in the real SDK. */
    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    public int getConsentStatus() {
        return preferences.getInt("consent_status", ConsentStatus.UNKNOWN);
    }

    public void reset() {
        preferences.edit()
                .remove("stored_info")
                .remove("consent_status")
                .remove("consent_type")
                .apply();
    }
}
