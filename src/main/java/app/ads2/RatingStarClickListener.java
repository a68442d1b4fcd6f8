/*
 * Records which of five stars was tapped in the rating dialog built by RatingPromptRunnable. Index
 * 0 to 3 becomes a star count of index plus one, and any other index counts as five. The count is
 * stored in the activity's counter and passed, with all five stars, to
 * BibleActivity.applyIconsForCount. RatingDialogListener later reads counter to choose between the
 * feedback dialog and the review flow. Every tap also sets the rate button's visibility to 0.
 */
package app.ads2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.Bible.BibleActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RatingStarClickListener implements View.OnClickListener {
    public final BibleActivity activity;
    /**
     * Position of this listener's star, 0 for star1 through 4 for star5; values above 3 or below 0
     * all take the five-star branch.
     */
    public final int index;
    /**
     * The dialog's rate button, shared by all five listeners.
     */
    public final Button nextButton;
    /**
     * All five stars are passed to every listener so any tap can update the whole row.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public RatingStarClickListener(BibleActivity bibleActivity, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, Button button, int i) {
        this.index = i;
        this.activity = bibleActivity;
        this.star1 = imageView;
        this.star2 = imageView2;
        this.star3 = imageView3;
        this.star4 = imageView4;
        this.star5 = imageView5;
        this.nextButton = button;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ImageView star5 = this.star5;
        ImageView star4 = this.star4;
        ImageView star3 = this.star3;
        Button nextButton = this.nextButton;
        BibleActivity this_ = this.activity;
        switch (i) {
            case 0:
                int needUpdateCode = BibleActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // Written before the icons change, so a later tap simply overwrites the count;
                // tapping star4 then star2 leaves counter at 2.
                this_.counter = 1;
                ImageView imageView = this.star2;
                // A missing star view throws a NullPointerException here, after counter is set but
                // before the icons or button change.
                Intrinsics.checkNotNull(imageView);
                Intrinsics.checkNotNull(star3);
                Intrinsics.checkNotNull(star4);
                Intrinsics.checkNotNull(star5);
                BibleActivity.applyIconsForCount(1, this.star1, imageView, star3, star4, star5);
                nextButton.setVisibility(0);
                return;
            case 1:
                int needUpdateCode2 = BibleActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.counter = 2;
                Intrinsics.checkNotNull(star3);
                Intrinsics.checkNotNull(star4);
                Intrinsics.checkNotNull(star5);
                BibleActivity.applyIconsForCount(2, this.star1, this.star2, star3, star4, star5);
                nextButton.setVisibility(0);
                return;
            case 2:
                int needUpdateCode3 = BibleActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.counter = 3;
                Intrinsics.checkNotNull(star3);
                Intrinsics.checkNotNull(star4);
                Intrinsics.checkNotNull(star5);
                BibleActivity.applyIconsForCount(3, this.star1, this.star2, star3, star4, star5);
                nextButton.setVisibility(0);
                return;
            case 3:
                int needUpdateCode4 = BibleActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.counter = 4;
                Intrinsics.checkNotNull(star5);
                BibleActivity.applyIconsForCount(4, this.star1, this.star2, this.star3, this.star4, star5);
                nextButton.setVisibility(0);
                return;
            // Index 4, and any index not matched above, counts as five stars, which sends
            // RatingDialogListener to the review flow.
            default:
                int needUpdateCode5 = BibleActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.counter = 5;
                Intrinsics.checkNotNull(star3);
                BibleActivity.applyIconsForCount(5, this.star1, this.star2, star3, this.star4, this.star5);
                nextButton.setVisibility(0);
                return;
        }
    }
}
