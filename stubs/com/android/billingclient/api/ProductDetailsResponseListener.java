// Stand-in for the Google Play Billing interface
// com.android.billingclient.api.ProductDetailsResponseListener, written for this app's callers
// (app.ads.BillingCallback and the other product-details handlers implement it).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
