/*
 * Receives the product-detail responses for the two queries started by BillingSetupListener and
 * turns them into price labels. Mode 0 handles the subscription: it saves the details, the first
 * offer token and the first-phase formatted price on the adapter. It then writes a line built from
 * the our_price and per_month strings into the holder's TextView. Any other mode handles the
 * one-time product: it saves its details and writes the price followed by the per_purchase string.
 * Both modes ignore failed or empty responses and set lastProductDetails for every entry they see.
 */
package app.bible.ui;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import app.collect.ChapterState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.selrito.daily.R;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

public final class SkuDetailsListener implements ProductDetailsResponseListener {
    /**
     * 0 selects the subscription branch; every other value, including the 1 passed by
     * BillingSetupListener, selects the one-time branch.
     */
    public final int mode;
    public final VerseAdapter2 owner;
    /**
     * Its value is cast to TextView when the response arrives. If it is null, the label is skipped
     * but the details are still stored on the adapter.
     */
    public final ChapterState holder;

    public SkuDetailsListener(VerseAdapter2 owner, ChapterState holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetails) {
        switch (mode) {
            case 0: {
                VerseAdapter2 owner = this.owner;
                Context context = owner.context;
                ChapterState titlemonth = this.holder;
                // Code 0 is BillingResponseCode.OK; on failure or an empty list nothing on the
                // adapter changes.
                if (billingResult.getResponseCode() != 0 || skuDetails.isEmpty()) return;

                for (ProductDetails skuDetail : (List<ProductDetails>) skuDetails) {
                    // lastProductDetails ends up as the last entry in the list, whatever its product
                    // id.
                    owner.lastProductDetails = skuDetail;
                    String productId = skuDetail.getProductId();

                    if (Intrinsics.areEqual("bible_yearlypre", productId)) {
                        ProductDetails consume = owner.lastProductDetails;
                        List subOffers = consume.getSubscriptionOfferDetails();
                        // The price comes from the first pricing phase of the first subscription
                        // offer; index 0 is read at both levels without a size check.
                        String price = ((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOfferDetails) subOffers.get(0)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice();

                        consume = owner.lastProductDetails;
                        subOffers = consume.getSubscriptionOfferDetails();
                        String token = ((ProductDetails.SubscriptionOfferDetails) subOffers.get(0)).getOfferToken();
                        // The offer token identifies which offer of the subscription a purchase
                        // flow buys; it comes from the same first offer as the price.
                        owner.yearlyOfferToken = token;

                        owner.yearlyProductDetails = skuDetail;
                        // yearlyPrice holds the first-phase price, and every label below is built
                        // from it.
                        owner.yearlyPrice = price;

                        try {
                            // There are five arguments for four %s, and the trailing empty string
                            // is ignored. The text is therefore our_price, a space, the price and
                            // per_month, e.g. our_price + " $4.99" + per_month.
                            String format = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{context.getString(R.string.our_price), " ", owner.yearlyPrice, context.getString(R.string.per_month), ""}, 5));
                            TextView titleMonthView = (TextView) titlemonth.value;
                            if (titleMonthView != null) {
                                titleMonthView.setText(format);
                            }
                        } catch (Exception e) {}

                        // Both this block and its catch write the same yearlyPrice text as above,
                        // whether or not the offer has a second pricing phase.
                        try {
                            ProductDetails consumeDetails = owner.lastProductDetails;
                            List price1Month = consumeDetails.getSubscriptionOfferDetails();
                            // Throws when the offer has no second pricing phase
                            String secondPrice = ((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOfferDetails) price1Month.get(0)).getPricingPhases().getPricingPhaseList().get(1)).getFormattedPrice();
                            String format = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{context.getString(R.string.our_price), " ", owner.yearlyPrice, context.getString(R.string.per_month), ""}, 5));
                            TextView titleMonthView = (TextView) titlemonth.value;
                            if (titleMonthView != null) {
                                titleMonthView.setText(format);
                            }
                        } catch (Exception e) {
                            String format = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{context.getString(R.string.our_price), " ", owner.yearlyPrice, context.getString(R.string.per_month), ""}, 5));
                            TextView titleMonthView = (TextView) titlemonth.value;
                            if (titleMonthView != null) {
                                titleMonthView.setText(format);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                VerseAdapter2 owner = this.owner;
                ChapterState titleweek = this.holder;
                if (billingResult.getResponseCode() != 0 || skuDetails.isEmpty()) return;

                for (ProductDetails productDetail : (List<ProductDetails>) skuDetails) {
                    // Both modes write lastProductDetails, so after both queries it holds the last
                    // entry of whichever response arrived later.
                    owner.lastProductDetails = productDetail;
                    String productId = productDetail.getProductId();

                    // Only the "bible_onetime" entry updates the label and oneTimeProductDetails.
                    if (Intrinsics.areEqual("bible_onetime", productId)) {
                        Log.d("onetimepurchase", "onBillingSetupFinished: bible_onetime,----------" + productId);
                        ProductDetails productSkuDetailSub = owner.lastProductDetails;
                        ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = productSkuDetailSub.getOneTimePurchaseOfferDetails();

                        String productPrice;
                        // A product with no one-time offer, or with no formatted price, falls back
                        // to an empty price.
                        if (oneTimeOffer == null || (productPrice = oneTimeOffer.getFormattedPrice()) == null) {
                            productPrice = "";
                        }
                        owner.oneTimeProductDetails = productDetail;

                        try {
                            // There are four arguments for three %s, and the last is ignored. This
                            // gives the price, a space and per_purchase, e.g. "$9.99 " +
                            // per_purchase, or " " + per_purchase when the price is empty.
                            String format = String.format("%s%s%s", Arrays.copyOf(new Object[]{productPrice, " ", owner.context.getString(R.string.per_purchase), ""}, 4));
                            TextView titleWeekView = (TextView) titleweek.value;
                            if (titleWeekView != null) {
                                titleWeekView.setText(format);
                            }
                        } catch (Exception e) {}
                    }
                }
                return;
            }
        }
    }
}
