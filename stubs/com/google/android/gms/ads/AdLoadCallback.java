// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdLoadCallback, written
// for this app's callers: the base of InterstitialAdLoadCallback and
// AppOpenAd.AppOpenAdLoadCallback, whose onAdLoaded / onAdFailedToLoad the app overrides.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
