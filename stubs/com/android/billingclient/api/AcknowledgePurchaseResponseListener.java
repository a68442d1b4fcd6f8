// Stand-in for the Google Play Billing interface
// com.android.billingclient.api.AcknowledgePurchaseResponseListener, written for this app's callers
// (the purchase handlers acknowledge a new purchase and pass such a listener).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
