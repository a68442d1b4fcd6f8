/*
 * Ends the app-open fallback chain. On success it stores the ad, clears isLoading and stamps
 * loadTimeMillis on the shared holder. On failure it only clears isLoading and logs, starting no
 * further load.
 */
package app.ads;

import com.selrito.daily.biblewords.MyApplication;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import util.DebugLog;

public final class FallbackAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final MyApplication app;
    public final AppOpenAdHolder holder;

    public FallbackAdLoadCallback(AppOpenAdHolder holder, MyApplication app) {
        this.holder = holder;
        this.app = app;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        this.holder.ad = ad;
        this.holder.isLoading = false;
        this.holder.loadTimeMillis = new Date().getTime();
        DebugLog.log("onAdLoaded.", this.app.appOpenAdEnabled, "MyApplication");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing isLoading lets the next AppOpenAdHolder.loadAd call start the chain again from
        // the remote-config unit.
        this.holder.isLoading = false;
        DebugLog.log("onAdFailedToLoad: ", loadAdError.getMessage(), "MyApplication-- All");
    }
}
