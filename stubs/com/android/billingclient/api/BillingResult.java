// Stand-in for the Google Play Billing class com.android.billingclient.api.BillingResult, written
// for this app's callers (every billing callback reads getResponseCode(); 0 OK, 1 USER_CANCELED and
// 7 ITEM_ALREADY_OWNED are tested).
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    private BillingResult(Builder builder) {
        this.responseCode = builder.responseCode;
        this.debugMessage = builder.debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int responseCode;
        private String debugMessage = "";

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(this);
        }
    }
}
