/*
 * Handles the two buttons of the star rating dialog built by RatingPromptRunnable, with the
 * constructor that is called fixing the mode. Mode 0, the cancel button, closes the dialog and
 * records that it was shown. Mode 1, the rate button, records the rating as given and then acts on
 * the star count that RatingStarClickListener stored in the activity's counter. One to four stars
 * open a feedback dialog served by FeedbackButtonListener, five stars start the Play in-app review
 * flow, and the rating dialog is dismissed for every count.
 */
package app.ads2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.selrito.daily.Bible.BibleActivity;
import com.selrito.daily.R;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.purchase.PurchaseCallback;
import kotlin.jvm.internal.Intrinsics;

public final class RatingDialogListener implements View.OnClickListener {
    public final BibleActivity activity;
    public final Dialog dialog;
    /**
     * 0 for the cancel button, 1 for the rate button; set only by which constructor is called.
     */
    public final int mode;

    /**
     * Activity-first argument order gives mode 1, the rate button; the dialog-first constructor
     * further down gives mode 0.
     */
    public RatingDialogListener(BibleActivity bibleActivity, Dialog appAlertDialog) {
        this.mode = 1;
        this.activity = bibleActivity;
        this.dialog = appAlertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Dialog appAlertDialog = this.dialog;
        BibleActivity bibleActivity = this.activity;
        switch (i) {
            case 0:
                int needUpdateCode = BibleActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(appAlertDialog, "$dialog");
                Intrinsics.checkNotNullParameter(bibleActivity, "this$0");
                // The dialog closes before the preference write, so it goes away even when prefs
                // or an editor is null.
                appAlertDialog.dismiss();
                SharedPreferences sharedPreferences = bibleActivity.prefs;
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        // Cancelling writes dialog_shown and leaves ratingtatus untouched.
                        SharedPreferences.Editor putBoolean = edit.putBoolean("dialog_shown", true);
                        if (putBoolean != null) {
                            putBoolean.apply();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                int needUpdateCode2 = BibleActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(bibleActivity, "this$0");
                Intrinsics.checkNotNullParameter(appAlertDialog, "$dialog");
                SharedPreferences sharedPreferences2 = bibleActivity.prefs;
                if (sharedPreferences2 != null) {
                    SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                    if (edit2 != null) {
                        // Written before the star count is checked, so the rating counts as given
                        // for any count, including ones that lead to neither follow-up.
                        SharedPreferences.Editor putString = edit2.putString("ratingtatus", "given");
                        if (putString != null) {
                            putString.apply();
                        }
                    }
                }
                // counter holds the count from the last star tapped. Example: tapping the third
                // star sets 3, so this branch shows the feedback dialog; a count of 0 or above 5
                // matches neither branch and the rating dialog is only dismissed.
                int i2 = bibleActivity.counter;
                if (1 <= i2 && i2 < 5) {
                    Dialog dialog = new Dialog(bibleActivity);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.senddialog);
                    // Not cancelable, so only the not-now and send buttons, each a
                    // FeedbackButtonListener holding both dialogs, close it.
                    dialog.setCancelable(false);
                    View findViewById = dialog.findViewById(R.id.notnow);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "senddialog.findViewById(R.id.notnow)");
                    Button button = (Button) findViewById;
                    View findViewById2 = dialog.findViewById(R.id.sendfeedback);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "senddialog.findViewById(R.id.sendfeedback)");
                    Button button2 = (Button) findViewById2;
                    // Mode 0 for not now, mode 1 for sending feedback; both receive the rating
                    // dialog so they can dismiss it too.
                    button.setOnClickListener(new FeedbackButtonListener(bibleActivity, dialog, appAlertDialog, 0));
                    button2.setOnClickListener(new FeedbackButtonListener(bibleActivity, dialog, appAlertDialog, 1));
                    dialog.show();
                    Window window = dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    window.setLayout(-1, -2);
                }
                if (bibleActivity.counter == 5) {
                    // Only a count of exactly five asks Play for a review flow; whatever happens
                    // on completion is done by PurchaseCallback, built with mode 2, the manager
                    // and the activity.
                    ReviewManager reviewManager = ReviewManagerFactory.create(bibleActivity);
                    Task<ReviewInfo> reviewFlow = reviewManager.requestReviewFlow();
                    Intrinsics.checkNotNullExpressionValue(reviewFlow, "reviewManager.requestReviewFlow()");
                    reviewFlow.addOnCompleteListener(new PurchaseCallback(reviewManager, 2, bibleActivity));
                }
                // Runs for every count, so the rating dialog closes even while the feedback dialog
                // created above stays open.
                appAlertDialog.dismiss();
                return;
        }
    }

    /**
     * Dialog-first argument order gives mode 0, the cancel button.
     */
    public RatingDialogListener(Dialog appAlertDialog, BibleActivity bibleActivity) {
        this.mode = 0;
        this.dialog = appAlertDialog;
        this.activity = bibleActivity;
    }
}
