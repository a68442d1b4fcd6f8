/*
 * Receives product-detail results from the Play Billing library and writes prices into labels on
 * an AlnoTia screen. The type given to the constructor picks the branch: type 0 looks for the
 * "bible_yearlypre" subscription, and any other value looks for the "bible_onetime" product. On a
 * successful, non-empty result the loop walks every product and stores each one in
 * alnoTia.tabIconOne. When a product id matches, its details and price, plus the offer token for
 * the subscription, go into fields shared with AlnoTia, and the price text is set on labelOne or
 * labelTwo when that view is not null.
 */
package app.alnotia.ui;

import android.util.Log;
import android.widget.TextView;

import com.selrito.daily.R;
import com.selrito.daily.alnotia.AlnoTia;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves two product queries so that the same callback type can be registered for both;
 * the stored type decides which product id is matched.
 */
public final class BillingListener implements ProductDetailsResponseListener {
    public final AlnoTia alnoTia;
    /**
     * Read once per callback; 0 selects the subscription branch, and every other value falls
     * through to default.
     */
    public final int type;

    // type 0 handles the yearly subscription, any other value the one-time purchase
    public BillingListener(AlnoTia alnoTia, int type) {
        this.type = type;
        this.alnoTia = alnoTia;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        int type = this.type;
        AlnoTia alnoTia = this.alnoTia;
        // Both branches run on the caller's thread and touch AlnoTia views directly; only the
        // label writes sit inside try blocks.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(alnoTia, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Response code 0 is the billing library's OK code; any other code, or an empty
                // list, leaves every field and label untouched.
                if (billingResult.getResponseCode() == 0 && !list.isEmpty()) {
                    for (ProductDetails productDetails : (List<ProductDetails>) list) {
                        // Overwritten for every product, matching or not, so after the loop
                        // tabIconOne holds the last product in the list; the reads below rely on
                        // it equalling productDetails at this point.
                        alnoTia.tabIconOne = productDetails;
                        Intrinsics.checkNotNull(productDetails);
                        String productId = productDetails.getProductId();
                        Intrinsics.checkNotNullExpressionValue(productId, "skuDetails!!.productId");
                        if (Intrinsics.areEqual("bible_yearlypre", productId)) {
                            ProductDetails current = alnoTia.tabIconOne;
                            Intrinsics.checkNotNull(current);
                            List<ProductDetails.SubscriptionOfferDetails> offerDetails = current.getSubscriptionOfferDetails();
                            Intrinsics.checkNotNull(offerDetails);
                            // Takes the first offer's first pricing phase; get(0) throws if the
                            // product has no offers or phases, and nothing in this branch catches
                            // that.
                            String formattedPrice = offerDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                            Intrinsics.checkNotNullExpressionValue(formattedPrice, "skuDetails!!.subscriptio\u2026aseList[0].formattedPrice");
                            ProductDetails currentForToken =alnoTia.tabIconOne;
                            Intrinsics.checkNotNull(currentForToken);
                            List<ProductDetails.SubscriptionOfferDetails> tokenOffers = currentForToken.getSubscriptionOfferDetails();
                            Intrinsics.checkNotNull(tokenOffers);
                            String offerToken = tokenOffers.get(0).getOfferToken();
                            Intrinsics.checkNotNullExpressionValue(offerToken, "skuDetails!!.subscriptio\u2026erDetails!![0].offerToken");
                            // The offer token of the first offer is kept on AlnoTia, next to the
                            // matched product in tabIconTwo and its price in lastTarget.
                            alnoTia.pendingQuery = offerToken;
                            alnoTia.tabIconTwo = productDetails;
                            alnoTia.lastTarget= formattedPrice;
                            try {
                                // Four %s consume the kfcf string, a space, the price and the
                                // per_month1 string, so a price "P" gives kfcf + " P" +
                                // per_month1; the fifth argument, an empty string, is not
                                // consumed.
                                String priceText = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{alnoTia.getString(R.string.kfcf), " ", alnoTia.lastTarget,alnoTia.getString(R.string.per_month1),""}, 5));
                               TextView priceLabel = alnoTia.labelOne;
                                // labelOne may not be inflated yet when the callback arrives, so a
                                // null label is skipped rather than failing.
                                if (priceLabel != null) priceLabel.setText(priceText);
                            } catch (Exception unused) {}
                            try {
                                ProductDetails currentForIntro = alnoTia.tabIconOne;
                                Intrinsics.checkNotNull(currentForIntro);
                                List<ProductDetails.SubscriptionOfferDetails> introOffers = currentForIntro.getSubscriptionOfferDetails();
                                Intrinsics.checkNotNull(introOffers);
                                // Reads pricing phase index 1; when the offer has only one phase,
                                // get(1) throws and the catch below writes the label text instead.
                                String introPrice = introOffers.get(0).getPricingPhases().getPricingPhaseList().get(1).getFormattedPrice();
                                Intrinsics.checkNotNullExpressionValue(introPrice, "skuDetails!!.subscriptio\u2026aseList[1].formattedPrice");
                                String introText = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{alnoTia.getString(R.string.kfcf), " ", alnoTia.lastTarget,alnoTia.getString(R.string.per_month1),""}, 5));
                               TextView introLabel = alnoTia.labelOne;
                                if (introLabel != null) introLabel.setText(introText);
                            } catch (Exception unused2) {
                                // Builds the same text as the two blocks above from lastTarget, so
                                // labelOne shows the first phase's price on either path.
                                String fallbackText = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{alnoTia.getString(R.string.kfcf), " ", alnoTia.lastTarget,alnoTia.getString(R.string.per_month1),""}, 5));
                                TextView fallbackLabel =alnoTia.labelOne;
                                if (fallbackLabel != null) fallbackLabel.setText(fallbackText);
                            }
                        }
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(alnoTia, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Same success check as the subscription branch; a failed or empty result does
                // nothing.
                if (billingResult.getResponseCode() == 0 && !list.isEmpty()) {
                    for (ProductDetails productDetails : (List<ProductDetails>) list) {
                        alnoTia.tabIconOne = productDetails;
                        Intrinsics.checkNotNull(productDetails);
                        String productId = productDetails.getProductId();
                        Intrinsics.checkNotNullExpressionValue(productId, "skuDetails!!.productId");
                        if (Intrinsics.areEqual("bible_onetime", productId)) {
                            Log.d("onetimepurchase", "onBillingSetupFinished: bible_onetime,----------".concat(productId));
                            ProductDetails current = alnoTia.tabIconOne;
                            Intrinsics.checkNotNull(current);
                            ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = current.getOneTimePurchaseOfferDetails();
                            String formattedPrice;
                            // A product with no one-time offer, or an offer without a formatted
                            // price, gets an empty price, so the label then starts with the space.
                            if (oneTimeOffer == null || (formattedPrice = oneTimeOffer.getFormattedPrice()) == null) {
                                formattedPrice = "";
                            }
                            // The matched one-time product is kept in tabIconThree, separate from
                            // the subscription kept in tabIconTwo.
                            alnoTia.tabIconThree = productDetails;
                            try {
                                // Three %s consume the price, a space and the onetime_purchase
                                // string; the trailing empty argument is ignored, so "P" gives "P
                                // " + onetime_purchase.
                                String purchaseText = String.format("%s%s%s", Arrays.copyOf(new Object[]{formattedPrice, " ", alnoTia.getString(R.string.onetime_purchase), ""}, 4));
                               TextView purchaseLabel = alnoTia.labelTwo;
                                if (purchaseLabel != null) purchaseLabel.setText(purchaseText);
                            } catch (Exception unused3) {
                            }
                        }
                    }
                }
                return;
        }
    }
}
