/*
 * Reacts to banner ad results for two screens, with the type given at construction picking the
 * branch in both callbacks. On a TestamentsBible screen, types 0 and 1 rebuild the banner after a
 * failed load: they create a new AdView, make it the only child of the activity's ad container,
 * build a request that follows the stored consent status, set the size, load, and attach the next
 * listener. On a BibleWords screen a failure is only logged together with a remote config value. A
 * successful load only writes a log line, for types 0 and 2.
 */
package app.ads2;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.selrito.daily.Bible.TestamentsBible;
import com.selrito.daily.biblewords.BibleWords;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import util.DebugLog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import androidx.appcompat.app.AppCompatActivity;
import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * Banner ad listener chain. When type 0 fails, it rebuilds the banner with the banner ad unit and
 * installs a type 1 listener. When type 1 fails, it rebuilds once more and hands over to
 * BannerAdListener, which ends this class's chain.
 */
public final class BannerAdListener2 extends AdListener {

    // 0 = TestamentsBible, retries the banner ad unit
    // 1 = TestamentsBible, the retry failed as well
    // any other value = BibleWords
    public final int type;
    /**
     * Cast to TestamentsBible for types 0 and 1 and to BibleWords for every other type, so owner
     * must match type or onAdFailedToLoad throws ClassCastException.
     */
    public final AppCompatActivity owner;

    public BannerAdListener2(AppCompatActivity host, int idx) {
        this.type = idx;
        this.owner = host;
    }


    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int action = this.type;
        AppCompatActivity host = this.owner;
        switch (action) {
            case 0:
                TestamentsBible bible = (TestamentsBible) host;
                int defaultIndex = TestamentsBible.defaultIndex;
                bible.getClass();
                // A new AdView replaces the failed one; the Mobile Ads SDK lets an AdView's ad
                // unit ID and size be set only once, so the old view cannot be reconfigured.
                bible.bannerAdView = new AdView(bible);
                BaseAdView adView = bible.bannerAdView;
                adView.setAdUnitId(bible.getBannerAdUnitId());
                ViewGroup mainContainer = bible.adContainer;
                Intrinsics.checkNotNull(mainContainer);
                // Clearing the container first drops the failed view from the layout and leaves
                // the new banner as its only child.
                mainContainer.removeAllViews();
                ViewGroup mainContainer2 = bible.adContainer;
                Intrinsics.checkNotNull(mainContainer2);
                mainContainer2.addView(bible.bannerAdView);
                AdRequest bibleadRequest;
                // When consentStatus is empty, or StringsKt.equals matches it against "non_personalized",
                // the request carries npa=1 in its extras; otherwise it has no extras.
                if (!StringsKt.equals(bible.consentStatus, "non_personalized", true) && !TextUtils.isEmpty(bible.consentStatus)) {
                    AdRequest.Builder build = new AdRequest.Builder();
                    bibleadRequest = build.build();
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, DebugLog.extrasOf("npa", "1"));
                    bibleadRequest = builder.build();
                }
                // Size and ad unit are both set before loadAd, because an AdView needs both before
                // it can load.
                AdSize adSize = bible.getBannerAdSize();
                BaseAdView banner = bible.bannerAdView;
                Intrinsics.checkNotNull(banner);
                banner.setAdSize(adSize);
                BaseAdView loadingView = bible.bannerAdView;
                Intrinsics.checkNotNull(loadingView);
                loadingView.loadAd(bibleadRequest);
                BaseAdView listenerView = bible.bannerAdView;
                Intrinsics.checkNotNull(listenerView);
                // The new view gets a type 1 listener, so a second failure runs the case below
                // instead of this one again.
                listenerView.setAdListener(new BannerAdListener2(bible, 1));
                return;
            case 1:
                TestamentsBible bibleActivity = (TestamentsBible) host;
                int defaultIndex1 = TestamentsBible.defaultIndex;
                bibleActivity.getClass();
                bibleActivity.bannerAdView = new AdView(bibleActivity);
                BaseAdView adView1 = bibleActivity.bannerAdView;
                adView1.setAdUnitId(bibleActivity.getBannerAdUnitId());
                ViewGroup adContainer = bibleActivity.adContainer;
                Intrinsics.checkNotNull(adContainer);
                adContainer.removeAllViews();
                ViewGroup bannerAdContainer = bibleActivity.adContainer;
                Intrinsics.checkNotNull(bannerAdContainer);
                bannerAdContainer.addView(bibleActivity.bannerAdView);
                AdRequest bibleadRequest1;
                if (!StringsKt.equals(bibleActivity.consentStatus, "non_personalized", true) && !TextUtils.isEmpty(bibleActivity.consentStatus)) {
                    AdRequest.Builder build = new AdRequest.Builder();
                    bibleadRequest1 = build.build();
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, DebugLog.extrasOf("npa", "1"));
                    bibleadRequest1 = builder.build();
                }
                AdSize adSize1 = bibleActivity.getBannerAdSize();
                BaseAdView bannerAdView = bibleActivity.bannerAdView;
                Intrinsics.checkNotNull(bannerAdView);
                bannerAdView.setAdSize(adSize1);
                BaseAdView loadingView1 = bibleActivity.bannerAdView;
                Intrinsics.checkNotNull(loadingView1);
                loadingView1.loadAd(bibleadRequest1);
                BaseAdView adView2 = bibleActivity.bannerAdView;
                Intrinsics.checkNotNull(adView2);
                // From here on failures are reported to a BannerAdListener built with 1, not to
                // this class.
                adView2.setAdListener(new BannerAdListener(1));
                return;
            default:
                // This branch reloads nothing; it logs the error message and the remote config
                // string under "banneradid", joined by "--", with tag "bannerds". checkNotNull
                // throws if the activity's remoteConfig is still null.
                String reason = error.getMessage();
                FirebaseRemoteConfig remoteConfig = ((BibleWords) host).remoteConfig;
                Intrinsics.checkNotNull(remoteConfig);
                Object unit = remoteConfig.getString("banneradid");
                Log.d("bannerds", reason + "--" + unit);
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        // Type 1 and every value other than 0 and 2 do nothing on success; type 2 takes the
        // BibleWords branch when a load fails.
        int action = this.type;
        switch (action) {
            case 0:
                Log.d("banner", "onCreate: ");
                return;
            case 2:
                Log.d("bannerds", "Loaded");
                return;
            default:
                return;
        }
    }
}
