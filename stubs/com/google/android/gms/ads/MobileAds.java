// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.MobileAds, written for
// this app's callers (MyApplication and the screens initialise the SDK; MyApplication logs the
// version). There is no ad server here: initialisation only reports completion.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Domain of the errors the SDK itself reports (real value). */
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    /**
     * Like the real SDK, the listener (which may be null) is called later on the main thread.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        InitializationStatus status = new InitializationStatus() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    /** The stand-in has no SDK version of its own, so it reports 0.0.0. */
    public static VersionInfo getVersion() {
        return new VersionInfo(0, 0, 0);
    }
}
