/*
 * Receives product details for the TestamentsBible screen and turns them into price labels.
 * Variant 0 handles the subscription query: it writes the first offer's first-phase price, its
 * offer token and the details into the activity, then sets the monthlyPrice text. Any other
 * variant handles the one-time query and sets the yearlyPrice text. A result is ignored unless its
 * response code is OK and its list is non-empty.
 */
package app.ads2;

import android.util.Log;
import android.widget.TextView;

import com.selrito.daily.Bible.TestamentsBible;
import com.selrito.daily.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

public final class SkuDetailsHandler implements ProductDetailsResponseListener {
    /**
     * Screen whose fields are filled in; its price views may be null, and each text update checks
     * for that.
     */
    public final TestamentsBible activity;

    /**
     * 0 for the subscription result, any other value for the one-time result, matching the indexes
     * BillingSetupHandler passes.
     */
    public final int variant;

    public SkuDetailsHandler(TestamentsBible activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    // Variant 0 shows the yearly subscription price, any other variant the one-time purchase price.
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
        switch (variant) {
            case 0:
                TestamentsBible subscriptionBible = activity;
                // Zero is the OK response code; the raw list is then read element by element as
                // ProductDetails.
                if (billingResult.getResponseCode() == 0 && !productDetailsList.isEmpty()) {
                    for (ProductDetails skuDetails : (List<ProductDetails>) productDetailsList) {
                        // Assigned before the id check, so after the loop this field holds the
                        // last item in the list, whatever its id.
                        subscriptionBible.selectedProductDetails = skuDetails;
                        String skuj = skuDetails.getProductId();

                        // Only the yearly subscription id updates the activity; any other id
                        // passes through untouched.
                        if ("bible_yearlypre".equals(skuj)) {
                            ProductDetails selectedsubproduct = subscriptionBible.selectedProductDetails;
                            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = selectedsubproduct.getSubscriptionOfferDetails();
                            // Takes the first offer and its first pricing phase; these lookups sit
                            // outside the try blocks, so an empty offer or phase list throws out
                            // of the callback.
                            String price = subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                            ProductDetails selectedsubproduct1 = subscriptionBible.selectedProductDetails;
                            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails1 = selectedsubproduct1.getSubscriptionOfferDetails();
                            // The token comes from the same first offer as the price, so the
                            // stored token and the shown price describe one offer.
                            String offerToken = subscriptionOfferDetails1.get(0).getOfferToken();
                            subscriptionBible.monthlyOfferToken = offerToken;
                            subscriptionBible.adHelper = skuDetails;
                            // The labels below read the price back from pendingQuery rather than
                            // from the local variable.
                            subscriptionBible.pendingQuery = price;
                            try {
                                // Only the first four arguments fill the format. A price of
                                // "$4.99" gives the prem_offer text, a space, "$4.99", then the
                                // month text with no space before it.
                                String format = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{subscriptionBible.getString(R.string.prem_offer), " ", subscriptionBible.pendingQuery, subscriptionBible.getString(R.string.month), ""}, 5));
                                TextView textView = subscriptionBible.monthlyPrice;
                                if (textView != null) {
                                    textView.setText(format);
                                }
                            } catch (Exception ignored) {
                            }
                            // The label is set again in this block and in its catch with the same
                            // text, so it ends up set whether or not a second pricing phase
                            // exists.
                            try {
                                ProductDetails selectedsubproduct2 = subscriptionBible.selectedProductDetails;
                                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails2 = selectedsubproduct2.getSubscriptionOfferDetails();
                                // Fails when the offer has no second pricing phase.
                                String month_price = subscriptionOfferDetails2.get(0).getPricingPhases().getPricingPhaseList().get(1).getFormattedPrice();
                                String format = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{subscriptionBible.getString(R.string.prem_offer), " ", subscriptionBible.pendingQuery, subscriptionBible.getString(R.string.month), ""}, 5));
                                TextView textView = subscriptionBible.monthlyPrice;
                                if (textView != null) {
                                    textView.setText(format);
                                }
                            } catch (Exception e) {
                                String format = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{subscriptionBible.getString(R.string.prem_offer), " ", subscriptionBible.pendingQuery, subscriptionBible.getString(R.string.month), ""}, 5));
                                TextView textView = subscriptionBible.monthlyPrice;
                                if (textView != null) {
                                    textView.setText(format);
                                }
                            }
                        }
                    }
                }
                break;


            default:
                TestamentsBible oneTimeBible = activity;
                if (billingResult.getResponseCode() == 0 && !productDetailsList.isEmpty()) {
                    for (ProductDetails skuDetails : (List<ProductDetails>) productDetailsList) {
                        // As in the subscription path, the last item of the list ends up in
                        // selectedProductDetails.
                        oneTimeBible.selectedProductDetails = skuDetails;
                        String sku = skuDetails.getProductId();

                        if ("bible_onetime".equals(sku)) {
                            Log.d("onetimepurchase", "onBillingSetupFinished: bible_onetime," + "----------" + sku);
                            ProductDetails selectedproduct = oneTimeBible.selectedProductDetails;
                            ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = selectedproduct.getOneTimePurchaseOfferDetails();
                            String offerPrice;
                            // A missing offer or a missing price becomes an empty string, so the
                            // label then starts with a space before the one_time text.
                            if (oneTimeOffer == null || (offerPrice = oneTimeOffer.getFormattedPrice()) == null) {
                                offerPrice = "";
                            }


                            // adLoader receives the one-time details, as adHelper does for the
                            // subscription.
                            oneTimeBible.adLoader = skuDetails;

                            try {
                                // Three of the four arguments fill the format. A price of "$9.99"
                                // gives "$9.99 " followed by the one_time text.
                                String format = String.format("%s%s%s", Arrays.copyOf(new Object[]{offerPrice, " ", oneTimeBible.getString(R.string.one_time), ""}, 4));
                                // The one-time price is written to the yearlyPrice view, leaving
                                // monthlyPrice to the subscription path.
                                TextView textView = oneTimeBible.yearlyPrice;
                                if (textView != null) {
                                    textView.setText(format);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                break;


        }

    }

}
