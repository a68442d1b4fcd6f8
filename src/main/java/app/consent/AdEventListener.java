package app.consent;

import M2.k_2;

import android.util.Log;

import com.selrito.daily.activities.FreshsplashActivity;
import com.selrito.daily.activities.HomesplashScreen;

import d.n_2;

import R4.h_2;

/**
 * Variant 0 expects a FreshsplashActivity owner and any other variant a HomesplashScreen; the
 * wrong pairing fails with ClassCastException.
 */
public final class AdEventListener extends h_2 {
    public final int variant;
    public final n_2 owner;

    public AdEventListener(n_2 owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void u() {
        // Called when ad is shown.
        switch (this.variant) {
            case 0:
                Log.d("TAG", "The ad was shown.");
                break;
            default:
                Log.d("TAG", "The ad was shown.");
                break;
        }

    }

    /**
     * Only variant 1 reacts to a show failure, by dropping the ad and moving on.
     */
    @Override
    public final void t(k_2 adError) {
        // Called when ad fails to show.
        switch (this.variant) {
            case 1:
                Log.i("Adissue", (String) adError.c);
                HomesplashScreen homesplashScreen = (HomesplashScreen) this.owner;
                homesplashScreen.interstitialAd = null;
                homesplashScreen.openBibleWords();

                break;
            default:

                break;
        }

    }

    /**
     * The ad reference is cleared before navigating, so the activity no longer holds an ad that
     * has already been used.
     */
    @Override
    public final void s() {
        // Called when ad is dismissed.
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
}
