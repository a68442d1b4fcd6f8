package app.verses;

import android.util.Log;
import android.widget.TextView;

import com.selrito.daily.allVerses.ShowVerses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import w1.j_2;
import w1.k_2;
import w1.l_2;
import w1.n_2;
import w1.o_2;
import w1.p_2;

public final class BillingPurchaseListener implements p_2 {

    public final int mode; // 0 = yearly subscription, otherwise one-time purchase
    public final ShowVerses activity;

    public BillingPurchaseListener(ShowVerses activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void a(j_2 billingResult, ArrayList productDetailsList) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                int code = billingResult.b;

                if (code == 0 && !productDetailsList.isEmpty()) {
                    Iterator it = productDetailsList.iterator();
                    while (it.hasNext()) {
                        o_2 skuDetails = (o_2) it.next();
                        this.activity.productDetails = skuDetails;
                        Intrinsics.checkNotNull(skuDetails);

                        String pid = skuDetails.c;
                        Intrinsics.checkNotNullExpressionValue(pid, "skuDetails!!.productId");

                        if (Intrinsics.areEqual("bible_yearlypre", pid)) {
                            o_2 sku2 = this.activity.productDetails;
                            Intrinsics.checkNotNull(sku2);
                            List subOffers = sku2.h;
                            Intrinsics.checkNotNull(subOffers);

                            n_2 sub2 = (n_2) subOffers.get(0);
                            l_2 firstPhase = (l_2) sub2.b.a.get(0);

                            String formattedPrice = firstPhase.a;
                            Intrinsics.checkNotNullExpressionValue(formattedPrice, "skuDetails!!.subscriptio…aseList[0].formattedPrice");

                            o_2 sku3 = this.activity.productDetails;
                            Intrinsics.checkNotNull(sku3);
                            List offers2 = sku3.h;
                            Intrinsics.checkNotNull(offers2);

                            String offerToken = ((n_2) offers2.get(0)).a;
                            Intrinsics.checkNotNullExpressionValue(offerToken, "skuDetails!!.subscriptio…erDetails!![0].offerToken");

                            ShowVerses verses = this.activity;
                            verses.titleLabel = offerToken;
                            verses.secondaryState = skuDetails;
                            verses.subtitleLabel = formattedPrice;

                            try {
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

                                TextView t1 = this.activity.firstCardTitle;
                                if (t1 != null) {
                                    t1.setText(finalPrice);
                                }
                            } catch (Exception e1) {
                            }

                            try {
                                o_2 sku4 = this.activity.productDetails;
                                Intrinsics.checkNotNull(sku4);
                                List offers4 = sku4.h;
                                Intrinsics.checkNotNull(offers4);

                                n_2 offer4 = (n_2) offers4.get(0);
                                l_2 p4 = (l_2) offer4.b.a.get(1);

                                String f4 = p4.a;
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

            default: {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                int code = billingResult.b;

                if (code == 0 && !productDetailsList.isEmpty()) {
                    Iterator it = productDetailsList.iterator();
                    while (it.hasNext()) {
                        o_2 skuDetails = (o_2) it.next();
                        this.activity.productDetails = skuDetails;
                        Intrinsics.checkNotNull(skuDetails);

                        String pid = skuDetails.c;
                        Intrinsics.checkNotNullExpressionValue(pid, "skuDetails!!.productId");

                        if (Intrinsics.areEqual("bible_onetime", pid)) {
                            Log.d("onetimepurchase", "onBillingSetupFinished: bible_onetime,----------" + pid);

                            o_2 sku2 = this.activity.productDetails;
                            Intrinsics.checkNotNull(sku2);

                            k_2 offer2 = sku2.a();
                            String price = offer2 != null ? offer2.a : null;
                            if (price == null) price = "";

                            this.activity.tertiaryState = skuDetails;

                            try {
                                String finalPrice = String.format(
                                        "%s%s%s",
                                        Arrays.copyOf(new Object[]{price, " ", this.activity.getString(2131951987), ""}, 4)
                                );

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
