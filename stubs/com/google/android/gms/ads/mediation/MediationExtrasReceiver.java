// Stand-in for the Google Mobile Ads SDK marker interface
// com.google.android.gms.ads.mediation.MediationExtrasReceiver, written for this app's callers
// (AdRequest.Builder.addNetworkExtrasBundle takes a class that implements it, e.g. AdMobAdapter).
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
