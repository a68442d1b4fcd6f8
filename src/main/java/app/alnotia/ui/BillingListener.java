package app.alnotia.ui;

import android.util.Log;
import android.widget.TextView;

import com.selrito.daily.alnotia.R;
import com.selrito.daily.alnotia.AlnoTia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles one billing result for one product. Type 0 acts only on "bible_yearlypre", and any other
 * type only on "bible_onetime". A result with a nonzero code or an empty list changes nothing.
 */
public final class BillingListener implements w1.p_2 {
    public final AlnoTia alnoTia;
    public final int type;

    // type 0 handles the yearly subscription, any other value the one-time purchase
    public BillingListener(AlnoTia alnoTia, int type) {
        this.type = type;
        this.alnoTia = alnoTia;
    }

    @Override
    public final void a(w1.j_2 billingResult, ArrayList list) {
        int type = this.type;
        AlnoTia alnoTia = this.alnoTia;
        switch (type) {
            case 0:
                R4.h_2.h(alnoTia, "this$0");
                R4.h_2.h(billingResult, "billingResult");
                if (billingResult.b == 0 && !list.isEmpty()) {
                    for (w1.o_2 productDetails : (ArrayList<w1.o_2>) list) {
                        // tabIconOne is overwritten for every product in the list, whether it
                        // matches or not, so after the loop it holds the last entry.
                        alnoTia.tabIconOne = productDetails;
                        R4.h_2.e(productDetails);
                        String productId = productDetails.c;
                        R4.h_2.g(productId, "skuDetails!!.productId");
                        if (R4.h_2.a("bible_yearlypre", productId)) {
                            w1.o_2 current = alnoTia.tabIconOne;
                            R4.h_2.e(current);
                            List offerDetails = current.h;
                            R4.h_2.e(offerDetails);
                            // The price comes from entry 0 of the first offer's list. Either
                            // get(0) throws on an empty list, and no catch covers this line.
                            String formattedPrice = ((w1.l_2) ((w1.n_2) offerDetails.get(0)).b.a.get(0)).a;
                            R4.h_2.g(formattedPrice, "skuDetails!!.subscriptio\u2026aseList[0].formattedPrice");
                            w1.o_2 currentForToken =alnoTia.tabIconOne;
                            R4.h_2.e(currentForToken);
                            List tokenOffers = currentForToken.h;
                            R4.h_2.e(tokenOffers);
                            String offerToken = ((w1.n_2) tokenOffers.get(0)).a;
                            R4.h_2.g(offerToken, "skuDetails!!.subscriptio\u2026erDetails!![0].offerToken");
                            // offerToken, tabIconTwo and lastTarget are set only when the yearly
                            // product is present; otherwise they keep their earlier values.
                            alnoTia.offerToken = offerToken;
                            alnoTia.tabIconTwo = productDetails;
                            alnoTia.lastTarget= formattedPrice;
                            try {
                                // There are only four %s slots, so String.format ignores the
                                // trailing "". For example, the price "$9.99" gives the kfcf
                                // string, a space, "$9.99", then the per_month1 string.
                                String priceText = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{alnoTia.getString(R.string.kfcf), " ", alnoTia.lastTarget,alnoTia.getString(R.string.per_month1),""}, 5));
                               TextView priceLabel = alnoTia.labelOne;
                                if (priceLabel != null) priceLabel.setText(priceText);
                            } catch (Exception unused) {}
                            try {
                                w1.o_2 currentForIntro = alnoTia.tabIconOne;
                                R4.h_2.e(currentForIntro);
                                List introOffers = currentForIntro.h;
                                R4.h_2.e(introOffers);
                                // get(1) throws when the first offer has only one entry, and the
                                // catch then sets the same text.
                                String introPrice = ((w1.l_2) ((w1.n_2) introOffers.get(0)).b.a.get(1)).a;
                                R4.h_2.g(introPrice, "skuDetails!!.subscriptio\u2026aseList[1].formattedPrice");
                                String introText = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{alnoTia.getString(R.string.kfcf), " ", alnoTia.lastTarget,alnoTia.getString(R.string.per_month1),""}, 5));
                               TextView introLabel = alnoTia.labelOne;
                                if (introLabel != null) introLabel.setText(introText);
                            } catch (Exception unused2) {
                                String fallbackText = String.format("%s%s%s%s", Arrays.copyOf(new Object[]{alnoTia.getString(R.string.kfcf), " ", alnoTia.lastTarget,alnoTia.getString(R.string.per_month1),""}, 5));
                                TextView fallbackLabel =alnoTia.labelOne;
                                if (fallbackLabel != null) fallbackLabel.setText(fallbackText);
                            }
                        }
                    }
                }
                return;
            default:
                R4.h_2.h(alnoTia, "this$0");
                R4.h_2.h(billingResult, "billingResult");
                if (billingResult.b == 0 && !list.isEmpty()) {
                    for (w1.o_2 productDetails : (ArrayList<w1.o_2>) list) {
                        alnoTia.tabIconOne = productDetails;
                        R4.h_2.e(productDetails);
                        String productId = productDetails.c;
                        R4.h_2.g(productId, "skuDetails!!.productId");
                        if (R4.h_2.a("bible_onetime", productId)) {
                            Log.d("onetimepurchase", "onBillingSetupFinished: bible_onetime,----------".concat(productId));
                            w1.o_2 current = alnoTia.tabIconOne;
                            R4.h_2.e(current);
                            w1.k_2 oneTimeOffer = current.a();
                            String formattedPrice;
                            // A missing one-time offer or price leaves an empty price, so the
                            // label starts with a space before the onetime_purchase string.
                            if (oneTimeOffer == null || (formattedPrice = oneTimeOffer.a) == null) {
                                formattedPrice = "";
                            }
                            alnoTia.tabIconThree = productDetails;
                            try {
                                // For example, "$4.99" gives "$4.99 " followed by the
                                // onetime_purchase string. The fourth argument is ignored.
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
