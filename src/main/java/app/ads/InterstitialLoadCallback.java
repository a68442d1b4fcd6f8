/*
 * Receives the result of an interstitial load started by PageSwipeListener or by this class's own
 * retry. A loaded ad is stored in the activity's fullscreenAd with an InterstitialCallback of the
 * same id attached. On failure, id 0 clears fullscreenAd and issues one more load with an id 1
 * callback. That callback's own failure only clears the field, so retries stop after one.
 */
package app.ads;

import android.text.TextUtils;

import com.selrito.daily.biblewords.BibleWords;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.text.StringsKt;
import util.DebugLog;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int id;
    public final BibleWords activity;

    public InterstitialLoadCallback(BibleWords activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    /**
     * Casts its argument and forwards it to onAdLoaded; an argument that is not an InterstitialAd
     * throws ClassCastException.
     */
    public final void onSuccess(Object ad) {
        switch (this.id) {
            case 0:
                onAdLoaded((InterstitialAd) ad);
                return;
            default:
                onAdLoaded((InterstitialAd) ad);
                return;
        }
    }

    public final void onAdLoaded(InterstitialAd ad) {
        switch (this.id) {
            case 0:
                this.activity.fullscreenAd = ad;
                // The content callback takes the same id as this load callback, so an id 0 load
                // yields an InterstitialCallback with id 0.
                ad.setFullScreenContentCallback(new InterstitialCallback(this.activity, 0));
                return;
            default:
                this.activity.fullscreenAd = ad;
                ad.setFullScreenContentCallback(new InterstitialCallback(this.activity, 1));
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (this.id) {
            case 0:
                this.activity.fullscreenAd = null;
                AdRequest adRequest;
                // The request is personalized only when consentStatus is non-empty and is not
                // non_personalized, ignoring case; a null or empty status gets the npa=1 extras
                // bundle, as non_personalized does.
                if (!StringsKt.equals(this.activity.consentStatus, "non_personalized", true) && !TextUtils.isEmpty(this.activity.consentStatus)) {
                    AdRequest.Builder holder = new AdRequest.Builder();
                    adRequest = holder.build();
                } else {
                    AdRequest.Builder holder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, DebugLog.extrasOf("npa", "1"));
                    adRequest = holder.build();
                }
                // A failed first load retries once with a callback that does not retry again.
                InterstitialLoadCallback ad = new InterstitialLoadCallback(this.activity, 1);
                // The retry uses the activity's NormalInterstitialAdUnitId, not the remote-config
                // unit id used by the first load.
                InterstitialAd.load(this.activity, this.activity.NormalInterstitialAdUnitId, adRequest, ad);
                return;
            default:
                this.activity.fullscreenAd = null;
                return;
        }
    }
}
