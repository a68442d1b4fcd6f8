// Stand-in for the Google Play Billing interface
// com.android.billingclient.api.BillingClientStateListener, written for this app's callers
// (BillingSetupHandler / BillingSetupListener implement onBillingSetupFinished only; the stand-in
// never disconnects, so the real onBillingServiceDisconnected is left out).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
