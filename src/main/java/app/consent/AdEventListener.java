package app.consent;

import com.google.android.gms.ads.AdError;

import android.util.Log;

import com.selrito.daily.activities.FreshsplashActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Variant 0 expects a FreshsplashActivity owner and any other variant a HomesplashScreen; the
 * wrong pairing fails with ClassCastException.
 */
public final class AdEventListener extends FullScreenContentCallback {
    public final int variant;
    public final AppCompatActivity owner;

    public AdEventListener(AppCompatActivity owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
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
     * Variants 0 and 1 react to a show failure, by dropping the ad and moving on.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        switch (this.variant) {
            case 1:
                Log.i("Adissue", adError.getMessage());
                // HomesplashScreen (out of this build) dropped its ad and opened BibleWords here.
                break;
            case 0:
                FreshsplashActivity failedSplashActivity = (FreshsplashActivity) this.owner;
                failedSplashActivity.interstitialAd = null;
                failedSplashActivity.proceedToMain();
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
    public final void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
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
}
