// Stand-in for the Google Play Billing class com.android.billingclient.api.ConsumeParams (and its
// Builder), written for this app's callers (CategoryAdapter / UserAdapter build one with
// newBuilder().setPurchaseToken(..).build(); nothing consumes it).
package com.android.billingclient.api;

public final class ConsumeParams {
    private ConsumeParams() {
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

        public ConsumeParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            return new ConsumeParams();
        }
    }
}
