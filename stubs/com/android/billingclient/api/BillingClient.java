// Stand-in for the Google Play Billing class com.android.billingclient.api.BillingClient, written
// for this app's callers (RemoveAds, BibleWords, AlnoTia, TestamentsBible, the adapters' premium
// sheets): newBuilder(context).setListener(..).enablePendingPurchases().build(), startConnection,
// queryProductDetailsAsync, launchBillingFlow, acknowledgePurchase.
// There is no Play Store: the product catalogue comes from the classpath resource
// /billing_catalogue.json (a JSON array of Play product-details objects, see ProductDetails), and
// nobody pays: launchBillingFlow answers onPurchasesUpdated(USER_CANCELED, null), unless a test has
// called setTestPurchase. Like Play, a flow whose subscription offer token is not one of the
// product's offers fails with DEVELOPER_ERROR, and a flow for a product this app's user already
// bought (kept per application, as Play keeps it per account) answers ITEM_ALREADY_OWNED. All
// answers are posted on the main thread, as the real client does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class BillingClient {
    /**
     * A subset of the library's codes, with the same values; the library also defines others, such
     * as BILLING_UNAVAILABLE and ITEM_NOT_OWNED, which this stub never returns.
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    /**
     * Only SUBS; the library also has INAPP, "inapp".
     */
    public @interface ProductType {
        String SUBS = "subs";
    }

    private static Purchase testPurchase;
    private static final Map<Context, Set<String>> ownedByApp = new WeakHashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Set<String> owned;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(Context application, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        synchronized (ownedByApp) {
            Set<String> products = ownedByApp.get(application);
            if (products == null) {
                products = new HashSet<>();
                ownedByApp.put(application, products);
            }
            this.owned = products;
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static final class Builder {
        private final Context application;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context application) {
            this.application = application;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by"
                        + " calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(application, listener);
        }
    }

    /**
     * TEST-ONLY hook: the next launchBillingFlow (of any client) for this purchase's product
     * delivers this purchase with response OK instead of USER_CANCELED, once; a flow for another
     * product still ends unpaid. Only a test's own call sets it; nothing in the
     * app, the stand-ins or their resource files does.
     */
    public static synchronized void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    private static synchronized Purchase takeTestPurchase(List<String> launchedProducts) {
        Purchase purchase = testPurchase;
        if (purchase == null || !launchedProducts.containsAll(purchase.getProducts())) {
            return null;
        }
        testPurchase = null;
        return purchase;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Always posts OK; the library can report setup errors such as BILLING_UNAVAILABLE and can
        // later call onBillingServiceDisconnected.
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    /** Answers with the catalogue entries whose id and type match the queried products. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onProductDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected."),
                    new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        BillingResult billingResult;
        try {
            for (ProductDetails details : readCatalogue()) {
                for (QueryProductDetailsParams.Product product : params.productList) {
                    if (details.getProductId().equals(product.productId)
                            && details.getProductType().equals(product.productType)) {
                        found.add(details);
                    }
                }
            }
            billingResult = result(BillingResponseCode.OK, "");
        } catch (IOException | JSONException e) {
            found.clear();
            billingResult = result(BillingResponseCode.ERROR, "Product catalogue unreadable: " + e.getMessage());
        }
        BillingResult answer = billingResult;
        mainHandler.post(() -> listener.onProductDetailsResponse(answer, found));
    }

    /**
     * The activity is ignored and no purchase screen opens, whereas the library shows Play's
     * purchase sheet over it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
        }
        List<String> launched = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams product : params.productDetailsParamsList) {
            List<ProductDetails.SubscriptionOfferDetails> offers = product.productDetails.getSubscriptionOfferDetails();
            boolean offerFound = offers == null;
            for (int i = 0; offers != null && i < offers.size(); i++) {
                offerFound |= offers.get(i).getOfferToken().equals(product.offerToken);
            }
            if (!offerFound) {
                return result(BillingResponseCode.DEVELOPER_ERROR, "Offer token is not an offer of the product.");
            }
            launched.add(product.productDetails.getProductId());
        }
        synchronized (owned) {
            if (!java.util.Collections.disjoint(owned, launched)) {
                mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned."), null));
                return result(BillingResponseCode.OK, "");
            }
        }
        Purchase purchase = takeTestPurchase(launched);
        if (purchase != null) {
            synchronized (owned) {
                owned.addAll(purchase.getProducts());
            }
        }
        mainHandler.post(() -> {
            if (purchase != null) {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.USER_CANCELED, "User canceled the purchase."), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // The params are ignored, so any token is acknowledged once connected; the library sends
        // the token to Play, which can refuse it.
        BillingResult answer = ready
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static List<ProductDetails> readCatalogue() throws IOException, JSONException {
        JSONArray products;
        try (InputStream in = BillingClient.class.getResourceAsStream("/billing_catalogue.json")) {
            if (in == null) {
                throw new IOException("billing_catalogue.json is not on the classpath");
            }
            products = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        List<ProductDetails> catalogue = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            catalogue.add(new ProductDetails(products.getJSONObject(i).toString()));
        }
        return catalogue;
    }
}
