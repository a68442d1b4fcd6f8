package app.purchase;

import android.content.Context;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.bible.ui.VerseAdapter2;
import util.DebugLog;

/**
 * One callback class for several screens, chosen by tag: a screen's bottom navigation
 * (screen, tag, consent information), the acknowledgement of a purchase (purchase, tag,
 * screen) and the end of an in-app review request (review manager, tag, screen).
 */
public final class PurchaseCallback implements BottomNavigationView.OnNavigationItemSelectedListener,
        AcknowledgePurchaseResponseListener, OnCompleteListener {
    public final Object first;
    public final int tag;
    public final Object second;

    public PurchaseCallback(Object first, int tag, Object second) {
        this.first = first;
        this.tag = tag;
        this.second = second;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (tag) {
            default:
                return false;
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        // Every screen's acknowledgement (tags 4, 8, 9, 12, 20, 21, 23) ends as its branch for an
        // acknowledged purchase does: the bought product makes the account premium.
        Purchase purchase = (Purchase) first;
        Context context = second instanceof VerseAdapter2 ? ((VerseAdapter2) second).context : (Context) second;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && (DebugLog.hasProduct(purchase, 0, "bible_yearlypre") || DebugLog.hasProduct(purchase, 0, "bible_onetime"))) {
            context.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE).edit()
                    .putString("accounttype", "premium").apply();
        }
    }

    @Override
    public void onComplete(@NonNull Task task) {
        switch (tag) {
            default:
                break;
        }
    }
}
