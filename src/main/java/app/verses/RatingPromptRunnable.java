/*
 * Two tasks for the star-rating prompt on AllVersesMain. type 0 decides whether to prompt and, if
 * so, posts a type 1 instance to the UI thread. type 1 builds the rating dialog, wiring its stars
 * to ImageChoiceClickListener and its close and submit buttons to DialogActionClickListener.
 */
package app.verses;

import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.allVerses.AllVersesMain;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;

public final class RatingPromptRunnable implements Runnable {
    public final int type;
    public final AllVersesMain activity;

    public RatingPromptRunnable(AllVersesMain activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AllVersesMain v = this.activity;
        switch (type) {
            case 0: {
                int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(v, "this$0");
                SharedPreferences prefs = v.prefs;
                Intrinsics.checkNotNull(prefs);
                // A missing key counts as "notgiven", so prompting stays allowed until a handler
                // writes "given".
                String status = prefs.getString("ratingtatus", "notgiven");
                Intrinsics.checkNotNull(status);
                // The prompt needs all three: no rating given, no prompt yet on this activity, and
                // adLoaded still false.
                if (status.equals("notgiven") && !v.dialogShown && !v.adLoaded) {
                    if (!v.isFinishing() && !v.isDestroyed()) {
                        // A finishing or destroyed activity gets no dialog. runOnUiThread moves
                        // dialog building onto the UI thread whichever thread runs this check.
                        v.runOnUiThread(new RatingPromptRunnable(v, 1));
                    }
                    // Set even when the show was skipped, so a later run on the same activity does
                    // not try again.
                    v.dialogShown = true;
                }
                return;
            }
            default: {
                int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(v, "this$0");
                Dialog senddialog = new Dialog(v);
                // Feature 1 removes the title bar. Because the dialog is not cancelable, back and
                // outside taps do nothing, leaving close and submit as the only way out.
                senddialog.requestWindowFeature(1);
                senddialog.setContentView(2131558478);
                senddialog.setCancelable(false);
                ImageView star1 = (ImageView) senddialog.findViewById(2131362279);
                ImageView star2 = (ImageView) senddialog.findViewById(2131362515);
                ImageView star3 = (ImageView) senddialog.findViewById(2131362488);
                ImageView star4 = (ImageView) senddialog.findViewById(2131362074);
                ImageView star5 = (ImageView) senddialog.findViewById(2131362068);
                Button submitButton = (Button) senddialog.findViewById(2131362434);
                View closeButton = (Button) senddialog.findViewById(2131361923);
                Intrinsics.checkNotNull(submitButton);
                // 4 is INVISIBLE: the button keeps its space but stays hidden until a star tap
                // shows it.
                submitButton.setVisibility(4);
                Intrinsics.checkNotNull(star1);
                // Listener types 0 to 4 match star1 to star5 and give ratings 1 to 5.
                star1.setOnClickListener(new ImageChoiceClickListener(v, star1, star2, star3, star4, star5, submitButton, 0));
                Intrinsics.checkNotNull(star2);
                star2.setOnClickListener(new ImageChoiceClickListener(v, star1, star2, star3, star4, star5, submitButton, 1));
                Intrinsics.checkNotNull(star3);
                star3.setOnClickListener(new ImageChoiceClickListener(v, star1, star2, star3, star4, star5, submitButton, 2));
                Intrinsics.checkNotNull(star4);
                star4.setOnClickListener(new ImageChoiceClickListener(v, star1, star2, star3, star4, star5, submitButton, 3));
                Intrinsics.checkNotNull(star5);
                star5.setOnClickListener(new ImageChoiceClickListener(v, star1, star2, star3, star4, star5, submitButton, 4));
                Intrinsics.checkNotNull(closeButton);
                // Argument order chooses the action: dialog first builds the close handler,
                // activity first the submit handler.
                closeButton.setOnClickListener(new DialogActionClickListener(senddialog, v));
                submitButton.setOnClickListener(new DialogActionClickListener(v, senddialog));
                senddialog.show();
                Window window = senddialog.getWindow();
                Intrinsics.checkNotNull(window);
                // Full width with height wrapped to content, set after the dialog is shown.
                window.setLayout(-1, -2);
                return;
            }
        }
    }
}
