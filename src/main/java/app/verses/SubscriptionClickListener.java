package app.verses;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrito.daily.allVerses.Showcategories;
import com.selrito.daily.premium.TermsandConditions;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.material.card.MaterialCardView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionClickListener implements View.OnClickListener {

    public final int mode;
    public final Showcategories activity;

    public SubscriptionClickListener(Showcategories activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: { // term click listener
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                String finalPrice = String.format(
                        "%s%s%s",
                        Arrays.copyOf(
                                new Object[]{
                                        " ",
                                        this.activity.priceText,
                                        this.activity.getString(2131951796),
                                        ""
                                },
                                4
                        )
                );

                TextView tv = this.activity.priceLabel;
                if (tv != null) tv.setText(finalPrice);

                Intent intent = new Intent(this.activity, TermsandConditions.class);
                intent.putExtra("key", finalPrice);
                this.activity.startActivity(intent);
                return;
            }

            case 1: { // monthly
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                MaterialCardView m1 = this.activity.monthlyCard;
                if (m1 != null) m1.setChecked(true);

                MaterialCardView m2 = this.activity.weeklyCard;
                if (m2 != null) m2.setChecked(false);

                Log.i("monthly_clicked", "monthly");

                if (this.activity.monthlyCard != null) {
                    this.activity.monthlyCard.setStrokeColor(this.activity.getResources().getColor(2131100405));
                }
                if (this.activity.weeklyCard != null) {
                    this.activity.weeklyCard.setStrokeColor(this.activity.getResources().getColor(2131099766));
                }

                try {
                    if (this.activity.isNetworkAvailable()) {
                        w1.f_2 billing_flow_params = w1.i_2.a();
                        l1_2 paramsBuilder = w1.g_2.a();

                        w1.o_2 sku = this.activity.monthlyDetails;
                        Intrinsics.checkNotNull(sku);

                        paramsBuilder.R(sku);

                        String str = this.activity.monthlyOfferToken;
                        paramsBuilder.s = str;

                        w1.g_2 build = paramsBuilder.n();
                        billing_flow_params.e(new p4.l_2(build));

                        w1.i_2 flowParams = billing_flow_params.a();

                        w1.d_2 billingClient = this.activity.billingClient;
                        Intrinsics.checkNotNull(billingClient);

                        w1.j_2 launchBillingFlow = billingClient.c(this.activity, flowParams);
                        Intrinsics.checkNotNullExpressionValue(launchBillingFlow, "billingClient!!.launchBi…owcategories, flowParams)");

                        // 7: the item is already owned
                        if (launchBillingFlow.b == 7) {
                            Toast.makeText(this.activity, this.activity.getString(2131951742), 0).show();

                            SharedPreferences sp = this.activity.prefs;
                            if (sp != null) {
                                SharedPreferences.Editor edit = sp.edit();
                                if (edit != null) {
                                    SharedPreferences.Editor putString = edit.putString("accounttype", "premium");
                                    if (putString != null) {
                                        putString.apply();
                                    }
                                }
                            }

                            this.activity.onPremiumActivated();
                        }
                    } else {
                        Toast.makeText(this.activity, this.activity.getString(2131951969), 1).show();
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
            }

            default: { // weekly
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                MaterialCardView m2 = this.activity.weeklyCard;
                if (m2 != null) m2.setChecked(true);

                MaterialCardView m1 = this.activity.monthlyCard;
                if (m1 != null) m1.setChecked(false);

                Log.i("weekly_clicked", "weekly");

                if (this.activity.weeklyCard != null) {
                    this.activity.weeklyCard.setStrokeColor(this.activity.getResources().getColor(2131100405));
                }
                if (this.activity.monthlyCard != null) {
                    this.activity.monthlyCard.setStrokeColor(this.activity.getResources().getColor(2131099766));
                }

                try {
                    if (this.activity.isNetworkAvailable()) {
                        w1.f_2 billing_flow_params2 = w1.i_2.a();
                        l1_2 paramsBuilder2 = w1.g_2.a();

                        w1.o_2 sku2 = this.activity.weeklyDetails;
                        Intrinsics.checkNotNull(sku2);

                        paramsBuilder2.R(sku2);

                        String str2 = this.activity.weeklyOfferToken;
                        paramsBuilder2.s = str2;

                        w1.g_2 build3 = paramsBuilder2.n();
                        billing_flow_params2.e(new p4.l_2(build3));

                        w1.i_2 flowParams2 = billing_flow_params2.a();

                        w1.d_2 billingClient2 = this.activity.billingClient;
                        Intrinsics.checkNotNull(billingClient2);

                        w1.j_2 launchBillingFlow2 = billingClient2.c(this.activity, flowParams2);
                        Intrinsics.checkNotNullExpressionValue(launchBillingFlow2, "billingClient!!.launchBi…owcategories, flowParams)");

                        // 7: the item is already owned
                        if (launchBillingFlow2.b == 7) {
                            Toast.makeText(this.activity, this.activity.getString(2131951742), 0).show();

                            SharedPreferences sp2 = this.activity.prefs;
                            if (sp2 != null) {
                                SharedPreferences.Editor edit2 = sp2.edit();
                                if (edit2 != null) {
                                    SharedPreferences.Editor putString2 = edit2.putString("accounttype", "premium");
                                    if (putString2 != null) {
                                        putString2.apply();
                                    }
                                }
                            }

                            this.activity.onPremiumActivated();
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
