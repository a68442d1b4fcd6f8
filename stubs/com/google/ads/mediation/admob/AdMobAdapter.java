// Stand-in for the Google Mobile Ads SDK class com.google.ads.mediation.admob.AdMobAdapter,
// written for this app's callers: they only use AdMobAdapter.class as the key of
// AdRequest.Builder.addNetworkExtrasBundle (extras "npa" = "1").
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
