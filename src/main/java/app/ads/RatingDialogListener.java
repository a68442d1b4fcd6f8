/*
 * Handles the two buttons of the star rating dialog, and the constructor used decides the id, so
 * argument order alone picks the behaviour. Id 0 closes the dialog and records dialog_shown. Id 1
 * records the rating as given and then branches on the star count that StepClickListener stores in
 * the activity's pendingCount: 1 to 4 stars opens a feedback dialog, and 5 starts the in-app
 * review flow.
 */
package app.ads;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.selrito.daily.R;
import com.selrito.daily.biblewords.BibleWords;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Objects;

import app.purchase.PurchaseCallback;

public final class RatingDialogListener implements View.OnClickListener {
    public final int id;
    public final BibleWords activity;
    public final Dialog dialog;

    /**
     * Activity first gives id 1, the submit button; dialog first gives id 0, the dismiss button.
     */
    public RatingDialogListener(BibleWords activity, Dialog dialog) {
        this.id = 1;
        this.activity = activity;
        this.dialog = dialog;
    }

    public RatingDialogListener(Dialog dialog, BibleWords activity) {
        this.id = 0;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                int i = BibleWords.DEFAULT_INDEX;
                this.dialog.dismiss();
                SharedPreferences sharedPreferences = this.activity.shared_preferences;
                SharedPreferences.Editor preferences = sharedPreferences.edit();
                if (preferences != null) {
                    SharedPreferences.Editor putBoolean = preferences.putBoolean("dialog_shown", true);
                    if (putBoolean != null) {
                        putBoolean.apply();
                    }
                }
                return;
            default:
                int i2 = BibleWords.DEFAULT_INDEX;
                // ratingtatus is set to given before branching, so PageSwipeListener's five-swipe
                // prompt will not ask again even if no follow-up dialog appears.
                SharedPreferences sharedPreferences2 = this.activity.shared_preferences;
                SharedPreferences.Editor preferences2 = sharedPreferences2.edit();
                if (preferences2 != null) {
                    SharedPreferences.Editor putString = preferences2.putString("ratingtatus", "given");
                    if (putString != null) {
                        putString.apply();
                    }
                }
                int i3 = this.activity.pendingCount;
                // Example: pendingCount 3 opens the feedback dialog, and 5 skips it for the review
                // flow below. Any value outside 1 to 5 opens nothing and only closes the rating
                // dialog.
                if (1 <= i3 && i3 < 5) {
                    Dialog senddialog = new Dialog(this.activity);
                    // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                    // setContentView.
                    senddialog.requestWindowFeature(1);
                    senddialog.setContentView(R.layout.feedlayout);
                    senddialog.setCancelable(false);
                    View findViewById = senddialog.findViewById(R.id.notnow);
                    Button notnow = (Button) findViewById;
                    View findViewById2 = senddialog.findViewById(R.id.sendfeedback);
                    Button sendfeedback = (Button) findViewById2;
                    // Both feedback buttons receive the feedback dialog and this rating dialog so
                    // that either click closes both.
                    notnow.setOnClickListener(new FeedbackDialogListener(this.activity, senddialog, this.dialog, 0));
                    sendfeedback.setOnClickListener(new FeedbackDialogListener(this.activity, senddialog, this.dialog, 1));
                    senddialog.show();
                    Window window = senddialog.getWindow();
                    Objects.requireNonNull(window);
                    // The window exists once the dialog is shown; -1 and -2 set the width to
                    // MATCH_PARENT and the height to WRAP_CONTENT.
                    window.setLayout(-1, -2);
                }
                if (this.activity.pendingCount == 5) {
                    ReviewManager reviewManager2 = ReviewManagerFactory.create(this.activity);
                    Task requestReviewFlow = reviewManager2.requestReviewFlow();
                    // The review flow request completes asynchronously, and its result goes to
                    // PurchaseCallback along with the review manager and the activity.
                    requestReviewFlow.addOnCompleteListener(new PurchaseCallback(reviewManager2, 13, this.activity));
                }
                // The rating dialog closes at once, and the feedback dialog, if opened, stays up
                // on its own.
                this.dialog.dismiss();
                return;
        }
    }
}
