/*
 * Click handler for one star in the five-star rating row, where the step given at construction is
 * the star index. A click stores the star count, step plus one, in the activity's pendingCount,
 * where RatingDialogListener reads it on submit. It then redraws all five images through
 * BibleWords.setRatingStars and reveals the next button. Each listener holds all five images
 * because setRatingStars is always given the full row.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.biblewords.BibleWords;

import java.util.Objects;

public final class StepClickListener implements View.OnClickListener {
    public final BibleWords activity;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    public final Button nextButton;
    /**
     * Zero-based star index: 0 to 3 map to 1 to 4 stars, and every other value, including
     * negatives, means five.
     */
    public final int step;

    public StepClickListener(BibleWords activity, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, Button nextButton, int step) {
        this.step = step;
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.nextButton = nextButton;
    }

    @Override
    public final void onClick(View view) {
        switch (this.step) {
            case 0:
                int i = BibleWords.DEFAULT_INDEX;
                // The count is written before the redraw, so pendingCount is already updated even
                // if a null check below throws.
                this.activity.pendingCount = 1;
                ImageView ratingImg1 = this.firstImage;
                ImageView ratingImg2 = this.secondImage;
                // Each branch null-checks some of the images before the call; a null there throws
                // NullPointerException, and the next button keeps its previous visibility.
                Objects.requireNonNull(ratingImg2);
                ImageView ratingImg3 = this.thirdImage;
                Objects.requireNonNull(ratingImg3);
                ImageView ratingImg4 = this.fourthImage;
                Objects.requireNonNull(ratingImg4);
                ImageView ratingImg5 = this.fifthImage;
                Objects.requireNonNull(ratingImg5);
                BibleWords.setRatingStars(1, ratingImg1, ratingImg2, ratingImg3, ratingImg4, ratingImg5);
                // Because the next button appears only after a pick, the submit handler normally
                // sees a count between 1 and 5.
                this.nextButton.setVisibility(View.VISIBLE);
                return;
            case 1:
                int i2 = BibleWords.DEFAULT_INDEX;
                this.activity.pendingCount = 2;
                ImageView ratingImg12 = this.firstImage;
                ImageView ratingImg22 = this.secondImage;
                ImageView ratingImg32 = this.thirdImage;
                Objects.requireNonNull(ratingImg32);
                ImageView ratingImg42 = this.fourthImage;
                Objects.requireNonNull(ratingImg42);
                ImageView ratingImg52 = this.fifthImage;
                Objects.requireNonNull(ratingImg52);
                BibleWords.setRatingStars(2, ratingImg12, ratingImg22, ratingImg32, ratingImg42, ratingImg52);
                this.nextButton.setVisibility(View.VISIBLE);
                return;
            case 2:
                int i3 = BibleWords.DEFAULT_INDEX;
                this.activity.pendingCount = 3;
                ImageView ratingImg13 = this.firstImage;
                ImageView ratingImg23 = this.secondImage;
                ImageView ratingImg33 = this.thirdImage;
                Objects.requireNonNull(ratingImg33);
                ImageView ratingImg43 = this.fourthImage;
                Objects.requireNonNull(ratingImg43);
                ImageView ratingImg53 = this.fifthImage;
                Objects.requireNonNull(ratingImg53);
                BibleWords.setRatingStars(3, ratingImg13, ratingImg23, ratingImg33, ratingImg43, ratingImg53);
                this.nextButton.setVisibility(View.VISIBLE);
                return;
            case 3:
                int i4 = BibleWords.DEFAULT_INDEX;
                this.activity.pendingCount = 4;
                ImageView ratingImg14 = this.firstImage;
                ImageView ratingImg24 = this.secondImage;
                ImageView ratingImg34 = this.thirdImage;
                ImageView ratingImg44 = this.fourthImage;
                ImageView ratingImg54 = this.fifthImage;
                Objects.requireNonNull(ratingImg54);
                BibleWords.setRatingStars(4, ratingImg14, ratingImg24, ratingImg34, ratingImg44, ratingImg54);
                this.nextButton.setVisibility(View.VISIBLE);
                return;
            default:
                int i5 = BibleWords.DEFAULT_INDEX;
                // A step of 4 lands here as the default and sets the top count of 5, which makes
                // RatingDialogListener start the review flow instead of the feedback dialog.
                this.activity.pendingCount = 5;
                ImageView ratingImg15 = this.firstImage;
                ImageView ratingImg25 = this.secondImage;
                ImageView ratingImg35 = this.thirdImage;
                Objects.requireNonNull(ratingImg35);
                ImageView ratingImg45 = this.fourthImage;
                ImageView ratingImg55 = this.fifthImage;
                BibleWords.setRatingStars(5, ratingImg15, ratingImg25, ratingImg35, ratingImg45, ratingImg55);
                this.nextButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
