// Stand-in for the Google Play Billing class com.android.billingclient.api.AcknowledgePurchaseParams
// (and its Builder), written for this app's callers
// (newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build()).
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // The token is checked, then dropped; the library's params keep it for
            // getPurchaseToken.
            return new AcknowledgePurchaseParams();
        }
    }
}
