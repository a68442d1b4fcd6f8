/*
 * Turns a tap on one of five star images into a rating from 1 to 5 for a FavBibleWord screen. Each
 * listener is built with a fixed step, and onClick stores step plus one in the owner's
 * pendingCount. It then repaints all five stars through FavBibleWord.setStarRating and makes the
 * next button visible. RatingDialogClickListener later reads that pendingCount to choose between
 * the feedback dialog and the store review flow.
 */
package app.events.store;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.favourites.FavBibleWord;

public final class FavStepClickListener implements View.OnClickListener {

    /**
     * The star views and the button are held by reference for the listener's lifetime. nextButton
     * must be non-null, because every branch calls setVisibility on it without a check.
     */
    public final ImageView star5;
    public final Button nextButton;
    public final FavBibleWord owner;
    public final ImageView star4;
    public final ImageView star1;
    public final ImageView star3;
    public final ImageView star2;
    /**
     * Zero-based position of the tapped star. For example, 0 gives rating 1 and 3 gives rating 4.
     * Any other value, including 4 or a negative number, falls to the default branch and gives
     * rating 5.
     */
    public final int step;

    /**
     * Arguments map in order: si to star1 through s51 to star5, nb to nextButton and i to step.
     */
    public FavStepClickListener(FavBibleWord fb, ImageView si, ImageView s21, ImageView s31, ImageView s41, ImageView s51, Button nb, int i) {
        this.step = i;
        this.owner = fb;
        this.star1 = si;
        this.star2 = s21;
        this.star3 = s31;
        this.star4 = s41;
        this.star5 = s51;
        this.nextButton = nb;
    }

    @Override
    public final void onClick(View v) {

        // Each branch writes pendingCount before repainting, so the owner already holds the new
        // rating when setStarRating runs. For example, step 2 stores 3 and calls setStarRating(3,
        // ...) with all five views.
        switch (this.step) {
            case 0:
                int i = FavBibleWord.defaultIndex;
                // checkNotNullParameter throws if owner is null, before any state is written.
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.owner.pendingCount = 1;
                ImageView star2 = this.star2;
                // In this branch star2 to star5 must be non-null or Intrinsics.checkNotNull
                // throws; star1 is passed as it is.
                Intrinsics.checkNotNull(star2);
                ImageView star3 = this.star3;
                Intrinsics.checkNotNull(star3);
                ImageView star4 = this.star4;
                Intrinsics.checkNotNull(star4);
                ImageView star5 = this.star5;
                Intrinsics.checkNotNull(star5);
                FavBibleWord.setStarRating(1, this.star1, star2, star3, star4, star5);
                Button nextButton = this.nextButton;
                // Every branch makes the next button visible, so any tap on a star lets the user
                // continue.
                nextButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                int i2 = FavBibleWord.defaultIndex;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // Two stars: star3 to star5 go through checkNotNull here.
                this.owner.pendingCount = 2;
                ImageView star32 = this.star3;
                Intrinsics.checkNotNull(star32);
                ImageView star42 = this.star4;
                Intrinsics.checkNotNull(star42);
                ImageView star52 = this.star5;
                Intrinsics.checkNotNull(star52);
                FavBibleWord.setStarRating(2, this.star1, this.star2, star32, star42, star52);
                Button nextButton2 = this.nextButton;
                nextButton2.setVisibility(View.VISIBLE);
                break;
            case 2:
                int i3 = FavBibleWord.defaultIndex;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.owner.pendingCount = 3;
                ImageView star33 = this.star3;
                Intrinsics.checkNotNull(star33);
                ImageView star43 = this.star4;
                Intrinsics.checkNotNull(star43);
                ImageView star53 = this.star5;
                Intrinsics.checkNotNull(star53);
                FavBibleWord.setStarRating(3, this.star1, this.star2, star33, star43, star53);
                Button nextButton3 = this.nextButton;
                nextButton3.setVisibility(View.VISIBLE);
                break;
            case 3:
                int i4 = FavBibleWord.defaultIndex;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // Four stars: only star5 goes through checkNotNull in this branch.
                this.owner.pendingCount = 4;
                ImageView star54 = this.star5;
                Intrinsics.checkNotNull(star54);
                FavBibleWord.setStarRating(4, this.star1, this.star2, this.star3, this.star4, star54);
                Button nextButton4 = this.nextButton;
                nextButton4.setVisibility(View.VISIBLE);
                break;
            default:
                int i5 = FavBibleWord.defaultIndex;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // Rating 5, reached by step 4 or any value outside 0 to 3. Only star3 goes through
                // checkNotNull here.
                this.owner.pendingCount = 5;
                ImageView star34 = this.star3;
                Intrinsics.checkNotNull(star34);
                FavBibleWord.setStarRating(5, this.star1, this.star2, star34, this.star4, this.star5);
                Button nextButton5 = this.nextButton;
                nextButton5.setVisibility(View.VISIBLE);
                break;
        }
    }
}
