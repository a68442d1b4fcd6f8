/*
 * Handles taps on the premium purchase screen, and the action passed in at construction decides
 * what a tap does. Action 0 leaves the screen through openVerses. Actions 1 and 2 select one of
 * two plan cards and start a Play Billing purchase. Any other value builds a price line and opens
 * the terms screen. The purchase branches read state that SkuDetailsResponseListener stores on the
 * same RemoveAds instance, so the product query must have filled those fields before a purchase
 * tap; otherwise a null check throws and the tap is dropped without a message.
 */
package billing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import com.selrito.daily.R;
import com.selrito.daily.premium.RemoveAds;
import com.selrito.daily.premium.TermsandConditions;
import com.google.android.material.card.MaterialCardView;

import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

/**
 * A single class serves every button: action is fixed per instance and picks the branch in
 * onClick.
 */
public final class RemoveAdsClickListener implements View.OnClickListener {
    public final int action;
    public final RemoveAds owner;

    public RemoveAdsClickListener(RemoveAds owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int noFlags = RemoveAds.NO_FLAGS;
        switch (action) {
            case 0: {
                RemoveAds removeAds = owner;
                // The null check on owner throws before any work if the listener was built without
                // a screen.
                Intrinsics.checkNotNullParameter(removeAds, "this$0");
                removeAds.openVerses();
                break;
            }
            case 1: {
                RemoveAds removeAds = owner;
                Intrinsics.checkNotNullParameter(removeAds, "this$0");
                // Checking freeCard is paired with unchecking premiumCard so only one plan shows
                // as chosen; every card access is null-guarded, so a missing card is skipped
                // rather than failing.
                MaterialCardView selectedCard = removeAds.freeCard;
                if (selectedCard != null) {
                    selectedCard.setChecked(true);
                }
                MaterialCardView otherCard = removeAds.premiumCard;
                if (otherCard != null) {
                    otherCard.setChecked(false);
                }
                // The period is recorded before the network check, so the choice stands even when
                // no purchase flow starts.
                removeAds.subscriptionPeriod = "monthly";
                Log.i("monthly_clicked", removeAds.subscriptionPeriod);
                // Stroke colours mirror the checked state: the selected colour goes on the chosen
                // card and the base colour on the other.
                MaterialCardView selectedStrokeCard = removeAds.freeCard;
                if (selectedStrokeCard != null) {
                    selectedStrokeCard.setStrokeColor(removeAds.getResources().getColor(R.color.selected));
                }
                MaterialCardView otherStrokeCard = removeAds.premiumCard;
                if (otherStrokeCard != null) {
                    otherStrokeCard.setStrokeColor(removeAds.getResources().getColor(R.color.bg_base_50_daynight));
                }
                try {
                    // Offline taps show a long toast and return without touching billing. A null
                    // product or client throws inside the try, and the catch ends the tap
                    // silently.
                    if (removeAds.isNetworkAvailable()) {
                        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                        BillingFlowParams.ProductDetailsParams.Builder productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        ProductDetails productDetails = removeAds.secondListener;
                        Intrinsics.checkNotNull(productDetails);
                        productBuilder.setProductDetails(productDetails);
                        // The offer token in pendingVerse and the product in secondListener are
                        // stored together by the yearly branch of the product query, so they
                        // belong to the same product.
                        productBuilder.setOfferToken(removeAds.pendingVerse);
                        BillingFlowParams.ProductDetailsParams productParams = productBuilder.build();
                        flowBuilder.setProductDetailsParamsList(Collections.singletonList(productParams));
                        BillingFlowParams flowParams = flowBuilder.build();
                        BillingClient billingClient = removeAds.billingClient;
                        Intrinsics.checkNotNull(billingClient);
                        // launchBillingFlow only starts the purchase UI. The outcome of a real
                        // purchase reaches the billing client's purchase listener, not this
                        // method.
                        BillingResult billingResult = billingClient.launchBillingFlow(removeAds, flowParams);
                        Intrinsics.checkNotNullExpressionValue(billingResult, "billingClient!!.launchBi…is@RemoveAds, flowParams)");
                        // Response code 7: the item is already owned, so premium is granted locally.
                        if (7 == billingResult.getResponseCode()) {
                            Toast.makeText(removeAds, removeAds.getString(R.string.billing_not_supported), 0).show();
                            SharedPreferences preferences = removeAds.accountPreferences;
                            if (preferences != null) {
                                // The account type is recorded as premium locally and apply()
                                // saves it asynchronously. openVerses then leaves the screen, and
                                // break ends onClick.
                                preferences.edit().putString("accounttype", "premium").apply();
                                removeAds.openVerses();
                                break;
                            } else {
                                // A null accountPreferences throws here, inside the try, so the
                                // catch swallows it: the toast has already shown, but nothing is
                                // saved.
                                Intrinsics.throwUninitializedPropertyAccessException("shareForValues");
                                throw null;
                            }
                        }
                    } else {
                        Toast.makeText(removeAds, removeAds.getString(R.string.check_no_internet), 1).show();
                        return;
                    }
                    // Any response code other than 7, including a normal start of the purchase
                    // flow, ends the tap here.
                    return;
                } catch (Exception unused) {
                    return;
                }
            }
            case 2: {
                RemoveAds removeAds = owner;
                Intrinsics.checkNotNullParameter(removeAds, "this$0");
                // This mirrors action 1 with the cards swapped: premiumCard becomes selected and
                // the period is recorded as weekly.
                MaterialCardView selectedCard = removeAds.premiumCard;
                if (selectedCard != null) {
                    selectedCard.setChecked(true);
                }
                MaterialCardView otherCard = removeAds.freeCard;
                if (otherCard != null) {
                    otherCard.setChecked(false);
                }
                removeAds.subscriptionPeriod = "weekly";
                Log.i("weekly_clicked", removeAds.subscriptionPeriod);
                MaterialCardView selectedStrokeCard = removeAds.premiumCard;
                if (selectedStrokeCard != null) {
                    selectedStrokeCard.setStrokeColor(removeAds.getResources().getColor(R.color.selected));
                }
                MaterialCardView otherStrokeCard = removeAds.freeCard;
                if (otherStrokeCard != null) {
                    otherStrokeCard.setStrokeColor(removeAds.getResources().getColor(R.color.bg_base_50_daynight));
                }
                try {
                    Log.i("weekly_clicked", removeAds.subscriptionPeriod);
                    if (removeAds.isNetworkAvailable()) {
                        Log.i("weekly_clicked", removeAds.subscriptionPeriod);
                        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                        BillingFlowParams.ProductDetailsParams.Builder productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        // thirdListener is filled by the one-time product branch of the product
                        // query.
                        ProductDetails productDetails = removeAds.thirdListener;
                        Intrinsics.checkNotNull(productDetails);
                        productBuilder.setProductDetails(productDetails);
                        productBuilder.setOfferToken(removeAds.blankValue);
                        BillingFlowParams.ProductDetailsParams productParams = productBuilder.build();
                        flowBuilder.setProductDetailsParamsList(Collections.singletonList(productParams));
                        BillingFlowParams flowParams = flowBuilder.build();
                        BillingClient billingClient = removeAds.billingClient;
                        Intrinsics.checkNotNull(billingClient);
                        BillingResult billingResult = billingClient.launchBillingFlow(removeAds, flowParams);
                        Intrinsics.checkNotNullExpressionValue(billingResult, "billingClient!!.launchBi…is@RemoveAds, flowParams)");
                        // Response code 7: the item is already owned, so premium is granted locally.
                        if (7 == billingResult.getResponseCode()) {
                            Toast.makeText(removeAds, removeAds.getString(R.string.billing_not_supported), 0).show();
                            SharedPreferences preferences = removeAds.accountPreferences;
                            if (preferences != null) {
                                preferences.edit().putString("accounttype", "premium").apply();
                                removeAds.openVerses();
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("shareForValues");
                                throw null;
                            }
                        }
                    } else {
                        Toast.makeText(removeAds, removeAds.getString(R.string.check_no_internet), 1).show();
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            }
            default: {
                RemoveAds removeAds = owner;
                Intrinsics.checkNotNullParameter(removeAds, "this$0");
                // The format has three slots but four arguments, so the trailing empty string is
                // ignored. With pendingTopic "$9.99" the text is " $9.99" followed by the
                // before_trial string; a null pendingTopic prints as "null".
                String format = String.format("%s%s%s", Arrays.copyOf(new Object[]{" ", removeAds.pendingTopic, removeAds.getString(R.string.before_trial), ""}, 4));
                TextView titleView = removeAds.freeCardTitle;
                if (titleView != null) {
                    titleView.setText(format);
                }
                Intent intent = new Intent(removeAds, TermsandConditions.class);
                // The same text is passed to the terms screen under the extra named "key".
                intent.putExtra("key", format);
                removeAds.startActivity(intent);
                return;
            }
        }
    }
}
