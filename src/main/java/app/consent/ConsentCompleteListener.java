/*
 * Forwards a consent-gathering result, including a null form error, to the ConsentGatherer it was
 * built with.
 */
package app.consent;

import com.google.android.ump.FormError;

public final class ConsentCompleteListener {
    public final ConsentGatherer owner;

    public ConsentCompleteListener(ConsentGatherer owner) {
        this.owner = owner;
    }

    public final void onConsentGatheringComplete(FormError formError) {
        ConsentGatherer owner = this.owner;
        owner.onConsentGatheringComplete(formError);
    }
}
