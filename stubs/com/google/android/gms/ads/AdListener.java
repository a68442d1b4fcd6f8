// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdListener, written for
// this app's callers (banner listeners such as app.ads2.BannerAdListener2 override onAdLoaded and
// onAdFailedToLoad).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }
}
