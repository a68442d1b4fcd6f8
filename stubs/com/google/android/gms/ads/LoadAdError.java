// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.LoadAdError, written for
// this app's callers (AdListener / load-callback onAdFailedToLoad handlers). The real constructor
// also takes a cause and a ResponseInfo; this stand-in has neither.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
