/*
 * Reacts to a tap on one of the five rating stars. The id, 0 to 4, is the star's position, and a
 * tap stores id + 1 in the activity's pendingAdCount. It then redraws the row through
 * Main_Category.setImagesForCount and makes the next button visible. DialogButtonListener later
 * reads that stored count to choose between the feedback dialog and the review request. A later
 * tap overwrites an earlier one, so only the last tap counts.
 */
package app.category;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.category.Main_Category;

import kotlin.jvm.internal.Intrinsics;

public final class RatingStarListener implements View.OnClickListener {


    /**
     * Star position 0 to 4; any value outside 0 to 3 takes the default branch and counts as five
     * stars.
     */
    public final int id;
    public final Main_Category category;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    /**
     * Invisible until a star is chosen; every branch below reveals it.
     */
    public final Button nextButton;

    public RatingStarListener(Main_Category category,
                               ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Button nextButton,
                              final int id) {
        this.id = id;
        this.category = category;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.nextButton = nextButton;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        ImageView star4 = this.star4;
        ImageView star5 = this.star5;
        ImageView star3 = this.star3;
        View nextbtn = this.nextButton;
        Main_Category category = this.category;

        // Example: tapping the first star stores 1, which DialogButtonListener turns into the
        // feedback dialog; the fifth star stores 5, which triggers the review request.
        switch (id) {
            case 0:
                {
                    final int i = category.NONE;
                    Intrinsics.checkNotNullParameter(category, "this$0");
                    category.pendingAdCount = 1;
                    ImageView star22 = this.star2;
                    Intrinsics.checkNotNull(star22);

                    Intrinsics.checkNotNull(star3);

                    Intrinsics.checkNotNull(star4);

                    Intrinsics.checkNotNull(star5);

                    // The count passed here matches the value just stored, so the drawn row and
                    // the stored rating agree.
                    Main_Category.setImagesForCount(1, star1, star22, star3, star4, star5);
                    // 0 is View.VISIBLE; the next button was invisible until now, so a rating
                    // cannot be confirmed before a star is tapped.
                    nextbtn.setVisibility(0);
                    break;

                }
            case 1:
                {
                    final int i2 = category.NONE;
                    Intrinsics.checkNotNullParameter(category, "this$0");
                    category.pendingAdCount = 2;

                    Intrinsics.checkNotNull(star3);

                    Intrinsics.checkNotNull(star4);

                    Intrinsics.checkNotNull(star5);

                    Main_Category.setImagesForCount(2, star1, this.star2, star3, star4, star5);
                    nextbtn.setVisibility(0);
                    break;
                }
            case 2:
                {
                    final int i3 = category.NONE;
                    Intrinsics.checkNotNullParameter(category, "this$0");
                    category.pendingAdCount = 3;

                    Intrinsics.checkNotNull(star3);

                    Intrinsics.checkNotNull(star4);

                    Intrinsics.checkNotNull(star5);

                    Main_Category.setImagesForCount(3, star1, this.star2, star3, star4, star5);
                    nextbtn.setVisibility(0);
                    break;
                }
            case 3:
                {
                    final int i4 = category.NONE;
                    Intrinsics.checkNotNullParameter(category, "this$0");
                    category.pendingAdCount = 4;

                    Intrinsics.checkNotNull(star5);
                    Main_Category.setImagesForCount(4, star1, this.star2, this.star3, this.star4, star5);
                    nextbtn.setVisibility(0);
                    break;
                }
            default:
                {
                    final int i5 = category.NONE;
                    Intrinsics.checkNotNullParameter(category, "this$0");
                    // Five is the only value that leads DialogButtonListener to the in-app review
                    // request.
                    category.pendingAdCount = 5;

                    Intrinsics.checkNotNull(star3);
                    Main_Category.setImagesForCount(5, star1, this.star2, star3, this.star4, this.star5);
                    nextbtn.setVisibility(0);
                    break;
                }
        }
    }
}
