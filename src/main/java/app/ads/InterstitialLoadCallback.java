package app.ads;

import android.text.TextUtils;

import com.selrito.daily.biblewords.BibleWords;

import adbuild.QueryBuilder;
import versioning.TaggedHolder;
import adrequest.AdLoadFailure;
import adrequest.AdQuery;
import interstitial.AdLoadListener;
import interstitial.FullscreenAd;
import text.StringUtils;
import utils.DebugLog;

public final class InterstitialLoadCallback extends AdLoadListener {
    public final int id;
    public final BibleWords activity;

    public InterstitialLoadCallback(BibleWords activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object ad) {
        switch (this.id) {
            case 0:
                onAdLoaded((FullscreenAd) ad);
                return;
            default:
                onAdLoaded((FullscreenAd) ad);
                return;
        }
    }

    public final void onAdLoaded(FullscreenAd ad) {
        switch (this.id) {
            case 0:
                this.activity.fullscreenAd = ad;
                ad.setFullScreenContentCallback(new InterstitialCallback(this.activity, 0));
                return;
            default:
                this.activity.fullscreenAd = ad;
                ad.setFullScreenContentCallback(new InterstitialCallback(this.activity, 1));
                return;
        }
    }

    @Override
    public final void onLoadFailed(AdLoadFailure adError) {
        switch (this.id) {
            case 0:
                this.activity.fullscreenAd = null;
                AdQuery adRequest;
                if (!StringUtils.equalsIgnoreCase(this.activity.consentStatus, "non_personalized", true) && !TextUtils.isEmpty(this.activity.consentStatus)) {
                    TaggedHolder holder = new TaggedHolder(29, 0);
                    adRequest = new AdQuery(holder);
                } else {
                    TaggedHolder holder = QueryBuilder.create(29, 0, DebugLog.extrasOf("npa", "1"));
                    adRequest = new AdQuery(holder);
                }
                // A failed first load retries once with a callback that does not retry again.
                InterstitialLoadCallback ad = new InterstitialLoadCallback(this.activity, 1);
                FullscreenAd.load(this.activity, this.activity.unusedAdUnitId, adRequest, ad);
                return;
            default:
                this.activity.fullscreenAd = null;
                return;
        }
    }
}
