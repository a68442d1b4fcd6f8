/*
 * The type chosen at construction picks one of three actions on ShowVerses. type 0 builds a label,
 * shows it in the first card's title and passes it to TermsandConditions. type 1 and every other
 * value select the monthly or weekly card and restyle both cards. When the network is up, they
 * hand purchase parameters built from secondaryState or tertiaryState to billingClient.c. A result
 * code of 7 then shows a short toast, stores an account type of premium and calls openBibleWords.
 */
package app.verses;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrito.daily.allVerses.ShowVerses;
import com.selrito.daily.premium.TermsandConditions;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.material.card.MaterialCardView;

import java.util.Arrays;

/**
 * Click handler for the terms link and the monthly and weekly subscription cards.
 */
public final class PlanClickListener implements View.OnClickListener {
    /**
     * 0 for the terms action, 1 for monthly, any other value for weekly.
     */
    public final int type;
    public final ShowVerses activity;

    public PlanClickListener(ShowVerses activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        final ShowVerses a = this.activity;
        switch (type) {
            case 0: {
                int defaultIndex = ShowVerses.DEFAULT_INDEX;
                R4.h_2.h(a, "this$0");

                // The three %s slots receive a space, subtitleLabel and a string resource, joined
                // with no separators; a null subtitleLabel prints as "null".
                String money = String.format("%s%s%s",Arrays.copyOf(new Object[]{
                        " ", a.subtitleLabel, a.getString(2131951796),""
                },4));
                TextView t = a.firstCardTitle;
                // A null title view skips only the label; the terms screen still opens with the
                // same text in its "key" extra.
                if (t != null) t.setText(money);

                Intent terms = new Intent(a, TermsandConditions.class);
                terms.putExtra("key", money);
                a.startActivity(terms);
                return;
            }
            case 1: {
                int defaultIndex = ShowVerses.DEFAULT_INDEX;
                R4.h_2.h(a, "this$0");

                final ShowVerses v3 = a;

                // The checked states are set as a pair so that exactly one card reads as chosen; a
                // missing card is skipped.
                MaterialCardView card = v3.firstCard;
                if (card!=null) {
                    card.setChecked(true);
                }

                card = v3.secondCard;
                if (card!=null) {
                    card.setChecked(false);
                }

                String tag = "monthly";
                Log.i("monthly_clicked",tag);

                // The chosen card gets one stroke colour and the other card the second, the
                // reverse of the weekly branch.
                card = v3.firstCard;
                if (card!=null) {
                    int color = v3.getResources().getColor(2131100405);
                    card.setStrokeColor(color);
                }

                card = v3.secondCard;
                if (card!=null) {
                    int color = v3.getResources().getColor(2131099766);
                    card.setStrokeColor(color);
                }
                // The card changes above stay even if this block fails. Any exception, from
                // building the parameters through the preference write, is dropped and the handler
                // just returns.
                try {
                    if (v3.isNetworkAvailable()) {
                        // The product parameters combine secondaryState with titleLabel. They are
                        // wrapped into the flow parameters, which go with the activity to
                        // billingClient.c.
                        w1.f_2 flowBuilder = w1.i_2.a();
                        l1_2 productBuilder = w1.g_2.a();
                        w1.o_2 productDetails = v3.secondaryState;
                        R4.h_2.e(productDetails);
                        productBuilder.R(productDetails);
                        productBuilder.s = v3.titleLabel;
                        w1.g_2 productParams = productBuilder.n();
                        int classInitValue = p4.h_2.r;
                        flowBuilder.e(new p4.l_2(productParams));
                        w1.i_2 flowParams = flowBuilder.a();
                        w1.d_2 billingClient = v3.billingClient;
                        R4.h_2.e(billingClient);
                        w1.j_2 result = billingClient.c(v3, flowParams);
                        R4.h_2.g(result, "billingClient!!.launchBi\u2026s@ShowVerses, flowParams)");

                        // Only result code 7 changes state; any other code returns with nothing
                        // shown or stored.
                        if (result.b == 7) {

                            // Length 0 is a short toast; the offline message below uses the long
                            // length.
                            Toast.makeText(v3, v3.getString(2131951742), 0).show();
                            SharedPreferences pf = v3.prefs;

                            String v15 = "premium";
                            String string = "accounttype";
                            if (pf!=null) {
                                SharedPreferences.Editor editor = pf.edit();
                                if (editor!=null) {
                                    // Written with apply before openBibleWords runs, so reads
                                    // through the same preferences there already see premium.
                                    SharedPreferences.Editor updated = editor.putString(string, v15);
                                    if (updated!=null) {
                                        updated.apply();
                                    }
                                }
                            }
                            v3.openBibleWords();
                        }
                    } else {
                        Toast.makeText(v3, v3.getString(2131951969), 1).show();
                    }
                }
                catch (Exception ignored) {
                }
                return;
            }

            // Weekly mirror of the monthly branch: secondCard becomes the chosen card, and
            // tertiaryState with emptyText feed the purchase parameters.
            default: {
                ShowVerses v3 = a;
                int defaultIndex = ShowVerses.DEFAULT_INDEX;
                R4.h_2.h(v3, "this$0");

                MaterialCardView card = v3.secondCard;
                if (card != null) card.setChecked(true);
                card = v3.firstCard;
                if (card != null) card.setChecked(false);

                Log.i("weekly_clicked", "weekly");

                // Here the second card takes the chosen stroke colour and the first card the other
                // one.
                card = v3.secondCard;
                if (card != null) {
                    int color = v3.getResources().getColor(2131100405);
                    card.setStrokeColor(color);
                }

                card = v3.firstCard;
                if (card != null) {
                    int color = v3.getResources().getColor(2131099766);
                    card.setStrokeColor(color);
                }

                // Exceptions are dropped here as in the monthly branch, after the card changes
                // have already been applied.
                try {
                    if (v3.isNetworkAvailable()) {
                        w1.f_2 flowBuilder = w1.i_2.a();
                        l1_2 productBuilder = w1.g_2.a();
                        w1.o_2 productDetails = v3.tertiaryState;
                        R4.h_2.e(productDetails);
                        productBuilder.R(productDetails);
                        productBuilder.s = v3.emptyText;
                        w1.g_2 productParams = productBuilder.n();
                        int classInitValue = p4.h_2.r;
                        flowBuilder.e(new p4.l_2(productParams));
                        w1.i_2 flowParams = flowBuilder.a();
                        w1.d_2 billingClient = v3.billingClient;
                        R4.h_2.e(billingClient);
                        w1.j_2 result = billingClient.c(v3, flowParams);
                        R4.h_2.g(result, "billingClient!!.launchBi\u2026s@ShowVerses, flowParams)");

                        SharedPreferences pf;
                        // Same result check as monthly: only code 7 shows the toast, writes
                        // premium and calls openBibleWords.
                        if (result.b == 7) {

                            Toast.makeText(v3, v3.getString(2131951742), 0).show();
                            pf = v3.prefs;

                            String v22 = "premium";
                            String string__ = "accounttype";
                            if (pf!=null) {
                                SharedPreferences.Editor editor = pf.edit();
                                if (editor!=null) {
                                    SharedPreferences.Editor updated = editor.putString(string__, v22);
                                    if (updated!=null) {
                                        updated.apply();
                                    }
                                }
                            }
                            v3.openBibleWords();
                        }
                    } else {
                        // Offline: a long toast is shown and no purchase is attempted.
                        CharSequence charSequence = v3.getString(2131951969);
                        Toast.makeText(v3, charSequence, Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception ignored) {
                }
                return;
            }
        }
    }
}
