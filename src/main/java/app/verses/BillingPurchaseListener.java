/*
 * Receives the Play Billing product-details reply and copies prices into the ShowVerses screen
 * that created it. The mode given at construction picks the branch: mode 0 looks for the product
 * id "bible_yearlypre" and reads its first subscription offer, and any other mode looks for
 * "bible_onetime" and reads its one-time offer. Both branches write into public fields of the
 * activity (productDetails, secondaryState or tertiaryState, titleLabel, subtitleLabel), then put
 * formatted text into firstCardTitle or secondCardTitle when that view is not null. Nothing is
 * written unless the response code is 0 and the list is non-empty.
 */
package app.verses;

import android.util.Log;
import android.widget.TextView;

import com.selrito.daily.allVerses.ShowVerses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

/**
 * Returns nothing to the billing library; every result is a side effect on the activity passed in.
 */
public final class BillingPurchaseListener implements ProductDetailsResponseListener {

    /**
     * Fixed at construction, so one instance always runs the same branch and the yearly and
     * one-time queries each need their own listener.
     */
    public final int mode; // 0 = yearly subscription, otherwise one-time purchase
    /**
     * Target of every write in both branches; the listener mutates its public fields directly.
     */
    public final ShowVerses activity;

    public BillingPurchaseListener(ShowVerses activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Both branches share one shape: check the result, walk the list, act only on the product id
     * they care about, and swallow formatting or view errors.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                int code = billingResult.getResponseCode();

                // Response code 0 is BillingResponseCode.OK; any error code or an empty list
                // leaves the activity untouched.
                if (code == 0 && !productDetailsList.isEmpty()) {
                    Iterator it = productDetailsList.iterator();
                    while (it.hasNext()) {
                        ProductDetails skuDetails = (ProductDetails) it.next();
                        // productDetails is overwritten for every product in the list, not just
                        // the matching one, so after the loop it holds the last element; the reads
                        // of productDetails inside the match depend on this assignment having just
                        // been made for the same item.
                        this.activity.productDetails = skuDetails;
                        Intrinsics.checkNotNull(skuDetails);

                        String pid = skuDetails.getProductId();
                        Intrinsics.checkNotNullExpressionValue(pid, "skuDetails!!.productId");

                        // Only the yearly id is acted on; other products still pass through the
                        // assignment above.
                        if (Intrinsics.areEqual("bible_yearlypre", pid)) {
                            ProductDetails sku2 = this.activity.productDetails;
                            Intrinsics.checkNotNull(sku2);
                            List subOffers = sku2.getSubscriptionOfferDetails();
                            Intrinsics.checkNotNull(subOffers);

                            // Index 0 takes the first subscription offer and then its first
                            // pricing phase; an empty offer or phase list throws
                            // IndexOutOfBoundsException here, outside any try block, so it leaves
                            // the callback.
                            ProductDetails.SubscriptionOfferDetails sub2 = (ProductDetails.SubscriptionOfferDetails) subOffers.get(0);
                            ProductDetails.PricingPhase firstPhase = sub2.getPricingPhases().getPricingPhaseList().get(0);

                            String formattedPrice = firstPhase.getFormattedPrice();
                            Intrinsics.checkNotNullExpressionValue(formattedPrice, "skuDetails!!.subscriptio…aseList[0].formattedPrice");

                            ProductDetails sku3 = this.activity.productDetails;
                            Intrinsics.checkNotNull(sku3);
                            List offers2 = sku3.getSubscriptionOfferDetails();
                            Intrinsics.checkNotNull(offers2);

                            // The token is read from the same offer 0 as the price, so the stored
                            // price and token describe one offer.
                            String offerToken = ((ProductDetails.SubscriptionOfferDetails) offers2.get(0)).getOfferToken();
                            Intrinsics.checkNotNullExpressionValue(offerToken, "skuDetails!!.subscriptio…erDetails!![0].offerToken");

                            // The text built below reads subtitleLabel back from the activity, so
                            // these three writes must happen before it.
                            ShowVerses verses = this.activity;
                            verses.titleLabel = offerToken;
                            verses.secondaryState = skuDetails;
                            verses.subtitleLabel = formattedPrice;

                            try {
                                // Four %s for five arguments; String.format ignores the trailing
                                // empty string. With a price of "$9.99" the result is the first
                                // resource text, a space, "$9.99", then the second resource text.
                                String finalPrice = String.format(
                                        "%s%s%s%s",
                                        Arrays.copyOf(
                                                new Object[]{
                                                        this.activity.getString(2131952088),
                                                        " ",
                                                        this.activity.subtitleLabel,
                                                        this.activity.getString(2131951796),
                                                        ""
                                                },
                                                5
                                        )
                                );

                                // When firstCardTitle is null the string is built but not shown.
                                TextView t1 = this.activity.firstCardTitle;
                                if (t1 != null) {
                                    t1.setText(finalPrice);
                                }
                            } catch (Exception e1) {
                            }

                            // This block asks for a second pricing phase at index 1; if the offer
                            // has only one phase, get(1) throws and the catch writes the same
                            // label, so the card text is set on both paths.
                            try {
                                ProductDetails sku4 = this.activity.productDetails;
                                Intrinsics.checkNotNull(sku4);
                                List offers4 = sku4.getSubscriptionOfferDetails();
                                Intrinsics.checkNotNull(offers4);

                                ProductDetails.SubscriptionOfferDetails offer4 = (ProductDetails.SubscriptionOfferDetails) offers4.get(0);
                                ProductDetails.PricingPhase p4 = offer4.getPricingPhases().getPricingPhaseList().get(1);

                                String f4 = p4.getFormattedPrice();
                                Intrinsics.checkNotNullExpressionValue(f4, "skuDetails!!.subscriptio…aseList[1].formattedPrice");

                                String finalPrice2 = String.format(
                                        "%s%s%s%s",
                                        Arrays.copyOf(
                                                new Object[]{
                                                        this.activity.getString(2131952088),
                                                        " ",
                                                        this.activity.subtitleLabel,
                                                        this.activity.getString(2131951796),
                                                        ""
                                                },
                                                5
                                        )
                                );

                                TextView t2 = this.activity.firstCardTitle;
                                if (t2 != null) {
                                    t2.setText(finalPrice2);
                                }
                            } catch (Exception e2) {
                                // Reached when the offer has fewer than two phases or any other
                                // step above fails; output equals the try path because both read
                                // subtitleLabel.
                                String finalPrice3 = String.format(
                                        "%s%s%s%s",
                                        Arrays.copyOf(
                                                new Object[]{
                                                        this.activity.getString(2131952088),
                                                        " ",
                                                        this.activity.subtitleLabel,
                                                        this.activity.getString(2131951796),
                                                        ""
                                                },
                                                5
                                        )
                                );

                                TextView t3 = this.activity.firstCardTitle;
                                if (t3 != null) {
                                    t3.setText(finalPrice3);
                                }
                            }
                        }
                    }
                }
                return;
            }

            // Every mode other than 0 lands here and handles the one-time product.
            default: {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                int code = billingResult.getResponseCode();

                if (code == 0 && !productDetailsList.isEmpty()) {
                    Iterator it = productDetailsList.iterator();
                    while (it.hasNext()) {
                        ProductDetails skuDetails = (ProductDetails) it.next();
                        // Same last-element rule as in the yearly branch: the field ends up
                        // holding the last product in the list.
                        this.activity.productDetails = skuDetails;
                        Intrinsics.checkNotNull(skuDetails);

                        String pid = skuDetails.getProductId();
                        Intrinsics.checkNotNullExpressionValue(pid, "skuDetails!!.productId");

                        if (Intrinsics.areEqual("bible_onetime", pid)) {
                            // Logs only for the matched product, with its id, under the tag
                            // "onetimepurchase".
                            Log.d("onetimepurchase", "onBillingSetupFinished: bible_onetime,----------" + pid);

                            ProductDetails sku2 = this.activity.productDetails;
                            Intrinsics.checkNotNull(sku2);

                            // getOneTimePurchaseOfferDetails is nullable, so a missing offer or
                            // price falls back to "" and the card then shows only the space and
                            // the resource text.
                            ProductDetails.OneTimePurchaseOfferDetails offer2 = sku2.getOneTimePurchaseOfferDetails();
                            String price = offer2 != null ? offer2.getFormattedPrice() : null;
                            if (price == null) price = "";

                            // Stores the product in tertiaryState; unlike the yearly branch, no
                            // offer token and no subtitleLabel are set.
                            this.activity.tertiaryState = skuDetails;

                            try {
                                // Three %s for four arguments, so the empty string is dropped:
                                // "$4.99" becomes "$4.99 " followed by the resource text.
                                String finalPrice = String.format(
                                        "%s%s%s",
                                        Arrays.copyOf(new Object[]{price, " ", this.activity.getString(2131951987), ""}, 4)
                                );

                                // A null secondCardTitle means the text is not shown; any
                                // exception while formatting or setting text is swallowed.
                                TextView t2 = this.activity.secondCardTitle;
                                if (t2 != null) {
                                    t2.setText(finalPrice);
                                }
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
