// Stand-in for the Google Mobile Ads SDK interface
// com.google.android.gms.ads.initialization.InitializationStatus, written for this app's callers
// (they receive it in onInitializationComplete and read nothing from it, so it has no members).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
