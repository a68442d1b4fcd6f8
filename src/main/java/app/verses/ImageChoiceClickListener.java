/*
 * Click handler shared by the five stars of the rating dialog. A type of 0 to 4 maps to a rating
 * of 1 to 5. A tap stores that rating in the activity's pendingIndex, redraws all five stars
 * through AllVersesMain.setStarRating, and reveals the submit button. DialogActionClickListener
 * then acts on the stored rating when submit is pressed.
 */
package app.verses;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.allVerses.AllVersesMain;

import kotlin.jvm.internal.Intrinsics;

public final class ImageChoiceClickListener implements View.OnClickListener {
    /**
     * Zero-based star position; the stored rating is always type plus one.
     */
    public final int type;
    public final AllVersesMain activity;
    /**
     * All five stars are held so that any tap can redraw the whole row.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final Button submitButton;

    public ImageChoiceClickListener(AllVersesMain activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Button submitButton, int type) {
        this.type = type;
        this.activity = activity;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.submitButton = submitButton;
    }

    @Override
    public final void onClick(View passed) {
        AllVersesMain main = this.activity;
        switch (type) {
            case 0: {
                int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(main, "this$0");
                // Example: tapping the first star stores 1, so submit opens the feedback dialog.
                // Only the fifth star's 5 leads to the review request.
                main.pendingIndex = 1;
                // These checks throw NullPointerException if a listed star view is missing, before
                // setStarRating runs.
                Intrinsics.checkNotNull(star2);
                Intrinsics.checkNotNull(star3);
                Intrinsics.checkNotNull(star4);
                Intrinsics.checkNotNull(star5);
                AllVersesMain.setStarRating(1, star1, star2, star3, star4, star5);
                // 0 is VISIBLE. RatingPromptRunnable hides the button as INVISIBLE until the first
                // tap.
                submitButton.setVisibility(0);
                return;
            }
            case 1: {
                int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(main, "this$0");
                main.pendingIndex = 2;
                Intrinsics.checkNotNull(star3);
                Intrinsics.checkNotNull(star4);
                Intrinsics.checkNotNull(star5);
                AllVersesMain.setStarRating(2, star1, star2, star3, star4, star5);
                submitButton.setVisibility(0);
                return;
            }
            case 2: {
                int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(main, "this$0");
                main.pendingIndex = 3;
                Intrinsics.checkNotNull(star3);
                Intrinsics.checkNotNull(star4);
                Intrinsics.checkNotNull(star5);
                AllVersesMain.setStarRating(3, star1, star2, star3, star4, star5);
                submitButton.setVisibility(0);
                return;
            }
            case 3: {
                int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(main, "this$0");
                // A rating of 4 still goes to feedback, since DialogActionClickListener sends 1 to
                // 4 there.
                main.pendingIndex = 4;
                Intrinsics.checkNotNull(star5);
                AllVersesMain.setStarRating(4, star1, star2, star3, star4, star5);
                submitButton.setVisibility(0);
                return;
            }
            // Any type outside 0 to 3 lands here and stores 5.
            default: {
                int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(main, "this$0");
                // pendingIndex is overwritten on each tap, so only the last star tapped before
                // submit counts.
                main.pendingIndex = 5;
                Intrinsics.checkNotNull(star3);
                AllVersesMain.setStarRating(5, star1, star2, star3, star4, star5);
                submitButton.setVisibility(0);
                return;
            }
        }
    }
}
