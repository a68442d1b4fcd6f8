package app.ads;

import android.util.Log;

import com.selrito.daily.biblewords.BibleWords;

import adcore.AdShowError;
import callbacks.FullScreenCallback;

public final class InterstitialCallback extends FullScreenCallback {
    public final int id;
    public final BibleWords activity;

    public InterstitialCallback(BibleWords activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onAdShowed() {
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
    public final void onAdFailedToShow(AdShowError adError) {
        switch (this.id) {
            case 0:
                this.activity.fullscreenAd = null;
                return;
            default:
                this.activity.fullscreenAd = null;
                return;
        }
    }

    @Override
    public final void onAdDismissed() {
        switch (this.id) {
            case 0:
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
