/*
 * Handles the buttons of the rating dialog on a FavBibleWord screen. The constructor's argument
 * order picks the mode: (FavBibleWord, Dialog) gives mode 1, which acts on the chosen rating, and
 * (Dialog, FavBibleWord) gives mode 0, which only dismisses. Mode 1 reads owner.pendingCount, set
 * by FavStepClickListener. It then either opens a feedback dialog wired to
 * SendFeedbackClickListener or starts the Play review flow, and closes the rating dialog.
 */
package app.events.store;

import app.purchase.PurchaseCallback;

import com.google.android.gms.tasks.Task;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.selrito.daily.favourites.FavBibleWord;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.jvm.internal.Intrinsics;


public final class RatingDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final FavBibleWord owner;
    /**
     * Fixed by whichever constructor ran. Only 0 has its own case, and every other value takes the
     * default branch.
     */
    public final int mode;

    public RatingDialogClickListener(FavBibleWord f, Dialog d) {
        this.mode = 1;
        this.owner = f;
        this.dialog = d;
    }

    @Override
    public final void onClick(View v) {

        switch (this.mode) {
            default:
                int i = FavBibleWord.defaultIndex;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");

                // Example: a 3-star rating opens the feedback dialog. pendingCount 0, or any value
                // above 5, opens nothing, and the rating dialog just closes.
                FavBibleWord activity = this.owner;

                // Ratings of 1 to 4 ask for feedback, 5 opens the store review flow.
                if (activity.pendingCount >= 1 && activity.pendingCount <= 4) {
                    Dialog senddialog = new Dialog(this.owner);
                    senddialog.requestWindowFeature(1);
                    senddialog.setContentView(2131558555);
                    // Not cancelable, so back presses and outside taps are ignored and only its
                    // two buttons close it.
                    senddialog.setCancelable(false);

                    View viewFromLayout = senddialog.findViewById(2131362271);
                    // checkNotNullExpressionValue throws if the inflated layout lacks either
                    // button.
                    Intrinsics.checkNotNullExpressionValue(viewFromLayout, "senddialog.findViewById(R.id.notnow)");
                    Button btnNotNow = (Button) viewFromLayout;

                    View viewFromLayout2 = senddialog.findViewById(2131362382);
                    Intrinsics.checkNotNullExpressionValue(viewFromLayout2, "senddialog.findViewById(R.id.sendfeedback)");
                    Button btnSendFeedback = (Button) viewFromLayout2;

                    // Mode 0 closes both dialogs, and mode 1 sends feedback by email. Both
                    // listeners receive the rating dialog as well as this one.
                    btnNotNow.setOnClickListener(new SendFeedbackClickListener(this.owner, senddialog, this.dialog, 0));
                    btnSendFeedback.setOnClickListener(new SendFeedbackClickListener(this.owner, senddialog, this.dialog, 1));

                    senddialog.show();
                    Window window = senddialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height
                    // fitted to content. The window must be non-null or checkNotNull throws.
                    window.setLayout(-1, -2);
                }
                if (activity.pendingCount == 5) {

                    ReviewManager manager = ReviewManagerFactory.create(this.owner);
                    Task request = manager.requestReviewFlow();
                    Intrinsics.checkNotNullExpressionValue(request, "reviewManager.requestReviewFlow()");
                    // PurchaseCallback gets the review manager and the owner, and runs when the
                    // review-flow request completes.
                    request.addOnCompleteListener(new PurchaseCallback(manager, 18, this.owner));
                }
                // The rating dialog closes on every mode-1 tap, after any feedback dialog has been
                // shown, so that dialog stays on screen alone.
                this.dialog.dismiss();
                break;
            case 0:
                int i2 = FavBibleWord.defaultIndex;
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                Intrinsics.checkNotNullParameter(this.owner, "this$0");

                this.dialog.dismiss();
                break;
        }
    }

    /**
     * Swapped argument order selects mode 0, the plain dismiss.
     */
    public RatingDialogClickListener(Dialog d, FavBibleWord f) {
        this.mode = 0;
        this.dialog = d;
        this.owner = f;
    }
}
