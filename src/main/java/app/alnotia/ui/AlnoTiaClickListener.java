package app.alnotia.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selrito.daily.premium.TermsandConditions;
import com.selrito.daily.alnotia.AlnoTia;
import com.selrito.daily.alnotia.AlnoTiaTab;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for handling click events on buttons in the AlnoTia activity.
 * @param activity Reference to the AlnoTia activity instance.
 * @param index An identifier for setting different click actions of buttons.
 */
public final  class AlnoTiaClickListener implements android.view.View.OnClickListener {
    /**
     * index selects the action. 0 opens AlnoTiaTab, 1 opens TermsandConditions, 2 starts the
     * monthly purchase, and any other value falls to the weekly purchase.
     */
    public final int index;
    public AlnoTiaClickListener(AlnoTia activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    public final AlnoTia activity;
    public void onClick(View view) {
        switch (index) {
            case 0:
                // Open the AlnoTiaTab screen when the first option is clicked
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, AlnoTiaTab.class));
                break;
            case 1:
                // Start the Terms and Conditions activity when the second option is clicked
                Intrinsics.checkNotNullParameter(activity, "this$0");

                String message = activity.lastTarget;
                String dayMonthDate = activity.getString(2131951796);
                String balance = "";
                // The format has three placeholders for four arguments, and String.format ignores
                // the surplus, so balance never appears. With lastTarget "A" and resource text
                // "B", the result is " AB". A null lastTarget prints as "null".
                String keyAmount = String.format("%s%s%s", " ", message, dayMonthDate, balance);

                // Set the updated key to labelOne TextView
                if (activity.labelOne != null) {
                    activity.labelOne.setText(keyAmount);
                }

                // Start the Terms and Conditions activity and pass the updated key to it
                Intent intentTAC = new Intent(activity, TermsandConditions.class);
                // The same text shown in labelOne is passed on under "key".
                intentTAC.putExtra("key", keyAmount);
                activity.startActivity(intentTAC);
                break;
            case 2:
                // Initiate the purchase for the monthly subscription
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Check the card for the monthly subscription
                if (activity.cardOne != null) {
                    // Cards are updated as a pair so only the monthly one reads as checked. A null
                    // card is skipped rather than failing.
                    activity.cardOne.setChecked(true);
                }
                if (activity.cardTwo != null) {
                    activity.cardTwo.setChecked(false);
                }

                Log.i("monthly_clicked", "monthly");

                // Set the stroke color to indicate the monthly card is selected
                if (activity.cardOne != null) {
                    // The selected card gets the highlight stroke and the other card the plain
                    // stroke.
                    activity.cardOne.setStrokeColor(activity.getResources().getColor(2131100405));
                }
                if (activity.cardTwo != null) {
                    activity.cardTwo.setStrokeColor(activity.getResources().getColor(2131099766));
                }

                // Check if the network is available
                try {
                    // Everything in the purchase path, including the null checks below, sits in
                    // this try. Any failure is swallowed and the user sees nothing.
                    if (activity.isNetworkAvailable()) {
                        // Initialize the billing flow with the monthly subscription product details
                        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                        BillingFlowParams.ProductDetailsParams.Builder BillingFlowBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();

                        // Set the monthly subscription product details
                        Intrinsics.checkNotNull(activity.tabIconTwo);
                        // tabIconTwo and pendingQuery must hold the monthly product details and
                        // offer token before this click.
                        BillingFlowBuilder.setProductDetails(activity.tabIconTwo);
                        BillingFlowBuilder.setOfferToken(activity.pendingQuery);

                        BillingFlowParams.ProductDetailsParams params = BillingFlowBuilder.build();

                        // Set the billing flow parameters and launch the billing flow
                        builder.setProductDetailsParamsList(Collections.singletonList(params));
                        BillingFlowParams billingFlowParams = builder.build();

                        // billingClient must be set. A null one ends the flow silently through the
                        // catch below.
                        BillingClient billingClient = activity.billingClient;
                        Intrinsics.checkNotNull(billingClient);
                        BillingResult billingResult = billingClient.launchBillingFlow(
                                activity,
                                billingFlowParams
                        );
                        Intrinsics.checkNotNullExpressionValue(
                                billingResult,
                                "billingClient!!.launchBi…s@AlnoTia, flowParams)"
                        );

                        // On response code 7 show a notice and open the Bible words
                        if (billingResult.getResponseCode() == 7) {
                            // Only code 7 gets handling here. Every other response code leads to
                            // no action in this listener.
                            Toast.makeText(
                                    activity,
                                    activity.getString(2131951742),
                                    Toast.LENGTH_SHORT
                            ).show();
                            activity.restartActivity();
                        }
                    } else {
                        // Show a toast message indicating no internet connection
                        Toast.makeText(
                                activity,
                                activity.getString(2131951969),
                                Toast.LENGTH_LONG
                        ).show();
                    }
                } catch (Exception ignored) {
                    // Exceptions during the purchase flow are ignored.
                }
                break;
            // Covers index 3 and any unexpected value, so a wrong index starts the weekly
            // purchase.
            default:
                // Initiate the purchase for the weekly subscription
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Check the card for the weekly subscription
                if (activity.cardTwo != null) {
                    // Mirrors the monthly branch with the two cards swapped.
                    activity.cardTwo.setChecked(true);
                }
                if (activity.cardOne != null) {
                    activity.cardOne.setChecked(false);
                }

                Log.i("weekly_clicked", "weekly");

                // Set the stroke color to indicate the weekly card is selected
                if (activity.cardTwo != null) {
                    activity.cardTwo.setStrokeColor(activity.getResources().getColor(2131100405));
                }
                if (activity.cardOne != null) {
                    activity.cardOne.setStrokeColor(activity.getResources().getColor(2131099766));
                }

                // Check if the network is available
                try {
                    if (activity.isNetworkAvailable()) {
                        // Initialize the billing flow with the weekly subscription product details
                        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                        BillingFlowParams.ProductDetailsParams.Builder BillingFlowBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();

                        // Set the weekly subscription product details
                        Intrinsics.checkNotNull(activity.tabIconThree);
                        // tabIconThree and placeholderText supply the weekly product and offer
                        // token. A null product ends the flow through the catch.
                        BillingFlowBuilder.setProductDetails(activity.tabIconThree);
                        BillingFlowBuilder.setOfferToken(activity.placeholderText);

                        BillingFlowParams.ProductDetailsParams params = BillingFlowBuilder.build();

                        // Set the billing flow parameters and launch the billing flow
                        builder.setProductDetailsParamsList(Collections.singletonList(params));
                        BillingFlowParams billingFlowParams = builder.build();

                        BillingClient billingClient = activity.billingClient;
                        Intrinsics.checkNotNull(billingClient);
                        BillingResult billingResult = billingClient.launchBillingFlow(
                                activity,
                                billingFlowParams
                        );
                        Intrinsics.checkNotNullExpressionValue(
                                billingResult,
                                "billingClient!!.launchBi…s@AlnoTia, flowParams)"
                        );

                        // On response code 7 show a notice and open the Bible words
                        if (billingResult.getResponseCode() == 7) {
                            // Code 7 is handled the same way as in the monthly branch.
                            Toast.makeText(
                                    activity,
                                    activity.getString(2131951742),
                                    Toast.LENGTH_SHORT
                            ).show();
                            activity.restartActivity();
                        }
                    } else {
                        // Show a toast message indicating no internet connection
                        Toast.makeText(
                                activity,
                                activity.getString(2131951969),
                                Toast.LENGTH_LONG
                        ).show();
                    }
                } catch (Exception ignored) {
                    // Exceptions during the purchase flow are ignored.
                }
                break;
        }
    }
}
