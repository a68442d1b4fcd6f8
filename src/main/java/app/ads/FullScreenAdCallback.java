/*
 * Handles full-screen ad events for two callers, chosen by kind. For kind 0 the owner is an
 * AppOpenAdHolder, the payload a Runnable and the third argument an Activity. When the ad is
 * dismissed or fails to show, it drops the used ad, runs the Runnable and preloads the next ad.
 * Any other kind serves an interstitial on BibleWords: the payload is a screen name opened after
 * the ad, and the third argument is a ProgressDialog dismissed when showing fails.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.selrito.daily.biblewords.BibleWords;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import util.DebugLog;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final Object owner;
    /**
     * Typed as Object because its meaning depends on kind: an Activity for kind 0, a
     * ProgressDialog otherwise.
     */
    public final Object activity;
    public final int kind;
    public final Object payload;

    public FullScreenAdCallback(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
        this.activity = obj3;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                AppOpenAdHolder appOpenAdHolder = (AppOpenAdHolder) obj2;
                // The ad must be cleared before loadAd runs. Otherwise isAdAvailable would still
                // see the shown ad as fresh, and loadAd would return without loading.
                appOpenAdHolder.ad = null;
                appOpenAdHolder.isShowingAd = false;
                Log.d("MyApplication", "onAdDismissedFullScreenContent.");
                ((Runnable) obj).run();
                appOpenAdHolder.loadAd((Activity) this.activity);
                return;
            default:
                BibleWords bibleWords = (BibleWords) obj2;
                bibleWords.interstitialAd = null;
                Log.d("swipe", "onAdDismissedFullScreenContent: ");
                // The target screen opens only after the interstitial closes.
                bibleWords.openScreen((String) obj);
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.kind;
        Object obj = this.activity;
        Object obj2 = this.payload;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                AppOpenAdHolder appOpenAdHolder = (AppOpenAdHolder) obj3;
                appOpenAdHolder.ad = null;
                appOpenAdHolder.isShowingAd = false;
                DebugLog.log("onAdFailedToShowFullScreenContent: ", adError.getMessage(), "MyApplication");
                ((Runnable) obj2).run();
                appOpenAdHolder.loadAd((Activity) obj);
                return;
            default:
                Log.i("Adissue", adError.getMessage());
                BibleWords bibleWords = (BibleWords) obj3;
                bibleWords.interstitialAd = null;
                bibleWords.openScreen((String) obj2);
                ((ProgressDialog) obj).dismiss();
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                Log.d("MyApplication", "onAdShowedFullScreenContent.");
                return;
            default:
                Log.d("TAG", "The ad was shown.");
                return;
        }
    }
}
