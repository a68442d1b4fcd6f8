/*
 * Handles clicks on buttons of the activity's dialogs, choosing its work from an action code. Code
 * 0 closes the bottom sheet and restarts the activity. Code 1 closes the rating dialog and stores
 * a dialog_shown flag. Any other code, including the 2 set by the two-argument constructor,
 * records the rating as given and follows up according to the star count the rating dialog left in
 * pageIndex. One to four stars open a feedback dialog handled by RatingDialogListener, and five
 * stars start the in-app review flow. Preference writes use apply, so they reach storage
 * asynchronously.
 */
package app.alnotia.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.selrito.daily.R;
import com.selrito.daily.alnotia.AlnoTia;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.purchase.PurchaseCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements View.OnClickListener {

    public final int action;
    public final AlnoTia activity;
    public final Dialog dialog;

    /**
     * Fixes action 2, the rating dialog's submit button.
     */
    public DialogButtonListener(AlnoTia activity, Dialog dialog) {
        this.action = 2;
        this.activity = activity;
        this.dialog = dialog;
    }

    public DialogButtonListener(Dialog dialog, AlnoTia activity, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        Dialog alertDialog = dialog;
        AlnoTia activity = this.activity;
        // Cases return on their own, so no branch falls through into the next.
        switch (i) {
            case 0:
                int i2 = AlnoTia.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                alertDialog.dismiss();
                activity.restartActivity();
                return;
            case 1:
                int i3 = AlnoTia.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                alertDialog.dismiss();

                SharedPreferences prefs = activity.prefs;
                // Each step is null-tested, so with no prefs the click still dismisses the dialog
                // and stores nothing.
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        // This stored flag is separate from the activity's in-memory dialogShown.
                        // AlnoTiaActions case 1 does not read it.
                        SharedPreferences.Editor putBoolean = editor.putBoolean("dialog_shown", true);
                        if (putBoolean != null) {
                            putBoolean.apply();
                        }
                    }
                }
                return;
            default:
                int i4 = AlnoTia.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                // Storing "given" before any follow-up means AlnoTiaActions case 1 won't offer the
                // rating again, even if the feedback dialog is closed without sending.
                SharedPreferences prefs2 = activity.prefs;
                if (prefs2 != null) {
                    SharedPreferences.Editor editor2 = prefs2.edit();
                    if (editor2 != null) {
                        SharedPreferences.Editor putString = editor2.putString("ratingtatus", "given");
                        if (putString != null) {
                            putString.apply();
                        }
                    }
                }
                int pageIndex = activity.pageIndex;
                // pageIndex holds the star count set by TestamentClickListener. For example, 3
                // opens the feedback dialog here, 5 goes to the review flow below, and 0 shows
                // neither but still closes the rating dialog.
                if (pageIndex >= 1 && pageIndex <= 4) {
                    Dialog senddialog = new Dialog(activity);
                    senddialog.requestWindowFeature(1);
                    senddialog.setContentView(2131558555);
                    senddialog.setCancelable(false);

                    // checkNotNullExpressionValue throws if the feedback layout lacks either
                    // button.
                    View findViewById = senddialog.findViewById(R.id.notnow);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "senddialog.findViewById(R.id.notnow)");
                    Button notnow = (Button) findViewById;
                    View findViewById2 = senddialog.findViewById(R.id.sendfeedback);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "senddialog.findViewById(R.id.sendfeedback)");
                    Button sendfeedback = (Button) findViewById2;

                    // Both dialogs are passed on so either feedback button can close the feedback
                    // dialog and the rating dialog together.
                    notnow.setOnClickListener(new RatingDialogListener(activity, senddialog, alertDialog, 0));
                    sendfeedback.setOnClickListener(new RatingDialogListener(activity, senddialog, alertDialog, 1));

                    senddialog.show();
                    Window window = senddialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    window.setLayout(-1, -2);
                }
                if (activity.pageIndex == 5) {
                    ReviewManager reviewManager = ReviewManagerFactory.create(activity);
                    Task<ReviewInfo> p = reviewManager.requestReviewFlow();
                    Intrinsics.checkNotNullExpressionValue(p, "reviewManager.requestReviewFlow()");
                    // The review request runs asynchronously. Its completed task goes to
                    // PurchaseCallback together with the manager and the activity.
                    p.addOnCompleteListener(new PurchaseCallback(reviewManager, 24, activity));
                }
                // The rating dialog closes in every case after any follow-up is started. The
                // feedback dialog is its own window and stays open.
                alertDialog.dismiss();
                return;
        }
    }
}
