/*
 * Handles the two buttons of the star-rating dialog that RatingPromptRunnable builds. The
 * constructor's argument order sets id to 0 or 1, and onClick switches on it. Id 0 closes the
 * rating dialog and records "dialog_shown" in the activity's prefs. Id 1 records "ratingtatus" as
 * "given" and then reads pendingAdCount, which RatingStarListener sets to the number of the tapped
 * star. A value of 1 to 4 opens a feedback dialog whose buttons are SendFeedbackListener
 * instances, and 5 requests an in-app review. The rating dialog is dismissed on both paths.
 */
package app.category;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import app.purchase.PurchaseCallback;

import com.selrito.daily.category.Main_Category;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.review.ReviewManagerFactory;

public final class DialogButtonListener implements View.OnClickListener {

    /**
     * Always 0 or 1, fixed by which constructor runs; any value other than 0 takes the default
     * branch in onClick.
     */
    public final int id;
    public final Main_Category category;
    public final Dialog dialog;

    /**
     * The category-first argument order selects id 1, the confirm-rating path;
     * RatingPromptRunnable attaches this form to the next button.
     */
    public DialogButtonListener(Main_Category category, Dialog dialog) {
        this.id = 1;
        this.category = category;
        this.dialog = dialog;
    }

    /**
     * The dialog-first argument order selects id 0, the plain close path; RatingPromptRunnable
     * attaches this form to the dialog's other button.
     */
    public DialogButtonListener(Dialog dialog, Main_Category category) {
        this.id = 0;
        this.dialog = dialog;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        final Dialog dialog =this.dialog;
        Main_Category category = this.category;
        int mainCategory;
        switch (id) {
            case 0:
                {
                    int i = category.NONE;
                    // Throws if either captured reference is null, before anything is dismissed or
                    // stored.
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    Intrinsics.checkNotNullParameter(category, "this$0");
                    Dialog dialog1 = dialog;
                    dialog1.dismiss();

                    // When prefs is null the dismissal above has still happened, but nothing is
                    // recorded; apply() writes asynchronously.
                    SharedPreferences prefs = category.prefs;
                    if (prefs != null) {
                        SharedPreferences.Editor edit = prefs.edit();
                        if (edit != null) {
                            // The screens read "dialog_shown" when they open.
                            SharedPreferences.Editor editor = edit.putBoolean("dialog_shown", true);
                            if (editor != null) {
                                editor.apply();
                            }
                        }
                    }

                    break;
                }
            default:
                {
                    mainCategory = category.NONE;
                    Intrinsics.checkNotNullParameter(category, "this$0");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    SharedPreferences prefs = category.prefs;
                    if (prefs != null) {
                        SharedPreferences.Editor edit = prefs.edit();
                        if (edit != null) {
                            // Stored before any follow-up is shown, so RatingPromptRunnable's
                            // "notgiven" check no longer passes, whatever the user does next.
                            SharedPreferences.Editor editor = edit.putString("ratingtatus", "given");
                            if (editor != null) {
                                editor.apply();
                            }
                        }
                    }
                    // The count comes from the last star tapped; for example, the third star
                    // stores 3 and lands here. A value outside 1 to 5 skips both follow-ups and
                    // only dismisses.
                    if (category.pendingAdCount >= 1 && category.pendingAdCount <= 4) {

                        final Dialog senddialog = new Dialog(category);


                        senddialog.requestWindowFeature(1);
                        senddialog.setContentView(2131558555);
                        senddialog.setCancelable(false);
                        View notnowbtn = senddialog.findViewById(2131362271);
                        Intrinsics.checkNotNullExpressionValue(notnowbtn, "senddialog.findViewById(R.id.notnow)");
                        Button notnowbtn1 = (Button) notnowbtn;
                        final View sendbtn = senddialog.findViewById(2131362382);
                        Intrinsics.checkNotNullExpressionValue(sendbtn, "senddialog.findViewById(R.id.sendfeedback)");
                        Button sendbtn1 = (Button) sendbtn;
                        // Both listeners get the feedback dialog and the rating dialog, so either
                        // button closes both; the last argument picks not-now (0) or send (1).
                        notnowbtn1.setOnClickListener(new SendFeedbackListener(category, senddialog, dialog, 0));
                        sendbtn1.setOnClickListener(new SendFeedbackListener(category, senddialog, dialog, 1));
                        senddialog.show();
                        Window window = senddialog.getWindow();
                        Intrinsics.checkNotNull(window);
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height
                        // sized to the content.
                        window.setLayout(-1, -2);
                    }
                    // Only exactly five stars request the Play in-app review flow; the request is
                    // asynchronous, and its completion goes to PurchaseCallback with the manager
                    // and the activity.
                    if (category.pendingAdCount == 5) {
                        final Main_Category mainCategory1 =category;

                        final ReviewManager manager = ReviewManagerFactory.create(mainCategory1);
                        final Task<ReviewInfo> reviewFlow = manager.requestReviewFlow();
                        Intrinsics.checkNotNullExpressionValue(reviewFlow, "reviewManager.requestReviewFlow()");
                        reviewFlow.addOnCompleteListener(new PurchaseCallback(manager,16,mainCategory1));
                    }
                    // The rating dialog is dismissed last, after any follow-up has been shown or
                    // requested.
                    Dialog value = dialog;
                    value.dismiss();
                    break;
                }
        }
    }
}
