/*
 * Sets up the whole process: stores a static application context, registers itself for activity
 * callbacks and process lifecycle events, initialises Mobile Ads and Remote Config, and creates
 * the AppOpenAdHolder. onActivityStarted records the current activity while no ad is showing and
 * starts BackgroundSoundService when BibleWords starts with music on. onMoveToForeground, run when
 * the process comes to the foreground, either shows a loaded app open ad on the current activity
 * or asks the holder to load one. The ad is shown only when the Remote Config key appopen_23 is
 * "on" and splashstatus is "notseen".
 */
package com.selrito.daily.biblewords;

import app.ads.AppOpenAdHolder;
import app.ads.FullScreenAdCallback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;


import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;


import app.ads2.ScreenConstantReader;

/*
    MyApplication Class
    Registers activity lifecycle callbacks, initializes the Google Mobile Ads SDK
    and shows a Google Mobile Ads App Open ad when the app moves to the foreground.
     */

public final class MyApplication extends MultiDexApplication
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static application context, null until onCreate runs.
     */
    public static Context appContext;

    public AppOpenAdHolder appOpenAdManager;
    /**
     * Target activity for the app open ad; it is not replaced while an ad is showing.
     */
    public Activity currentActivity;
    public final  String adUnitIdPrimary;
    public final  String adUnitIdSecondary;
    /**
     * Starts as "on", then is overwritten from Remote Config in onCreate and again on each
     * foreground event.
     */
    public String  appOpenAdEnabled="on";
    public FirebaseRemoteConfig remoteConfig;


    public MyApplication() {
        adUnitIdPrimary = "YOUR_APP_OPEN_AD_UNIT_ID";
        adUnitIdSecondary = "YOUR_SECOND_AD_UNIT_ID";
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext,
                "applicationContext");
        appContext = applicationContext;
        // Registered in onCreate so that every activity start after this point reaches
        // onActivityStarted.
        this.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)this);
        remoteConfig= FirebaseRemoteConfig.getInstance();



        Log.d("MyApplication", "Google Mobile Ads SDK Version: "+ MobileAds.getVersion());




        ScreenConstantReader initializationStatus =new ScreenConstantReader(5);
        MobileAds.initialize(this,initializationStatus);



        Intrinsics.checkNotNull(remoteConfig);
        // Compared case-sensitively with "on" later; any other value disables the ad.
        appOpenAdEnabled=remoteConfig.getString("appopen_23");


        // ON_START for the process arrives when the app's first activity becomes visible after all
        // were stopped, which triggers onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Until this is set, onActivityStarted and onMoveToForeground throw an uninitialized
        // property exception.
        this.appOpenAdManager = new AppOpenAdHolder(this);

        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        // Fills processInfo with this process's current memory and importance state.
        ActivityManager.getMyMemoryState(processInfo);

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AppOpenAdHolder adManager = this.appOpenAdManager;
        if (adManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
        }

        // While an ad is showing, the ad's own activity start does not replace the app activity
        // the ad was shown on.
        if (!adManager.isShowingAd) {
            this.currentActivity = activity;
        }

        SharedPreferences preferences = this.getSharedPreferences("com.selrito.daily", MODE_PRIVATE);
        // Music is treated as on unless the stored value is something else.
        String musicstatus = preferences.getString("musicstatus","on");

        // Checks currentActivity, not the parameter, so while an ad is showing the earlier
        // activity decides whether music starts.
        if (currentActivity instanceof BibleWords) {
            if (StringsKt.equals(musicstatus, "on", false)) {
                Log.d("Musicstatus_myapp", "start");
                try {
                    Intent serviceIntent = new Intent((Context) this, BackgroundSoundService.class);
                    // If the service is already running, this only delivers another onStartCommand
                    // and does not recreate it.
                    startService(serviceIntent);
                } catch (Exception e) {
                    // Failures to start the music service are ignored
                }
            }
        }
    }



    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        // Reread on every foreground event; with ignoreCase false, "On" or "ON" does not match.
        if (StringsKt.equals(appOpenAdEnabled = remoteConfig.getString("appopen_23"), "on", false)) {
            Activity activity = this.currentActivity;
            if (activity != null) {
                AppOpenAdHolder adManager = this.appOpenAdManager;
                if (adManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
                }

                // Empty action handed to the full-screen callback.
                Runnable adPayload = () -> { };
                if (adManager.isShowingAd) {
                    Log.d("MyApplication", "The app open ad is already showing.");
                } else if (!adManager.isAdAvailable()) {
                    Log.d("MyApplication", "The app open ad is not ready yet.");
                    // Nothing is shown on this foreground event; a later one can show the ad once
                    // loading has finished.
                    adManager.loadAd(activity);
                } else {
                    AppOpenAd appOpenAd = adManager.ad;
                    Intrinsics.checkNotNull(appOpenAd);
                    // The callback is attached before show so that it receives this ad's dismissal
                    // and failure events.
                    appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(adManager, adPayload, activity, 0));
                    MyApplication application = adManager.application;
                    String splashStatus = application.getSharedPreferences("com.selrito.daily", MODE_PRIVATE)
                            .getString("splashstatus", "seen");
                    // Only show the ad once the splash screen has not been seen yet
                    if (StringsKt.equals(application.appOpenAdEnabled, "on", false)
                            && StringsKt.equals(splashStatus, "notseen", false)) {
                        // Set before show so that the ad activity's start does not overwrite
                        // currentActivity in onActivityStarted.
                        adManager.isShowingAd = true;
                        AppOpenAd adToShow = adManager.ad;
                        Intrinsics.checkNotNull(adToShow);
                        adToShow.show(activity);
                    }
                }
            }
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before code from secondary dex files is
        // loaded.
        MultiDex.install(this);
    }
}
