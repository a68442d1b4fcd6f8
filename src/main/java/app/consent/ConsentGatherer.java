/*
 * Handles the end of consent gathering for a FreshsplashActivity by logging any form error and
 * then showing the splash only if the activity's consent manager says ads may be requested.
 */
package app.consent;

import android.util.Log;

import com.selrito.daily.activities.FreshsplashActivity;

import java.util.Arrays;

import com.google.android.ump.FormError;

public final class ConsentGatherer {
    public final FreshsplashActivity activity;

    public ConsentGatherer(FreshsplashActivity activity) {
        this.activity = activity;
    }

    public final void onConsentGatheringComplete(FormError formError) {
        if (formError != null) {
            String tag = "PackageManagerCompat";
            // Formats the error as its code, a colon and its message; a null error skips logging.
            String msg = String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()}, 2));
            Log.w(tag, msg);
        }
        FreshsplashActivity activity = this.activity;
        ConsentManager consentManager = activity.googleMobileAdsConsentManager;
        // Continue only once ads may be requested.
        if (consentManager.consentInformation.canRequestAds()) {
            // When ads cannot be requested, nothing further is done here.
            activity.showSplash();
        }
    }
}
