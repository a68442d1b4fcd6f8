// Stand-in for the UMP SDK interface com.google.android.ump.ConsentForm, written for this app's
// callers: only its nested dismissal listener is used (by
// UserMessagingPlatform.loadAndShowConsentFormIfRequired from the consent manager).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
