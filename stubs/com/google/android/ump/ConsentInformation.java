// Stand-in for the UMP SDK type com.google.android.ump.ConsentInformation (an interface in the
// real SDK, a class here), written for this app's callers: FreshsplashActivity requests an update
// and checks canRequestAds(); the overflow menus show "privacy options" by getConsentStatus(); the
// consent manager resets it.
// There is no consent server: an update succeeds with consent REQUIRED when the device's region
// (the SIM country, else the country of the device's locale, which the app's own language choice
// leaves as it is) is in the EEA or the UK, else NOT_REQUIRED; a debug geography of EEA or not-EEA
// in the request decides instead. Consent already OBTAINED stays so until reset(). Like the real SDK, the state is kept in the app's default SharedPreferences (keys
// "consent_status" and "stored_info", cleared with "consent_type" by reset()), so it survives
// restarts and app.consent.ConsentManager's own reset clears the same keys.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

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

    private static final List<String> EEA_AND_UK = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB");

    final SharedPreferences preferences;

    ConsentInformation(Context context) {
        // The default SharedPreferences file (what PreferenceManager.getDefaultSharedPreferences opens).
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    /** The answer is stored, then the success listener is called, later on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        int geography = params.consentDebugSettings == null ? 0 : params.consentDebugSettings.debugGeography;
        String country = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        if (country == null || country.isEmpty()) {
            country = Resources.getSystem().getConfiguration().getLocales().get(0).getCountry();
        }
        boolean required = geography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_DISABLED
                ? EEA_AND_UK.contains(country.toUpperCase(Locale.ROOT))
                : geography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        new Handler(Looper.getMainLooper()).post(() -> {
            preferences.edit()
                    .putInt("consent_status", !required ? ConsentStatus.NOT_REQUIRED
                            : getConsentStatus() == ConsentStatus.OBTAINED ? ConsentStatus.OBTAINED
                            : ConsentStatus.REQUIRED)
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
