// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.interstitial.InterstitialAd,
// written for this app's callers (splash, navigation and swipe interstitials: load, then
// setFullScreenContentCallback and show). Loading and showing are the stand-in's FullScreenAd.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAd extends FullScreenAd {
    InterstitialAd() {
    }

    /** The result is posted on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        postLoad(adUnitId, loadCallback, new InterstitialAd() {
        });
    }
}
