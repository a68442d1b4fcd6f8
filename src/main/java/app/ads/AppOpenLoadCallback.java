/*
 * Receives the result of an app-open ad load and walks a chain of fallback ad units. A kind-0
 * callback serves the load started by AppOpenAdHolder.loadAd. If that fails, it starts a load with
 * the application's primary unit and a kind-1 callback. If that also fails, it makes a last load
 * with the secondary unit under FallbackAdLoadCallback. Each success stores the ad and its load
 * time in the shared holder and clears isLoading.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.selrito.daily.biblewords.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import util.DebugLog;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final MyApplication app;
    public final AppOpenAdHolder holder;
    /**
     * Position in the fallback chain: 0 for the first attempt, any other value for the retry that
     * uses the primary unit.
     */
    public final int kind;
    public final Context context;

    public AppOpenLoadCallback(AppOpenAdHolder appOpenAdHolder, MyApplication myApplication, Context context, int i) {
        this.kind = i;
        this.holder = appOpenAdHolder;
        this.app = myApplication;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int i = this.kind;
        Context context = this.context;
        AppOpenAdHolder appOpenAdHolder = this.holder;
        switch (i) {
            case 0:
                // Clearing isLoading first means the check below depends only on isAdAvailable, so
                // a retry starts whenever no fresh ad is cached.
                appOpenAdHolder.isLoading = false;
                Log.d("MyApplication - High", "onAdFailedToLoad: " + loadAdError.getMessage());
                if (!appOpenAdHolder.isLoading && !appOpenAdHolder.isAdAvailable()) {
                    appOpenAdHolder.isLoading = true;
                    AdRequest request = new AdRequest.Builder().build();
                    MyApplication myApplication = appOpenAdHolder.application;
                    // Passing kind 1 sends a second failure to the default branch, which moves on
                    // to the secondary unit.
                    AppOpenAd.load(context, myApplication.adUnitIdPrimary, request, new AppOpenLoadCallback(appOpenAdHolder, myApplication, context, 1));
                    return;
                }
                return;
            default:
                appOpenAdHolder.isLoading = false;
                Log.d("MyApplication-Medium", "onAdFailedToLoad: " + loadAdError.getMessage());
                if (!appOpenAdHolder.isLoading && !appOpenAdHolder.isAdAvailable()) {
                    appOpenAdHolder.isLoading = true;
                    AdRequest request2 = new AdRequest.Builder().build();
                    MyApplication myApplication2 = appOpenAdHolder.application;
                    AppOpenAd.load(context, myApplication2.adUnitIdSecondary, request2, new FallbackAdLoadCallback(appOpenAdHolder, myApplication2));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        // Both branches store the ad the same way. The new loadTimeMillis starts the age window
        // that isAdAvailable checks.
        int i = this.kind;
        MyApplication myApplication = this.app;
        AppOpenAdHolder appOpenAdHolder = this.holder;
        switch (i) {
            case 0:
                appOpenAdHolder.ad = ad;
                appOpenAdHolder.isLoading = false;
                appOpenAdHolder.loadTimeMillis = new Date().getTime();
                DebugLog.log("onAdLoaded.", myApplication.appOpenAdEnabled, "MyApplication");
                return;
            default:
                appOpenAdHolder.ad = ad;
                appOpenAdHolder.isLoading = false;
                appOpenAdHolder.loadTimeMillis = new Date().getTime();
                DebugLog.log("onAdLoaded.", myApplication.appOpenAdEnabled, "MyApplication");
                return;
        }
    }
}
