// Stand-in for the Google Play Billing class com.android.billingclient.api.Purchase, written for
// this app's callers (onPurchasesUpdated handlers read getPurchaseState(), isAcknowledged(),
// getPurchaseToken() and getProducts().get(0)). Like the real class it wraps Play's purchase JSON:
// "productId" or "productIds" (array), "purchaseToken" (or "token"), "purchaseState" (4 = pending,
// any other value = purchased; Play writes 0 for purchased) and "acknowledged" (default true).
// Nothing in the stand-in creates one: only a test does, for BillingClient.setTestPurchase.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }
}
