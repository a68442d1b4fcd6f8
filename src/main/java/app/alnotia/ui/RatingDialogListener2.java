/*
 * Click handler for the rating dialog, with two modes chosen by constructor parameter order. (tab,
 * dialog) gives type 1, and (dialog, tab) gives type 0. Type 0 dismisses the dialog and records
 * dialog_shown. Type 1 records the rating as given, then acts on tab.pendingAdAction, the star
 * count that TabSelectListener stores. It shows a feedback dialog wired to FeedbackClickListener
 * for 1 to 4, starts the Play in-app review flow for 5, and in every case dismisses the rating
 * dialog.
 */
package app.alnotia.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.selrito.daily.R;
import com.selrito.daily.alnotia.AlnoTiaTab;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.purchase.PurchaseCallback;
import kotlin.jvm.internal.Intrinsics;

public final class RatingDialogListener2 implements View.OnClickListener {
    /**
     * Fixed by which constructor was called, not passed in: 1 for (tab, dialog) and 0 for (dialog,
     * tab).
     */
    public final int type;
    public final AlnoTiaTab tab;
    public final Dialog dialog;


    public RatingDialogListener2(AlnoTiaTab tab, Dialog dialog) {

        this.type = 1;
        this.tab = tab;
        this.dialog = dialog;

    }
    public RatingDialogListener2(Dialog dialog,final AlnoTiaTab tab) {
        this.type = 0;
        this.dialog = dialog;
        this.tab = tab;

    }
    @Override
    public final void onClick(final View view) {
        int type = this.type;
      final  Dialog dialog = this.dialog;
     final    AlnoTiaTab tab = this.tab;

        // Type 0 returns after the preference write; the default branch handles every other type.
        switch (type) {
            case 0:
                int defaultTab = AlnoTiaTab.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(tab, "this$0");
                // Dismissed before the preference write, so the dialog closes even when
                // preferences are null.
                dialog.dismiss();
                SharedPreferences preferences =tab.getPrefs();
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor shownEditor = editor.putBoolean("dialog_shown", true);
                        if (shownEditor != null) {
                            shownEditor.apply();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                int defaultTab2 = AlnoTiaTab.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(tab, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                SharedPreferences ratingPreferences = tab.getPrefs();
                if (ratingPreferences != null) {
                    SharedPreferences.Editor ratingEditor = ratingPreferences.edit();
                    if (ratingEditor != null) {
                        SharedPreferences.Editor statusEditor = ratingEditor.putString("ratingtatus", "given");
                        if (statusEditor != null) {
                            statusEditor.apply();
                        }
                    }
                }
                // Any value outside 1 to 5, such as 0 when no star was picked, matches neither
                // branch below, so only the dismiss runs.
                int rating = tab.pendingAdAction;
                // Ratings below five ask for feedback, five stars start the in-app review
                if (1 <= rating && rating < 5) {
                    final Dialog senddialog = new Dialog(tab);
                    // Feature id 1 is Window.FEATURE_NO_TITLE and must be requested before
                    // setContentView.
                    senddialog.requestWindowFeature(1);
                    senddialog.setContentView(R.layout.rating_customdialog_layout);
                    // Not cancelable, so back or an outside tap cannot close it; only the two
                    // buttons wired below do.
                    senddialog.setCancelable(false);
                    View findViewById = senddialog.findViewById(R.id.notnow);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "senddialog.findViewById(R.id.notnow)");
                    Button notNowButton = (Button) findViewById;
                    View findViewById2 = senddialog.findViewById(R.id.sendfeedback);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "senddialog.findViewById(R.id.sendfeedback)");
                    Button sendFeedbackButton = (Button) findViewById2;
                    // Both listeners get this new dialog and the rating dialog, so either button
                    // can close both.
                    notNowButton.setOnClickListener(new FeedbackClickListener(tab, senddialog, dialog, 0));
                    sendFeedbackButton.setOnClickListener(new FeedbackClickListener(tab, senddialog, dialog, 1));
                    senddialog.show();
                    Window window = senddialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    // Applied after show() so the window exists; -1 and -2 are MATCH_PARENT width
                    // and WRAP_CONTENT height.
                    window.setLayout(-1, -2);
                }
                if (tab.pendingAdAction == 5) {
                    ReviewManager reviewManager = ReviewManagerFactory.create(tab);
                    Task<ReviewInfo> reviewFlow = reviewManager.requestReviewFlow();
                    Intrinsics.checkNotNullExpressionValue(reviewFlow, "reviewManager.requestReviewFlow()");
                    // The review flow runs asynchronously; the PurchaseCallback receives the
                    // manager and the tab to act once the request completes.
                    reviewFlow.addOnCompleteListener(new PurchaseCallback(reviewManager, 26, tab));
                }
                // Runs right after the feedback dialog is shown or the review is requested, so the
                // rating dialog is gone before either finishes.
                dialog.dismiss();
                return;
        }
    }


}
