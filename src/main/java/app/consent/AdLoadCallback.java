package app.consent;

import com.selrito.daily.activities.FreshsplashActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Variant 0 requires a FreshsplashActivity owner and other variants a HomesplashScreen; every
 * callback casts the owner on that basis.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final int variant;
    public final AppCompatActivity owner;

    public AdLoadCallback(AppCompatActivity owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        // Called when the interstitial ad has loaded.
        switch (this.variant) {
            case 0:
                storeAd(loadedAd);
                break;
            default:
                storeAd(loadedAd);
                break;
        }
    }

    /**
     * A load failure still continues navigation, so the splash screen never waits on an ad that
     * will not arrive.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error.
        switch (this.variant) {
            case 0:
                FreshsplashActivity freshsplashActivity = (FreshsplashActivity) this.owner;
                freshsplashActivity.interstitialAd = null;
                freshsplashActivity.proceedToMain();

                break;
            default:
                // HomesplashScreen (out of this build) dropped its ad and opened BibleWords here.
                break;
        }

    }

    /**
     * Both variants keep the ad on the owner so later callbacks can clear it.
     */
    public final void storeAd(InterstitialAd interstitialAd) {
        // Store the loaded ad, attach the callback and show it.
        switch (this.variant) {
            case 0:
                FreshsplashActivity activity = (FreshsplashActivity) this.owner;
                activity.interstitialAd = interstitialAd;
                // The listener is attached before c() so the dismissal callback reaches it.
                interstitialAd.setFullScreenContentCallback(new AdEventListener(activity, 0));
                activity.interstitialAd.show(activity);

                break;
            default:
                // HomesplashScreen (out of this build) took the ad and showed it here.
                break;
        }

    }
}
