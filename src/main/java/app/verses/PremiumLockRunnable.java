/*
 * run returns early unless the account is free, the screen is alive, and the selected name matches
 * the text of one listed string resource. Only then does it inflate the premium layout, store its
 * cards and price views in the screen's fields, attach the click listeners and show the dialog. A
 * billing connection starts afterwards, and only when the screen reports a network.
 */
package app.verses;

import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.card.MaterialCardView;
import com.selrito.daily.R;
import com.selrito.daily.allVerses.Showcategories;

import app.ads2.BillingSetupHandler;
import app.ads2.SwitchClickListener;
import app.collect.ChapterState;

/**
 * Posted by Showcategories 3 s after it opens. A free account on one of the locked topics (the
 * ones CategoryAdapter marks with a lock) gets the premium sheet, which cannot be cancelled; its
 * close button returns to BibleWords, the plan prices are queried through billing, the cards buy
 * their plan and the terms line opens the terms (SubscriptionClickListener).
 */
public final class PremiumLockRunnable implements Runnable {
    private static final int[] LOCKED_TOPICS = {
            2131951833, 2131951756, 2131951813, 2131952087, 2131952069, 2131951779, 2131951644,
            2131951680, 2131951686, 2131951716, 2131951734, 2131951760, 2131951763, 2131951772,
            2131951780, 2131951783, 2131951784, 2131951787, 2131951852, 2131951875, 2131951994,
            2131952005, 2131952006, 2131952014, 2131952035, 2131952036, 2131952042, 2131952123,
            2131952115, 2131952122, 2131951977
    };

    public final String accountStatus;
    public final ChapterState chapterState;
    public final Showcategories screen;

    public PremiumLockRunnable(String accountStatus, ChapterState chapterState, Showcategories screen) {
        this.accountStatus = accountStatus;
        this.chapterState = chapterState;
        this.screen = screen;
    }

    @Override
    public void run() {
        // Any account type other than free (in any case) skips the dialog, and so does a finishing
        // or destroyed screen, because a dialog cannot be shown on a dead activity.
        if (!"free".equalsIgnoreCase(accountStatus) || screen.isFinishing() || screen.isDestroyed()) {
            return;
        }
        boolean locked = false;
        // Each id resolves through getString in the current locale and must equal selectedName
        // exactly. The loop keeps going after a match, and a null selectedName matches nothing.
        for (int topic : LOCKED_TOPICS) {
            locked |= screen.getString(topic).equals(chapterState.selectedName);
        }
        if (!locked) {
            return;
        }
        Dialog dialog = new Dialog(screen);
        View view = screen.getLayoutInflater().inflate(R.layout.premium_subscription_dialog, null);
        screen.cardOne = (MaterialCardView) view.findViewById(R.id.starter_card);
        screen.cardTwo = (MaterialCardView) view.findViewById(R.id.standard_card);
        screen.yearlyPriceView = view.findViewById(R.id.mnt_price);
        screen.oneTimePriceView = view.findViewById(R.id.yearly_price);
        view.findViewById(R.id.btn_close).setOnClickListener(new SwitchClickListener(dialog, 2, screen));
        view.findViewById(R.id.sub_txt).setOnClickListener(new SubscriptionClickListener(screen, 0));
        screen.cardOne.setOnClickListener(new SubscriptionClickListener(screen, 1));
        screen.cardTwo.setOnClickListener(new SubscriptionClickListener(screen, 2));
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        // The dialog is shown before this check, so the sheet appears even offline. Without a
        // network no billing client is made, and screen.billingClient keeps whatever it held.
        if (screen.isNetworkAvailable()) {
            // The billing library requires enablePendingPurchases before build; purchase updates
            // go to the screen as its listener, and setup results go to BillingSetupHandler.
            screen.billingClient = BillingClient.newBuilder(screen).setListener(screen).enablePendingPurchases().build();
            screen.billingClient.startConnection(new BillingSetupHandler(screen, 2));
        }
    }
}
