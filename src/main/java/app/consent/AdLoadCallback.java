package app.consent;

import com.selrito.daily.activities.FreshsplashActivity;
import com.selrito.daily.activities.HomesplashScreen;

import d.n_2;

import x2.i_2;

import F2.a_2;

/**
 * Variant 0 requires a FreshsplashActivity owner and other variants a HomesplashScreen; every
 * callback casts the owner on that basis.
 */
public final class AdLoadCallback extends F2.b_2 {
    public final int variant;
    public final n_2 owner;

    public AdLoadCallback(n_2 owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void A(Object loadedAd) {
        // Called when the interstitial ad has loaded.
        switch (this.variant) {
            case 0:
                storeAd((a_2) loadedAd);
                break;
            default:
                storeAd((a_2) loadedAd);
                break;
        }
    }

    /**
     * A load failure still continues navigation, so the splash screen never waits on an ad that
     * will not arrive.
     */
    @Override
    public final void z(i_2 loadAdError) {
        // Handle the error.
        switch (this.variant) {
            case 0:
                FreshsplashActivity freshsplashActivity = (FreshsplashActivity) this.owner;
                freshsplashActivity.interstitialAd = null;
                freshsplashActivity.proceedToMain();

                break;
            default:
                HomesplashScreen homesplashScreen = (HomesplashScreen) this.owner;
                homesplashScreen.interstitialAd = null;
                homesplashScreen.openBibleWords();

                break;
        }

    }

    /**
     * Both variants keep the ad on the owner so later callbacks can clear it.
     */
    public final void storeAd(a_2 interstitialAd) {
        // Store the loaded ad, attach the callback and show it.
        switch (this.variant) {
            case 0:
                FreshsplashActivity activity = (FreshsplashActivity) this.owner;
                activity.interstitialAd = interstitialAd;
                // The listener is attached before c() so the dismissal callback reaches it.
                interstitialAd.b(new AdEventListener(activity, 0));
                activity.interstitialAd.c(activity);

                break;
            default:
                HomesplashScreen homesplashScreen = (HomesplashScreen) this.owner;
                homesplashScreen.interstitialAd = interstitialAd;
                interstitialAd.c(homesplashScreen);
                homesplashScreen.interstitialAd.b(new AdEventListener(homesplashScreen, 1));

                break;
        }

    }
}
