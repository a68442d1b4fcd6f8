package app.alnotia.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.selrito.daily.alnotia.AlnoTia;
import com.google.android.gms.ads.AdView;

import adrequest.QueryBuilder;
import adsupport.AdEventListener;
import adsupport.AdLoadError;
import adsupport.AdViewHolder;
import adsupport.BannerRequest;
import adsupport.BannerSize;
import app.ads2.BannerAdListener;
import helpers.DebugLog;
import kotlin.jvm.internal.Intrinsics;
import textutil.StringUtils;
import versioning.TaggedHolder;

/**
 * Banner load listener. Mode 0 retries a failed load with a new banner on fullscreenAdUnitId and a
 * mode 1 listener. Mode 1 retries on rewardAdUnitId with BannerAdListener, so this class retries
 * at most twice.
 */
public final class BannerAdCallback extends AdEventListener {

    public final int mode;
    public final AlnoTia activity;

    public BannerAdCallback(AlnoTia activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError loadAdError) {
        int i = mode;
        AlnoTia alnoTia = activity;
        switch (i) {
            case 0:
                int i2 = AlnoTia.INITIAL_STATE;
                alnoTia.getClass();
                (alnoTia.bannerAdView = new AdView(alnoTia)).setAdUnitId(alnoTia.fullscreenAdUnitId);
                ViewGroup LinearLayout = alnoTia.bannerContainer;
                Intrinsics.checkNotNull(LinearLayout);
                LinearLayout.removeAllViews();
                ViewGroup LinearLayout2 = alnoTia.bannerContainer;
                Intrinsics.checkNotNull(LinearLayout2);
                LinearLayout2.addView(alnoTia.bannerAdView);
                BannerRequest adRequest2;
                // Ads are personalized only when npaSetting is non-empty and not
                // "non_personalized", ignoring case. Otherwise the request carries the extra
                // npa=1.
                if (!StringUtils.equals(alnoTia.npaSetting, "non_personalized", true) && !TextUtils.isEmpty(alnoTia.npaSetting)) {
                    TaggedHolder newBuilder = new TaggedHolder(29, 0);
                    adRequest2 = new BannerRequest(newBuilder);
                } else {
                    TaggedHolder builder = QueryBuilder.withExtras(29, 0, DebugLog.extrasOf("npa", "1"));
                    adRequest2 = new BannerRequest(builder);
                }
                // The size is set before the request is loaded.
                BannerSize size = alnoTia.createAdSize();
                AdViewHolder adViewHolder2 = alnoTia.bannerAdView;
                Intrinsics.checkNotNull(adViewHolder2);
                adViewHolder2.setAdSize(size);
                AdViewHolder adViewHolder3 = alnoTia.bannerAdView;
                Intrinsics.checkNotNull(adViewHolder3);
                adViewHolder3.loadRequest(adRequest2);
                AdViewHolder adViewHolder4 = alnoTia.bannerAdView;
                Intrinsics.checkNotNull(adViewHolder4);
                adViewHolder4.setAdListener(new BannerAdCallback(alnoTia, 1));
                return;
            default:
                int i3 = AlnoTia.INITIAL_STATE;
                alnoTia.getClass();
                (alnoTia.bannerAdView = new AdView(alnoTia)).setAdUnitId(alnoTia.rewardAdUnitId);
                ViewGroup banner = alnoTia.bannerContainer;
                Intrinsics.checkNotNull(banner);
                banner.removeAllViews();
                ViewGroup bannerContainer = alnoTia.bannerContainer;
                Intrinsics.checkNotNull(bannerContainer);
                bannerContainer.addView(alnoTia.bannerAdView);
                BannerRequest adRequest;
                // Same consent rule as mode 0: empty or "non_personalized" adds npa=1.
                if (!StringUtils.equals(alnoTia.npaSetting, "non_personalized", true) && !TextUtils.isEmpty(alnoTia.npaSetting)) {
                    TaggedHolder builder = new TaggedHolder(29, 0);
                    adRequest = new BannerRequest(builder);
                } else {
                    TaggedHolder builder = QueryBuilder.withExtras(29, 0, DebugLog.extrasOf("npa", "1"));
                    adRequest = new BannerRequest(builder);
                }
                BannerSize size2 = alnoTia.createAdSize();
                AdViewHolder bannerAdView = alnoTia.bannerAdView;
                Intrinsics.checkNotNull(bannerAdView);
                bannerAdView.setAdSize(size2);
                AdViewHolder bannerAdView2 = alnoTia.bannerAdView;
                Intrinsics.checkNotNull(bannerAdView2);
                bannerAdView2.loadRequest(adRequest);
                AdViewHolder bannerAdView3 = alnoTia.bannerAdView;
                Intrinsics.checkNotNull(bannerAdView3);
                bannerAdView3.setAdListener(new BannerAdListener(14));
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        // Mode 1 ignores a successful load.
        if (mode == 0) {
            Log.d("banner", "onCreate: ");
        }
    }

}
