/*
 * Receives Play Billing product detail results and stores prices, offer tokens and product objects
 * on a RemoveAds screen, where RemoveAdsClickListener later reads them to launch purchases. Kind 0
 * looks for the yearly subscription. It puts its first offer's token in pendingVerse, the product
 * in secondListener and the first phase's price in pendingTopic, then writes a label to
 * freeCardTitle. Any other kind looks for the one-time product, keeps it in thirdListener and
 * labels premiumCardTitle. Both ignore results whose response code is not 0 (OK) or whose list is
 * empty.
 */
package billing;

import android.util.Log;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import com.selrito.daily.R;
import com.selrito.daily.premium.RemoveAds;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves both product queries; kind decides which product id is matched and which fields
 * are filled.
 */
public final class SkuDetailsResponseListener implements ProductDetailsResponseListener {
    public final int kind;
    public final RemoveAds owner;

    public SkuDetailsResponseListener(RemoveAds owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        switch (kind) {
            case 0: {
                RemoveAds removeAds = owner;
                Intrinsics.checkNotNullParameter(removeAds, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0 && (!list.isEmpty())) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // firstListener works as a scratch slot: every product in the list is
                        // written there in turn, so after the loop it holds the last product
                        // whatever its id.
                        removeAds.firstListener = (ProductDetails) it.next();
                        ProductDetails productDetails = removeAds.firstListener;
                        Intrinsics.checkNotNull(productDetails);
                        String productId = productDetails.getProductId();
                        Intrinsics.checkNotNullExpressionValue(productId, "skuDetails!!.productId");
                        // Only the exact id bible_yearlypre is acted on; other products change
                        // nothing but firstListener.
                        if (Intrinsics.areEqual("bible_yearlypre", productId)) {
                            ProductDetails priceDetails = removeAds.firstListener;
                            Intrinsics.checkNotNull(priceDetails);
                            List priceOffers = priceDetails.getSubscriptionOfferDetails();
                            // The product must carry subscription offers: a null offer list throws
                            // here, outside any try, and leaves the callback. An empty offer or
                            // phase list also throws, since index 0 is read.
                            Intrinsics.checkNotNull(priceOffers);
                            String formattedPrice = ((PricingPhase) ((SubscriptionOfferDetails) priceOffers.get(0)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice();
                            Intrinsics.checkNotNullExpressionValue(formattedPrice, "skuDetails!!.subscriptio…aseList[0].formattedPrice");
                            ProductDetails tokenDetails = removeAds.firstListener;
                            Intrinsics.checkNotNull(tokenDetails);
                            List tokenOffers = tokenDetails.getSubscriptionOfferDetails();
                            Intrinsics.checkNotNull(tokenOffers);
                            String offerToken = ((SubscriptionOfferDetails) tokenOffers.get(0)).getOfferToken();
                            Intrinsics.checkNotNullExpressionValue(offerToken, "skuDetails!!.subscriptio…erDetails!![0].offerToken");
                            // The token and its product are stored together so that action 1 in
                            // RemoveAdsClickListener pairs the token with its own product.
                            removeAds.pendingVerse = offerToken;
                            removeAds.secondListener = productDetails;
                            removeAds.pendingTopic = formattedPrice;
                            try {
                                // There are four slots for five arguments, so the trailing empty
                                // string is dropped. With pendingTopic "$49.99" the label is the
                                // kindofsubscription text, a space, "$49.99" and the before_trial
                                // text.
                                String format = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{removeAds.getString(R.string.kindofsubscription), " ", removeAds.pendingTopic, removeAds.getString(R.string.before_trial), ""}, 5));
                                TextView titleView = removeAds.freeCardTitle;
                                if (titleView != null) {
                                    titleView.setText(format);
                                }
                            } catch (Exception unused) {
                            }
                            try {
                                ProductDetails secondDetails = removeAds.firstListener;
                                Intrinsics.checkNotNull(secondDetails);
                                List secondOffers = secondDetails.getSubscriptionOfferDetails();
                                Intrinsics.checkNotNull(secondOffers);
                                // Reading phase index 1 throws IndexOutOfBoundsException when the
                                // offer has a single pricing phase. The catch then writes the same
                                // label, so freeCardTitle is set on both paths.
                                String secondPrice = ((PricingPhase) ((SubscriptionOfferDetails) secondOffers.get(0)).getPricingPhases().getPricingPhaseList().get(1)).getFormattedPrice();
                                Intrinsics.checkNotNullExpressionValue(secondPrice, "skuDetails!!.subscriptio…aseList[1].formattedPrice");
                                String format = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{removeAds.getString(R.string.kindofsubscription), " ", removeAds.pendingTopic, removeAds.getString(R.string.before_trial), ""}, 5));
                                TextView titleView = removeAds.freeCardTitle;
                                if (titleView != null) {
                                    titleView.setText(format);
                                }
                            } catch (Exception unused) {
                                String format = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{removeAds.getString(R.string.kindofsubscription), " ", removeAds.pendingTopic, removeAds.getString(R.string.before_trial), ""}, 5));
                                TextView titleView = removeAds.freeCardTitle;
                                if (titleView != null) {
                                    titleView.setText(format);
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            }
            default: {
                RemoveAds removeAds = owner;
                Intrinsics.checkNotNullParameter(removeAds, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0 && (!list.isEmpty())) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // As in kind 0, each product passes through firstListener, and only
                        // bible_onetime is acted on.
                        removeAds.firstListener = (ProductDetails) it.next();
                        ProductDetails productDetails = removeAds.firstListener;
                        Intrinsics.checkNotNull(productDetails);
                        String productId = productDetails.getProductId();
                        Intrinsics.checkNotNullExpressionValue(productId, "skuDetails!!.productId");
                        if (Intrinsics.areEqual("bible_onetime", productId)) {
                            Log.d("onetimepurchase", "onBillingSetupFinished: bible_onetime,----------".concat(productId));
                            ProductDetails oneTimeDetails = removeAds.firstListener;
                            Intrinsics.checkNotNull(oneTimeDetails);
                            OneTimePurchaseOfferDetails offer = oneTimeDetails.getOneTimePurchaseOfferDetails();
                            String price;
                            // A product with no one-time offer, or no formatted price, gets an
                            // empty price, so the label starts with a bare space.
                            if (offer == null || (price = offer.getFormattedPrice()) == null) {
                                price = "";
                            }
                            // thirdListener is the product that action 2 in RemoveAdsClickListener
                            // sends to launchBillingFlow.
                            removeAds.thirdListener = productDetails;
                            try {
                                // There are three slots for four arguments. For example, the price
                                // "$4.99" gives "$4.99 " followed by the getitfree text.
                                String format = String.format("%s%s%s", Arrays.copyOf(new Object[]{price, " ", removeAds.getString(R.string.getitfree), ""}, 4));
                                TextView titleView = removeAds.premiumCardTitle;
                                if (titleView != null) {
                                    titleView.setText(format);
                                }
                            } catch (Exception unused) {
                            }
                        }
                    }
                    return;
                }
                return;
            }
        }
    }
}
