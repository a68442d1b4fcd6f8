/*
 * Caches one app-open ad. loadAd starts at most one asynchronous load at a time and passes the
 * result to AppOpenLoadCallback, which fills ad and loadTimeMillis or falls back to other ad
 * units. isAdAvailable accepts the cached ad only while it is young enough.
 */
package app.ads;

import android.app.Activity;

import com.selrito.daily.biblewords.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class AppOpenAdHolder {
    public final MyApplication application;
    public AppOpenAd ad;
    public boolean isLoading;
    public boolean isShowingAd;
    /**
     * Wall-clock time of the last successful load, set by the load callbacks and compared in
     * isAdAvailable.
     */
    public long loadTimeMillis;

    public AppOpenAdHolder(MyApplication application) {
        this.application = application;
    }

    public final boolean isAdAvailable() {
        // A loaded ad counts as usable for four hours.
        return this.ad != null && (new Date().getTime() - this.loadTimeMillis) < 14400000L;
    }

    public final void loadAd(Activity context) {
        if (this.isLoading || isAdAvailable()) {
            return;
        }
        this.isLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        MyApplication myApplication = this.application;
        FirebaseRemoteConfig configFetcher = myApplication.remoteConfig;
        AppOpenAd.load(context, configFetcher.getString("appopen_inter_adid_23"), request, new AppOpenLoadCallback(this, myApplication, context, 0));
    }
}
