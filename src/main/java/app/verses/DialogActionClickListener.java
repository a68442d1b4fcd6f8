/*
 * Handles the two buttons of the star-rating dialog, and the constructor used fixes which one.
 * Close only records that the dialog was shown. Submit records the rating as given, then reads the
 * activity's pendingIndex. A rating of 1 to 4 opens a feedback dialog and 5 starts the in-app
 * review request; after either, the rating dialog is closed.
 */
package app.verses;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.selrito.daily.allVerses.AllVersesMain;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.purchase.PurchaseCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * 0 for close and 1 for submit. Only the constructors set it, and they differ just in argument
     * order.
     */
    public final int type;
    public final AllVersesMain activity;
    public final Dialog dialog;

    /**
     * Activity-first argument order builds the submit handler.
     */
    public DialogActionClickListener(AllVersesMain activity, Dialog dialog) {
        this.type = 1;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View passed) {
        switch (type) {
            case 0: {
                final AllVersesMain a = this.activity;
                int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                // These checks throw if the captured dialog or activity is null, before any state
                // changes.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(a, "this$0");
                dialog.dismiss();
                // A null prefs object or a null editor skips the write silently; the dialog is
                // still closed.
                SharedPreferences pf = a.prefs;
                if (pf != null) {
                    SharedPreferences.Editor editor = pf.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putBoolean("dialog_shown", true);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }
                return;
            }
            default: {
                AllVersesMain main = this.activity;
                int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(main, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                SharedPreferences prefs = main.prefs;
                if (prefs != null) {
                    SharedPreferences.Editor edit = prefs.edit();
                    if (edit != null) {
                        // The status is written before the score is examined, so any score stops
                        // RatingPromptRunnable from prompting again.
                        SharedPreferences.Editor updated = edit.putString("ratingtatus", "given");
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }
                int index = main.pendingIndex;
                // Example: three stars leave pendingIndex at 3, so the feedback dialog opens. A
                // value outside 1 to 5 opens neither dialog and only dismisses this one.
                if (index >= 1 && index <= 4) {
                    final Dialog senddialog = new Dialog(main);
                    // Feature 1 removes the title bar. Because the dialog is not cancelable, back
                    // and outside taps do nothing, leaving its two buttons as the only way out.
                    senddialog.requestWindowFeature(1);
                    senddialog.setContentView(2131558555);
                    senddialog.setCancelable(false);
                    View notNowView = senddialog.findViewById(2131362271);
                    Intrinsics.checkNotNullExpressionValue(notNowView, "senddialog.findViewById(R.id.notnow)");
                    View notNowButton = (Button) notNowView;
                    View sendFeedbackView = senddialog.findViewById(2131362382);
                    Intrinsics.checkNotNullExpressionValue(sendFeedbackView, "senddialog.findViewById(R.id.sendfeedback)");
                    View sendFeedbackButton = (Button) sendFeedbackView;
                    notNowButton.setOnClickListener(new FeedbackClickListener(main, senddialog, dialog, 0));
                    sendFeedbackButton.setOnClickListener(new FeedbackClickListener(main, senddialog, dialog, 1));
                    senddialog.show();
                    Window window = senddialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    // Full width with height wrapped to content, applied after show.
                    window.setLayout(-1, -2);
                }

                if (main.pendingIndex == 5) {
                    ReviewManager manager = ReviewManagerFactory.create(main);
                    Task<ReviewInfo> request = manager.requestReviewFlow();
                    Intrinsics.checkNotNullExpressionValue(request, "reviewManager.requestReviewFlow()");
                    // The review request runs asynchronously, and PurchaseCallback receives its
                    // completion along with the manager and the activity.
                    request.addOnCompleteListener(new PurchaseCallback(manager, 7, main));
                }

                // Dismissed last, so the feedback dialog or review request has already started
                // when the rating dialog closes.
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Dialog-first argument order builds the close handler.
     */
    public DialogActionClickListener(Dialog dialog, AllVersesMain activity) {
        this.type = 0;
        this.dialog = dialog;
        this.activity = activity;
    }
}
