/*
 * Full-screen callbacks for the interstitial held in the activity's fullscreenAd. Background music
 * stops when the ad appears and restarts when it is dismissed. fullscreenAd is cleared once the ad
 * is dismissed or fails to show, so the swipe listener never shows the same ad twice. Ids 0 and 1
 * behave alike, except that id 0 also logs on dismissal.
 */
package app.ads;

import android.util.Log;

import com.selrito.daily.biblewords.BibleWords;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final int id;
    public final BibleWords activity;

    public InterstitialCallback(BibleWords activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.id) {
            case 0:
                int i = BibleWords.DEFAULT_INDEX;
                this.activity.stopBackgroundMusic();
                Log.d("TAG", "The ad was shown.");
                return;
            default:
                int i2 = BibleWords.DEFAULT_INDEX;
                this.activity.stopBackgroundMusic();
                Log.d("TAG", "The ad was shown.");
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.id) {
            // Music is not restarted here: the ad never showed, so onAdShowedFullScreenContent did
            // not stop it.
            case 0:
                this.activity.fullscreenAd = null;
                return;
            default:
                this.activity.fullscreenAd = null;
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.id) {
            case 0:
                // Clearing the field before restarting music leaves PageSwipeListener to show
                // nothing until a new load stores a fresh ad.
                this.activity.fullscreenAd = null;
                Log.d("swipe", "onAdDismissedFullScreenContent: ");
                this.activity.startBackgroundMusic();
                return;
            default:
                this.activity.fullscreenAd = null;
                this.activity.startBackgroundMusic();
                return;
        }
    }
}
