package app.consent;

import w1.j_2;

public final class ConsentCompleteListener {
    public final ConsentGatherer owner;

    public ConsentCompleteListener(ConsentGatherer owner) {
        this.owner = owner;
    }

    /**
     * A null formError means gathering finished without an error.
     */
    public final void onConsentGatheringComplete(j_2 formError) {
        ConsentGatherer owner = this.owner;
        owner.onConsentGatheringComplete(formError);
    }
}
