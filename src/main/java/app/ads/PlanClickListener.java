/*
 * Click handler for the subscription screen, where the id selects the control: 0 opens the terms
 * screen, 1 picks the plan shown on unselectedCard and starts its purchase, and any other id picks
 * the plan on selectedCard. Both purchase paths highlight the chosen card, build a billing flow
 * from a ProductDetails and an offer token stored on the activity, and launch it through the
 * activity's billingClient. When billing reports the item as already owned, the account is marked
 * premium in shareForValues and the activity restarts.
 */
package app.ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrito.daily.R;
import com.selrito.daily.biblewords.BibleWords;
import com.selrito.daily.premium.TermsandConditions;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.android.material.card.MaterialCardView;

import java.util.Arrays;
import java.util.Objects;


public final class PlanClickListener implements View.OnClickListener {
    public final int id;
    public final BibleWords activity;

    public PlanClickListener(BibleWords activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                int i = BibleWords.DEFAULT_INDEX;
                Log.d("terms", "gototerms: ");
                Object[] args = {" ", this.activity.pendingTitle, this.activity.getString(R.string.terms_launch), ""};
                // The three %s slots take the first three arguments, giving a space, then
                // pendingTitle, then the terms_launch string, with no separator between the last
                // two.
                String format = String.format("%s%s%s", Arrays.copyOf(args, 4));
                TextView textView = this.activity.unselectedLabel;
                if (textView != null) {
                    textView.setText(format);
                }
                // The same text that was placed in unselectedLabel goes to TermsandConditions
                // under the extra named key.
                Intent intent = new Intent(this.activity, TermsandConditions.class);
                Log.d("terms", "gototerms: ");
                intent.putExtra("key", format);
                this.activity.startActivity(intent);
                return;
            case 1:
                int i2 = BibleWords.DEFAULT_INDEX;
                // The card check and stroke colours change before the network check, so the
                // selection updates even when the purchase cannot start.
                MaterialCardView materialCardView = this.activity.unselectedCard;
                if (materialCardView != null) {
                    materialCardView.setChecked(true);
                }
                MaterialCardView materialCardView2 = this.activity.selectedCard;
                if (materialCardView2 != null) {
                    materialCardView2.setChecked(false);
                }
                Log.i("monthly_clicked", "monthly");
                MaterialCardView materialCardView3 = this.activity.unselectedCard;
                if (materialCardView3 != null) {
                    materialCardView3.setStrokeColor(this.activity.getResources().getColor(R.color.purple_500));
                }
                MaterialCardView materialCardView4 = this.activity.selectedCard;
                if (materialCardView4 != null) {
                    materialCardView4.setStrokeColor(this.activity.getResources().getColor(R.color.grey));
                }
                // Any exception inside is caught, including the NullPointerException from
                // requireNonNull when stateSecond or billingClient is still null, and the click
                // then does nothing more.
                try {
                    if (this.activity.isNetworkAvailable()) {
                        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        ProductDetails productDetails = this.activity.stateSecond;
                        Objects.requireNonNull(productDetails);
                        builder.setProductDetails(productDetails);
                        // pendingQuery supplies the offer token that is paired with the
                        // stateSecond product details.
                        builder.setOfferToken(this.activity.pendingQuery);
                        BillingFlowParams.ProductDetailsParams flowParams = builder.build();
                        flowBuilder.setProductDetailsParamsList(Arrays.asList(flowParams));
                        BillingFlowParams build = flowBuilder.build();
                        BillingClient billingClient2 = this.activity.billingClient;
                        Objects.requireNonNull(billingClient2);
                        BillingResult billingResult = billingClient2.launchBillingFlow(this.activity, build);
                        // Response code 7 is BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED;
                        // any other code, including a successful launch, just returns here.
                        if (billingResult.getResponseCode() == 7) {
                            Toast.makeText(this.activity, this.activity.getString(R.string.alreadysub), Toast.LENGTH_SHORT).show();
                            // accounttype is written through shareForValues with apply, and
                            // restartActivity then runs so the activity rebuilds.
                            SharedPreferences sharedPreferences = this.activity.shareForValues;
                            SharedPreferences.Editor preferences = sharedPreferences.edit();
                            if (preferences != null) {
                                SharedPreferences.Editor putString2 = preferences.putString("accounttype", "premium");
                                if (putString2 != null) {
                                    putString2.apply();
                                }
                            }
                            this.activity.restartActivity();
                        }
                        return;
                    }
                    // Offline: a long toast is shown and billing is never called, while the card
                    // selection above has already changed.
                    Toast.makeText(this.activity, this.activity.getString(R.string.intenetalert_premium), Toast.LENGTH_LONG).show();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                // Any id other than 0 and 1 lands here and mirrors case 1 with the cards swapped,
                // using stateThird as the product and placeholderText as the offer token.
                int i3 = BibleWords.DEFAULT_INDEX;
                MaterialCardView materialCardView5 = this.activity.selectedCard;
                if (materialCardView5 != null) {
                    materialCardView5.setChecked(true);
                }
                MaterialCardView materialCardView6 = this.activity.unselectedCard;
                if (materialCardView6 != null) {
                    materialCardView6.setChecked(false);
                }
                Log.i("weekly_clicked", "weekly");
                MaterialCardView materialCardView7 = this.activity.selectedCard;
                if (materialCardView7 != null) {
                    materialCardView7.setStrokeColor(this.activity.getResources().getColor(R.color.purple_500));
                }
                MaterialCardView materialCardView8 = this.activity.unselectedCard;
                if (materialCardView8 != null) {
                    materialCardView8.setStrokeColor(this.activity.getResources().getColor(R.color.grey));
                }
                try {
                    if (this.activity.isNetworkAvailable()) {
                        BillingFlowParams.Builder flowBuilder2 = BillingFlowParams.newBuilder();
                        BillingFlowParams.ProductDetailsParams.Builder builder2 = BillingFlowParams.ProductDetailsParams.newBuilder();
                        ProductDetails productDetails2 = this.activity.stateThird;
                        Objects.requireNonNull(productDetails2);
                        builder2.setProductDetails(productDetails2);
                        builder2.setOfferToken(this.activity.placeholderText);
                        BillingFlowParams.ProductDetailsParams flowParams2 = builder2.build();
                        flowBuilder2.setProductDetailsParamsList(Arrays.asList(flowParams2));
                        BillingFlowParams build2 = flowBuilder2.build();
                        BillingClient billingClient3 = this.activity.billingClient;
                        Objects.requireNonNull(billingClient3);
                        BillingResult billingResult2 = billingClient3.launchBillingFlow(this.activity, build2);
                        // Same already-owned handling as case 1: a toast, then premium stored in
                        // shareForValues, then a restart.
                        if (billingResult2.getResponseCode() == 7) {
                            Toast.makeText(this.activity, this.activity.getString(R.string.alreadysub), Toast.LENGTH_SHORT).show();
                            SharedPreferences sharedPreferences2 = this.activity.shareForValues;
                            SharedPreferences.Editor preferences2 = sharedPreferences2.edit();
                            if (preferences2 != null) {
                                SharedPreferences.Editor putString = preferences2.putString("accounttype", "premium");
                                if (putString != null) {
                                    putString.apply();
                                }
                            }
                            this.activity.restartActivity();
                        }
                        return;
                    }
                    Toast.makeText(this.activity, this.activity.getString(R.string.intenetalert_premium), Toast.LENGTH_LONG).show();
                    return;
                } catch (Exception e2) {
                    return;
                }
        }
    }
}
