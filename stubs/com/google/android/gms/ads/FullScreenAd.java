// Part of the Google Mobile Ads stand-in, not a class of the SDK: what the stand-in's
// InterstitialAd and AppOpenAd share. There is no ad server: a load with an ad unit reports a
// loaded ad, one without reports a load failure; show reports "shown" then "dismissed", as if the
// user closed the ad at once. Like the real ads, one object can be shown only once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    /** Posts the load's result on the main thread: a failure for an empty ad unit id, else ad. */
    protected static <AdT> void postLoad(String adUnitId, AdLoadCallback<AdT> loadCallback, AdT ad) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(adUnitId)) {
            main.post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                    "Invalid request: the ad unit ID is empty.", MobileAds.ERROR_DOMAIN)));
        } else {
            main.post(() -> loadCallback.onAdLoaded(ad));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /**
     * The events are posted on the main thread and go to the callback set at that time (some
     * callers set it just after show).
     */
    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        if (shown) {
            main.post(() -> {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown.", MobileAds.ERROR_DOMAIN));
                }
            });
            return;
        }
        shown = true;
        main.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        });
        main.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
