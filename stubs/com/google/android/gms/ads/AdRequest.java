// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdRequest (and its
// Builder), written for this app's callers: new AdRequest.Builder()
// [.addNetworkExtrasBundle(AdMobAdapter.class, extras)].build(), passed to AdView.loadAd,
// InterstitialAd.load and AppOpenAd.load. The stand-in sends no request to any ad server, so the
// network extras (e.g. "npa" = "1") change nothing and are not kept.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class AdRequest {
    /** Error code of a request the SDK rejects before loading (real value). */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass,
                Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
