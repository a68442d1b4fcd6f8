/*
 * Handles Play Billing product-detail responses for the Showcategories screen and copies products,
 * prices and an offer token into that screen's fields and text views. The variant set at
 * construction picks the branch: 0 handles the yearly subscription and any other value handles the
 * one-time purchase. Both branches act only when the response code is 0 and the list is non-empty.
 * Both assign selectedProduct for every product in the loop, so afterwards it holds the last
 * product in the list, which need not be the one that matched.
 */
package app.verses;

import android.util.Log;
import android.widget.TextView;

import com.selrito.daily.allVerses.Showcategories;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

public final class SkuDetailsCallback implements ProductDetailsResponseListener {

    /**
     * Selects the branch in onProductDetailsResponse: 0 looks for the yearly subscription, and
     * every other value looks for the one-time product.
     */
    public final int variant;
    public final Showcategories activity;

    public SkuDetailsCallback(Showcategories showcategories, int i) {
        this.variant = i;
        this.activity = showcategories;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List arrayList) {
        final Showcategories showcategories = this.activity;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(showcategories, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Response code 0 is the billing OK code; any other code, or an empty list, leaves
                // the screen untouched.
                if (billingResult.getResponseCode() == 0 && !arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ProductDetails productDetails = (ProductDetails) it.next();
                        // selectedProduct is set before the id check, so the reads of it inside
                        // the matching block below see this same product.
                        showcategories.selectedProduct = productDetails;
                        Intrinsics.checkNotNull(productDetails);
                        String productId = productDetails.getProductId();
                        Intrinsics.checkNotNullExpressionValue(productId, "skuDetails!!.productId");
                        if (Intrinsics.areEqual("bible_yearlypre", productId)) {
                            ProductDetails priceDetails = showcategories.selectedProduct;
                            Intrinsics.checkNotNull(priceDetails);
                            List priceOffers = priceDetails.getSubscriptionOfferDetails();
                            Intrinsics.checkNotNull(priceOffers);
                            // The displayed yearly price comes from the first pricing phase of the
                            // first subscription offer.
                            String formattedPrice = ((ProductDetails.SubscriptionOfferDetails) priceOffers.get(0)).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                            Intrinsics.checkNotNullExpressionValue(formattedPrice, "skuDetails!!.subscriptio\u2026aseList[0].formattedPrice");
                            ProductDetails tokenDetails = showcategories.selectedProduct;
                            Intrinsics.checkNotNull(tokenDetails);
                            List tokenOffers = tokenDetails.getSubscriptionOfferDetails();
                            Intrinsics.checkNotNull(tokenOffers);
                            // The first offer's token is stored on the screen together with the
                            // product and its price.
                            String offerToken = ((ProductDetails.SubscriptionOfferDetails) tokenOffers.get(0)).getOfferToken();
                            Intrinsics.checkNotNullExpressionValue(offerToken, "skuDetails!!.subscriptio\u2026erDetails!![0].offerToken");
                            showcategories.yearlyOfferToken = offerToken;
                            showcategories.yearlyProduct = productDetails;
                            showcategories.yearlyPrice = formattedPrice;
                            try {
                                // Four %s slots take the label string, a space, the yearly price
                                // and a suffix string; String.format ignores the fifth, empty
                                // argument. Any exception here is swallowed, and the text view is
                                // left as it was.
                                String format = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{showcategories.getString(2131952088), " ", showcategories.yearlyPrice, showcategories.getString(2131951796), ""}, 5));
                                TextView textView = showcategories.yearlyPriceView;
                                // The view field may be null, and then only the fields above are
                                // updated.
                                if (textView != null) {
                                    textView.setText(format);
                                }
                            } catch (Exception e) {
                            }
                            // a second pricing phase may be missing; the label is set either way
                            try {
                                ProductDetails trialDetails = showcategories.selectedProduct;
                                Intrinsics.checkNotNull(trialDetails);
                                List trialOffers = trialDetails.getSubscriptionOfferDetails();
                                Intrinsics.checkNotNull(trialOffers);
                                // get(1) throws when the offer has a single pricing phase, and
                                // control jumps to the catch below; either way the label shows the
                                // first-phase yearly price.
                                String secondPrice = ((ProductDetails.SubscriptionOfferDetails) trialOffers.get(0)).getPricingPhases().getPricingPhaseList().get(1).getFormattedPrice();
                                Intrinsics.checkNotNullExpressionValue(secondPrice, "skuDetails!!.subscriptio\u2026aseList[1].formattedPrice");
                                String trialText = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{showcategories.getString(2131952088), " ", showcategories.yearlyPrice, showcategories.getString(2131951796), ""}, 5));
                                TextView textView2 = showcategories.yearlyPriceView;
                                if (textView2 != null) {
                                    textView2.setText(trialText);
                                }
                            } catch (Exception e) {
                                // Builds the same text as the try block, so a missing second phase
                                // still leaves the yearly price shown.
                                String fallbackText = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{showcategories.getString(2131952088), " ", showcategories.yearlyPrice, showcategories.getString(2131951796), ""}, 5));
                                TextView textView3 = showcategories.yearlyPriceView;
                                if (textView3 != null) {
                                    textView3.setText(fallbackText);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(showcategories, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0 && !arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ProductDetails productDetails = (ProductDetails) it.next();
                        showcategories.selectedProduct = productDetails;
                        Intrinsics.checkNotNull(productDetails);
                        String productId = productDetails.getProductId();
                        Intrinsics.checkNotNullExpressionValue(productId, "skuDetails!!.productId");
                        // Only the product with this exact id is handled; other ids pass through
                        // the loop and only update selectedProduct.
                        if (Intrinsics.areEqual("bible_onetime", productId)) {
                            Log.d("onetimepurchase", "onBillingSetupFinished: bible_onetime,----------" + productId);
                            ProductDetails current = showcategories.selectedProduct;
                            Intrinsics.checkNotNull(current);
                            ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = current.getOneTimePurchaseOfferDetails();
                            String price;
                            // With no one-time offer, or no formatted price, the price becomes an
                            // empty string and the label shows only the suffix text.
                            if (oneTimeOffer == null || (price = oneTimeOffer.getFormattedPrice()) == null) {
                                price = "";
                            }
                            // The one-time product is stored even when its price is empty.
                            showcategories.oneTimeProduct = productDetails;
                            try {
                                // Three %s slots take the price, a space and the label string,
                                // giving for example "$4.99 " followed by the label; String.format
                                // ignores the fourth, empty argument.
                                String format = String.format("%s%s%s", Arrays.copyOf(new Object[]{price, " ", showcategories.getString(2131951987), ""}, 4));
                                TextView textView = showcategories.oneTimePriceView;
                                if (textView != null) {
                                    textView.setText(format);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                break;
        }
    }
}
