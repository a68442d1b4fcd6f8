// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.FullScreenContentCallback,
// written for this app's callers (app.ads.FullScreenAdCallback and the screens' interstitial
// callbacks override these three events).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
