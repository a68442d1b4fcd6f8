// Stand-in for the Google Play Billing interface
// com.android.billingclient.api.PurchasesUpdatedListener, written for this app's callers (the
// premium screens and adapters implement it; BillingClient.launchBillingFlow answers through it).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
