package app.purchase;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;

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
        switch (tag) {
            default:
                break;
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
