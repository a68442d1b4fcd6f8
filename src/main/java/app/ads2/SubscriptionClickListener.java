/*
 * Handles taps on a subscription screen, with the action number given at construction choosing the
 * behaviour. Action 0 builds a price text and opens the terms screen with it. Action 1 marks the
 * monthly card and starts a purchase of one product; any other value marks the other card and
 * starts a purchase of a second product. All state is read from the activity passed in: cards,
 * price view, product details, offer tokens and billing client. Purchases are attempted only when
 * a network is available.
 */
package app.ads2;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrito.daily.Bible.TestamentsBible;
import com.selrito.daily.premium.TermsandConditions;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.android.material.card.MaterialCardView;

import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1, or anything else for the default branch.
     */
    public final int action;
    public final TestamentsBible activity;

    public SubscriptionClickListener(TestamentsBible testamentsBible, int action) {
        this.action = action;
        this.activity = testamentsBible;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                TestamentsBible bible = this.activity;
                int bibleIndex = TestamentsBible.defaultIndex;
                Intrinsics.checkNotNullParameter(bible, "this$0");
                // With the format "%s%s%s", only the first three arguments are used and the
                // trailing empty string is ignored. For example, pendingQuery "4.99" and a
                // resource string "X" give " 4.99X", leading space included.
                Object[] formatArgs = {" ", bible.pendingQuery, bible.getString(2131951796), ""};
                String format = String.format("%s%s%s", Arrays.copyOf(formatArgs, formatArgs.length));
                // The price view is optional; the terms screen is opened with the text even when
                // that view is null.
                TextView textView = bible.monthlyPrice;
                if (textView != null) {
                    textView.setText(format);
                }
                Intent intent = new Intent(bible, TermsandConditions.class);
                // The terms screen gets the same text under the extra named "key".
                intent.putExtra("key", format);
                bible.startActivity(intent);
                return;
            case 1:
                TestamentsBible monthlyBible = this.activity;
                int monthlyIndex = TestamentsBible.defaultIndex;
                Intrinsics.checkNotNullParameter(monthlyBible, "this$0");
                // Checked state and stroke colour are set on both cards, so only the tapped card
                // looks selected, whichever card was chosen before.
                MaterialCardView materialCardView = monthlyBible.monthlyCard;
                if (materialCardView != null) {
                    materialCardView.setChecked(true);
                }
                MaterialCardView materialCardView2 = monthlyBible.yearlyCard;
                if (materialCardView2 != null) {
                    materialCardView2.setChecked(false);
                }
                Log.i("monthly_clicked", "monthly");
                MaterialCardView materialCardView3 = monthlyBible.monthlyCard;
                if (materialCardView3 != null) {
                    materialCardView3.setStrokeColor(monthlyBible.getResources().getColor(2131100405));
                }
                MaterialCardView materialCardView4 = monthlyBible.yearlyCard;
                if (materialCardView4 != null) {
                    materialCardView4.setStrokeColor(monthlyBible.getResources().getColor(2131099766));
                }
                // Any exception during the purchase attempt is caught and dropped. This includes
                // the null checks below failing on unset product details or billing client. The
                // card selection already applied above stays in place.
                try {
                    if (monthlyBible.isNetworkAvailable()) {
                        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        ProductDetails productDetails = monthlyBible.adHelper;
                        Intrinsics.checkNotNull(productDetails);
                        paramsBuilder.setProductDetails(productDetails);
                        // The offer token selects which offer of the product is bought; it is
                        // passed through unchanged.
                        paramsBuilder.setOfferToken(monthlyBible.monthlyOfferToken);
                        BillingFlowParams.ProductDetailsParams productParams = paramsBuilder.build();
                        // Each flow carries exactly one product.
                        flowBuilder.setProductDetailsParamsList(Collections.singletonList(productParams));
                        BillingFlowParams flowParams = flowBuilder.build();
                        BillingClient billingClient = monthlyBible.billingClient;
                        Intrinsics.checkNotNull(billingClient);
                        // launchBillingFlow only opens the purchase screen and returns an
                        // immediate result. The final purchase outcome is delivered to the billing
                        // client's purchase listener, not here.
                        BillingResult result = billingClient.launchBillingFlow(monthlyBible, flowParams);
                        Intrinsics.checkNotNullExpressionValue(result, "billingClient!!.launchBi\u2026tamentsBible, flowParams)");
                        // 7: the item is already owned
                        if (result.getResponseCode() == 7) {
                            Toast.makeText(monthlyBible, monthlyBible.getString(2131951742), 0).show();
                            monthlyBible.openBibleWords();
                        }
                    } else {
                        // Offline: shows a long toast and makes no billing call.
                        Toast.makeText(monthlyBible, monthlyBible.getString(2131951969), 1).show();
                    }
                } catch (Exception ignored) {
                }
                return;
            default:
                // Mirrors case 1 with the two cards swapped, using adLoader and yearlyOfferToken
                // for the purchase.
                TestamentsBible weeklyBible = this.activity;
                int weeklyIndex = TestamentsBible.defaultIndex;
                Intrinsics.checkNotNullParameter(weeklyBible, "this$0");
                MaterialCardView materialCardView5 = weeklyBible.yearlyCard;
                if (materialCardView5 != null) {
                    materialCardView5.setChecked(true);
                }
                MaterialCardView materialCardView6 = weeklyBible.monthlyCard;
                if (materialCardView6 != null) {
                    materialCardView6.setChecked(false);
                }
                Log.i("weekly_clicked", "weekly");
                MaterialCardView materialCardView7 = weeklyBible.yearlyCard;
                if (materialCardView7 != null) {
                    materialCardView7.setStrokeColor(weeklyBible.getResources().getColor(2131100405));
                }
                MaterialCardView materialCardView8 = weeklyBible.monthlyCard;
                if (materialCardView8 != null) {
                    materialCardView8.setStrokeColor(weeklyBible.getResources().getColor(2131099766));
                }
                try {
                    if (weeklyBible.isNetworkAvailable()) {
                        BillingFlowParams.Builder flowBuilder2 = BillingFlowParams.newBuilder();
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder2 = BillingFlowParams.ProductDetailsParams.newBuilder();
                        ProductDetails productDetails2 = weeklyBible.adLoader;
                        Intrinsics.checkNotNull(productDetails2);
                        paramsBuilder2.setProductDetails(productDetails2);
                        paramsBuilder2.setOfferToken(weeklyBible.yearlyOfferToken);
                        BillingFlowParams.ProductDetailsParams productParams2 = paramsBuilder2.build();
                        flowBuilder2.setProductDetailsParamsList(Collections.singletonList(productParams2));
                        BillingFlowParams flowParams2 = flowBuilder2.build();
                        BillingClient billingClient2 = weeklyBible.billingClient;
                        Intrinsics.checkNotNull(billingClient2);
                        BillingResult result2 = billingClient2.launchBillingFlow(weeklyBible, flowParams2);
                        Intrinsics.checkNotNullExpressionValue(result2, "billingClient!!.launchBi\u2026tamentsBible, flowParams)");
                        // 7: the item is already owned
                        if (result2.getResponseCode() == 7) {
                            Toast.makeText(weeklyBible, weeklyBible.getString(2131951742), 0).show();
                            weeklyBible.openBibleWords();
                        }
                    } else {
                        Toast.makeText(weeklyBible, weeklyBible.getString(2131951969), 1).show();
                    }
                } catch (Exception ignored) {
                }
                return;
        }
    }
}
