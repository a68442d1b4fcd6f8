/*
 * Click handler for the plan screen in Showcategories, with three behaviours chosen by mode. Mode
 * 0 builds a yearly price string, shows it in yearlyPriceView and passes it to TermsandConditions
 * under the extra "key". Mode 1 and every other mode highlight one of the two cards, then, when
 * online, build BillingFlowParams from a stored ProductDetails plus yearlyOfferToken and start the
 * Play purchase flow through the activity's billingClient. If the launch reports the item already
 * owned, the account is marked "premium" in prefs and openBibleWords is called; the outcome of a
 * launched purchase is not handled in this class.
 */
package app.verses;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrito.daily.allVerses.Showcategories;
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
     * 0 opens the terms screen, 1 buys yearlyProduct, any other value buys oneTimeProduct.
     */
    public final int mode;
    /**
     * Must have billingClient, the products and yearlyOfferToken loaded before a purchase tap, or
     * the purchase branches fail silently.
     */
    public final Showcategories activity;

    public SubscriptionClickListener(Showcategories activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: { // term click listener
                // Kotlin parameter check on the captured activity; it throws before any work if
                // the activity is null.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                // Three %s for four arguments, so the trailing empty string is ignored: a
                // yearlyPrice of "$29.99" gives " $29.99" followed by the resource text.
                String finalPrice = String.format(
                        "%s%s%s",
                        Arrays.copyOf(
                                new Object[]{
                                        " ",
                                        this.activity.yearlyPrice,
                                        this.activity.getString(2131951796),
                                        ""
                                },
                                4
                        )
                );

                // The view is updated before the intent starts, so the screen and
                // TermsandConditions receive the same string.
                TextView tv = this.activity.yearlyPriceView;
                if (tv != null) tv.setText(finalPrice);

                Intent intent = new Intent(this.activity, TermsandConditions.class);
                intent.putExtra("key", finalPrice);
                this.activity.startActivity(intent);
                return;
            }

            case 1: { // monthly
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                // After this pair exactly one card is checked, the one this mode buys.
                MaterialCardView m1 = this.activity.cardOne;
                if (m1 != null) m1.setChecked(true);

                MaterialCardView m2 = this.activity.cardTwo;
                if (m2 != null) m2.setChecked(false);

                Log.i("monthly_clicked", "monthly");

                if (this.activity.cardOne != null) {
                    // The selected card gets the first colour resource and the other card the
                    // second; the other purchase branch swaps them.
                    this.activity.cardOne.setStrokeColor(this.activity.getResources().getColor(2131100405));
                }
                if (this.activity.cardTwo != null) {
                    this.activity.cardTwo.setStrokeColor(this.activity.getResources().getColor(2131099766));
                }

                try {
                    // Offline taps only show a long toast; no billing call is made.
                    if (this.activity.isNetworkAvailable()) {
                        BillingFlowParams.Builder billing_flow_params = BillingFlowParams.newBuilder();
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();

                        ProductDetails sku = this.activity.yearlyProduct;
                        // A null yearlyProduct throws here and the catch below swallows it, so the
                        // tap changes only the card highlight.
                        Intrinsics.checkNotNull(sku);

                        paramsBuilder.setProductDetails(sku);

                        String str = this.activity.yearlyOfferToken;
                        // Subscription products need an offer token in ProductDetailsParams; this
                        // is the token read from the first offer when the details arrived.
                        paramsBuilder.setOfferToken(str);

                        BillingFlowParams.ProductDetailsParams build = paramsBuilder.build();
                        // One product per flow, wrapped in an immutable single-element list.
                        billing_flow_params.setProductDetailsParamsList(Collections.singletonList(build));

                        BillingFlowParams flowParams = billing_flow_params.build();

                        BillingClient billingClient = this.activity.billingClient;
                        Intrinsics.checkNotNull(billingClient);

                        // launchBillingFlow only reports whether the flow could start; completed
                        // purchases are delivered to the client's purchase listener, not to this
                        // result.
                        BillingResult launchBillingFlow = billingClient.launchBillingFlow(this.activity, flowParams);
                        Intrinsics.checkNotNullExpressionValue(launchBillingFlow, "billingClient!!.launchBi…owcategories, flowParams)");

                        // 7: the item is already owned
                        if (launchBillingFlow.getResponseCode() == 7) {
                            Toast.makeText(this.activity, this.activity.getString(2131951742), 0).show();

                            // Each step of the prefs chain is null-checked, so a missing prefs
                            // object skips the write but still opens the next screen.
                            SharedPreferences sp = this.activity.getPrefs();
                            if (sp != null) {
                                SharedPreferences.Editor edit = sp.edit();
                                if (edit != null) {
                                    SharedPreferences.Editor putString = edit.putString("accounttype", "premium");
                                    if (putString != null) {
                                        putString.apply();
                                    }
                                }
                            }

                            // Called only for the already-owned case; a normal launch stays on
                            // this screen while the Play dialog shows.
                            this.activity.openBibleWords();
                        }
                    } else {
                        // Length 1 is Toast.LENGTH_LONG; the already-owned toast above uses 0,
                        // LENGTH_SHORT.
                        Toast.makeText(this.activity, this.activity.getString(2131951969), 1).show();
                    }
                    return;
                } catch (Exception e2) {
                    // Any exception in the purchase path, including a null product or client, ends
                    // the click silently.
                    return;
                }
            }

            // Mirrors mode 1 with the cards swapped, buying oneTimeProduct instead of
            // yearlyProduct.
            default: { // weekly
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                MaterialCardView m2 = this.activity.cardTwo;
                if (m2 != null) m2.setChecked(true);

                MaterialCardView m1 = this.activity.cardOne;
                if (m1 != null) m1.setChecked(false);

                Log.i("weekly_clicked", "weekly");

                if (this.activity.cardTwo != null) {
                    this.activity.cardTwo.setStrokeColor(this.activity.getResources().getColor(2131100405));
                }
                if (this.activity.cardOne != null) {
                    this.activity.cardOne.setStrokeColor(this.activity.getResources().getColor(2131099766));
                }

                try {
                    if (this.activity.isNetworkAvailable()) {
                        BillingFlowParams.Builder billing_flow_params2 = BillingFlowParams.newBuilder();
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder2 = BillingFlowParams.ProductDetailsParams.newBuilder();

                        // A null oneTimeProduct throws and is swallowed by the catch at the end,
                        // as in mode 1.
                        ProductDetails sku2 = this.activity.oneTimeProduct;
                        Intrinsics.checkNotNull(sku2);

                        paramsBuilder2.setProductDetails(sku2);

                        String str2 = this.activity.yearlyOfferToken;
                        paramsBuilder2.setOfferToken(str2);

                        BillingFlowParams.ProductDetailsParams build3 = paramsBuilder2.build();
                        billing_flow_params2.setProductDetailsParamsList(Collections.singletonList(build3));

                        BillingFlowParams flowParams2 = billing_flow_params2.build();

                        BillingClient billingClient2 = this.activity.billingClient;
                        Intrinsics.checkNotNull(billingClient2);

                        BillingResult launchBillingFlow2 = billingClient2.launchBillingFlow(this.activity, flowParams2);
                        Intrinsics.checkNotNullExpressionValue(launchBillingFlow2, "billingClient!!.launchBi…owcategories, flowParams)");

                        // 7: the item is already owned
                        if (launchBillingFlow2.getResponseCode() == 7) {
                            Toast.makeText(this.activity, this.activity.getString(2131951742), 0).show();

                            SharedPreferences sp2 = this.activity.getPrefs();
                            if (sp2 != null) {
                                SharedPreferences.Editor edit2 = sp2.edit();
                                if (edit2 != null) {
                                    SharedPreferences.Editor putString2 = edit2.putString("accounttype", "premium");
                                    if (putString2 != null) {
                                        putString2.apply();
                                    }
                                }
                            }

                            this.activity.openBibleWords();
                        }
                    } else {
                        Toast.makeText(this.activity, this.activity.getString(2131951969), 1).show();
                    }
                } catch (Exception e3) {
                    // ignore
                }
            }
        }
    }
}
