/*
 * Handles banner load failures by replacing the activity's banner with a fresh AdView and retrying
 * under another ad unit. Mode 0 retries with fullscreenAdUnitId and attaches a mode-1 callback. A
 * failure of that retry then retries once more with rewardAdUnitId under BannerAdListener, ending
 * the chain this class drives. Both branches build the request the same way, adding the
 * non-personalized flag unless a consent status other than non_personalized is stored. Only mode 0
 * reacts to a successful load, and only by logging.
 */
package app.alnotia.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.selrito.daily.alnotia.AlnoTia;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads2.BannerAdListener;
import util.DebugLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BannerAdCallback extends AdListener {

    /**
     * 0 for the first failure, any other value for the failure of the retry that mode 0 started.
     */
    public final int mode;
    public final AlnoTia activity;

    public BannerAdCallback(AlnoTia activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int i = mode;
        AlnoTia alnoTia = activity;
        switch (i) {
            case 0:
                int i2 = AlnoTia.INITIAL_STATE;
                alnoTia.getClass();
                (alnoTia.bannerAdView = new AdView(alnoTia)).setAdUnitId(alnoTia.fullscreenAdUnitId);
                // Clearing the container first leaves only the new AdView in it, so repeated
                // failures don't stack banners.
                ViewGroup LinearLayout = alnoTia.bannerContainer;
                Intrinsics.checkNotNull(LinearLayout);
                LinearLayout.removeAllViews();
                ViewGroup LinearLayout2 = alnoTia.bannerContainer;
                Intrinsics.checkNotNull(LinearLayout2);
                LinearLayout2.addView(alnoTia.bannerAdView);
                AdRequest adRequest2;
                // TextUtils.isEmpty treats null as empty. A null, empty or non_personalized status
                // (any case) sends npa=1 to AdMob. Any other value, such as "personalized", sends
                // a plain request.
                if (!StringsKt.equals(alnoTia.consentStatus, "non_personalized", true) && !TextUtils.isEmpty(alnoTia.consentStatus)) {
                    AdRequest.Builder newBuilder = new AdRequest.Builder();
                    adRequest2 = newBuilder.build();
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, DebugLog.extrasOf("npa", "1"));
                    adRequest2 = builder.build();
                }
                // AdMob requires the size to be set before loadAd, so this order must stay.
                AdSize size = alnoTia.createAdSize();
                AdView adViewHolder2 = alnoTia.bannerAdView;
                Intrinsics.checkNotNull(adViewHolder2);
                adViewHolder2.setAdSize(size);
                AdView adViewHolder3 = alnoTia.bannerAdView;
                Intrinsics.checkNotNull(adViewHolder3);
                adViewHolder3.loadAd(adRequest2);
                AdView adViewHolder4 = alnoTia.bannerAdView;
                Intrinsics.checkNotNull(adViewHolder4);
                // A failure of this retry comes back to this class in mode 1.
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
                AdRequest adRequest;
                if (!StringsKt.equals(alnoTia.consentStatus, "non_personalized", true) && !TextUtils.isEmpty(alnoTia.consentStatus)) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    adRequest = builder.build();
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, DebugLog.extrasOf("npa", "1"));
                    adRequest = builder.build();
                }
                AdSize size2 = alnoTia.createAdSize();
                AdView bannerAdView = alnoTia.bannerAdView;
                Intrinsics.checkNotNull(bannerAdView);
                bannerAdView.setAdSize(size2);
                AdView bannerAdView2 = alnoTia.bannerAdView;
                Intrinsics.checkNotNull(bannerAdView2);
                bannerAdView2.loadAd(adRequest);
                AdView bannerAdView3 = alnoTia.bannerAdView;
                Intrinsics.checkNotNull(bannerAdView3);
                // A further failure is left to BannerAdListener, so this class doesn't retry
                // again.
                bannerAdView3.setAdListener(new BannerAdListener(14));
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        // Only the first-level listener logs. The mode-1 listener ignores successful loads.
        if (mode == 0) {
            Log.d("banner", "onCreate: ");
        }
    }

}
