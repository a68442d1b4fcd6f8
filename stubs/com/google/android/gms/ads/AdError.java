// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdError, written for
// this app's callers (onAdFailedToShowFullScreenContent / onAdFailedToLoad handlers read
// getMessage() and log the error as text).
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "{\"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\"}";
    }
}
