/*
 * Handles Google Play Billing product-detail responses for the BibleWords screen and writes
 * localized price text into its labels. A kind-0 listener looks for the yearly subscription and
 * stores its product, first offer token and first-phase price on the screen, then builds the trial
 * label. Any other kind looks for the one-time product and builds the purchase label from its
 * price. Results are ignored unless the response code is 0 (OK) and the list has at least one
 * entry. Both branches assign every listed product to stateFirst, so after the loop it holds the
 * last product in the list.
 */
package app.ads;

import android.util.Log;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.selrito.daily.biblewords.BibleWords;
import com.selrito.daily.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class BillingCallback implements ProductDetailsResponseListener {
    /**
     * Selects the branch in onProductDetailsResponse: 0 for the subscription query, anything else
     * for the one-time purchase query.
     */
    public final int kind;
    public final BibleWords words;

    public BillingCallback(BibleWords words, int kind) {
        this.kind = kind;
        this.words = words;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> arrayList) {
        int i = this.kind;
        BibleWords bibleWords = this.words;
        switch (i) {
            case 0:
                if (billingResult.getResponseCode() == 0 && !arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        ProductDetails productDetails = (ProductDetails) it.next();
                        // stateFirst is overwritten on each pass, so the reads of it below refer
                        // to the product of the current iteration.
                        bibleWords.stateFirst = productDetails;
                        String str = productDetails.getProductId();
                        if ("bible_yearlypre".equals(str)) {
                            ProductDetails productDetails2 = bibleWords.stateFirst;
                            List list = productDetails2.getSubscriptionOfferDetails();
                            // Requires at least one subscription offer with at least one pricing
                            // phase. These get(0) calls sit outside the try blocks, so an empty
                            // list throws out of the listener.
                            List list2 = ((ProductDetails.SubscriptionOfferDetails) list.get(0)).getPricingPhases().getPricingPhaseList();
                            String price = ((ProductDetails.PricingPhase) list2.get(0)).getFormattedPrice();
                            ProductDetails productDetails3 = bibleWords.stateFirst;
                            List list3 = productDetails3.getSubscriptionOfferDetails();
                            String str2 = ((ProductDetails.SubscriptionOfferDetails) list3.get(0)).getOfferToken();
                            // pendingQuery keeps the first offer's token and pendingTitle the
                            // formatted price of its first phase. The labels below read
                            // pendingTitle rather than the local price.
                            bibleWords.pendingQuery = str2;
                            bibleWords.stateSecond = productDetails;
                            bibleWords.pendingTitle = price;
                            try {
                                // The pattern has four %s slots but receives five arguments, so
                                // String.format ignores the trailing empty string. The label is
                                // start_your_7_day, a space, the price and per_year2 joined with
                                // nothing between the last two. Formatting or resource errors are
                                // swallowed and leave the label unchanged.
                                String format = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{bibleWords.getString(R.string.start_your_7_day), " ", bibleWords.pendingTitle, bibleWords.getString(R.string.per_year2), ""}, 5));
                                // A null label skips the text update, but the stored state above
                                // is already set.
                                TextView textView = bibleWords.unselectedLabel;
                                if (textView != null) {
                                    textView.setText(format);
                                }
                            } catch (Exception unused) {
                            }
                            try {
                                ProductDetails productDetails4 = bibleWords.stateFirst;
                                List list4 = productDetails4.getSubscriptionOfferDetails();
                                List list5 = ((ProductDetails.SubscriptionOfferDetails) list4.get(0)).getPricingPhases().getPricingPhaseList();
                                // Looks up the second pricing phase; the label shows the same text either way.
                                ((ProductDetails.PricingPhase) list5.get(1)).getFormattedPrice();
                                String format3 = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{bibleWords.getString(R.string.start_your_7_day), " ", bibleWords.pendingTitle, bibleWords.getString(R.string.per_year2), ""}, 5));
                                TextView textView3 = bibleWords.unselectedLabel;
                                if (textView3 != null) {
                                    textView3.setText(format3);
                                }
                            } catch (Exception unused2) {
                                // Runs when the offer has fewer than two pricing phases, because
                                // get(1) throws, and writes the same text as the try branch.
                                String format4 = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{bibleWords.getString(R.string.start_your_7_day), " ", bibleWords.pendingTitle, bibleWords.getString(R.string.per_year2), ""}, 5));
                                TextView textView4 = bibleWords.unselectedLabel;
                                if (textView4 != null) {
                                    textView4.setText(format4);
                                }
                            }
                        }
                    }
                }
                return;
            default:
                if (billingResult.getResponseCode() == 0 && !arrayList.isEmpty()) {
                    Iterator it2 = arrayList.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        ProductDetails productDetails5 = (ProductDetails) it2.next();
                        bibleWords.stateFirst = productDetails5;
                        String str4 = productDetails5.getProductId();
                        if ("bible_onetime".equals(str4)) {
                            Log.d("onetimepurchase", "onBillingSetupFinished: bible_onetime,----------".concat(str4));
                            ProductDetails productDetails6 = bibleWords.stateFirst;
                            ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails6.getOneTimePurchaseOfferDetails();
                            // A product without one-time offer details gives an empty price
                            // instead of null, so the label then starts with a space.
                            String str5 = offerDetails != null ? offerDetails.getFormattedPrice() : null;
                            if (str5 == null) {
                                str5 = "";
                            }
                            bibleWords.stateThird = productDetails5;
                            try {
                                // The three slots take the price, a space and the
                                // one_time_purchase text; the fourth argument, an empty string, is
                                // ignored.
                                String format5 = String.format("%s%s%s", Arrays.copyOf(new Object[]{str5, " ", bibleWords.getString(R.string.one_time_purchase), ""}, 4));
                                TextView textView5 = bibleWords.selectedLabel;
                                if (textView5 != null) {
                                    textView5.setText(format5);
                                }
                            } catch (Exception unused3) {
                            }
                        }
                    }
                }
                return;
        }
    }
}
