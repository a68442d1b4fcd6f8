/*
 * Handles a tap on one star of the five-star rating dialog, with an index of 0 to 4 naming the
 * star. It writes the star count, one more than the index, into the activity's pageIndex. It then
 * has AlnoTia.setRatingStars redraw all five stars for that count and shows the submit button.
 * DialogButtonListener later reads pageIndex to decide between the feedback dialog and the review
 * flow.
 */
package app.alnotia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.alnotia.AlnoTia;

import kotlin.jvm.internal.Intrinsics;

public final class TestamentClickListener implements View.OnClickListener {

    /**
     * Zero-based star position. The count stored is index + 1, so index 2 stores 3.
     */
    public final int index;
    public final AlnoTia activity;
    public final ImageView cardOne;
    public final ImageView cardTwo;
    public final ImageView cardThree;
    public final ImageView cardFour;
    public final ImageView cardFive;
    /**
     * The rating dialog's submit button, hidden until the first star tap.
     */
    public final Button button;

    public TestamentClickListener(AlnoTia activity, ImageView cardOne, ImageView cardTwo, ImageView cardThree, ImageView cardFour, ImageView cardFive, Button button, int index) {
        this.index = index;
        this.activity = activity;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        int i = index;
        ImageView imageView4 = cardFour;
        ImageView imageView5 = cardFive;
        ImageView imageView3 = cardThree;
        View view2 = button;
        AlnoTia alnoTia = activity;
        switch (i) {
            case 0:
                int i2 = AlnoTia.INITIAL_STATE;
                // Views are checked before setRatingStars, so a missing one throws
                // NullPointerException here. cardOne isn't rechecked; AlnoTiaActions checked it
                // before building the listeners.
                Intrinsics.checkNotNullParameter(alnoTia, "this$0");
                // Set before submit can be pressed. Tapping a different star later overwrites it,
                // so only the last tap counts.
                alnoTia.pageIndex = 1;
                ImageView imageView22 = cardTwo;
                Intrinsics.checkNotNull(imageView22);
                Intrinsics.checkNotNull(imageView3);
                Intrinsics.checkNotNull(imageView4);
                Intrinsics.checkNotNull(imageView5);
                AlnoTia.setRatingStars(1, cardOne, imageView22, imageView3, imageView4, imageView5);
                // Stays visible for the rest of the dialog's life. Later taps only change the
                // count.
                view2.setVisibility(View.VISIBLE);
                return;
            case 1:
                int i3 = AlnoTia.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(alnoTia, "this$0");
                alnoTia.pageIndex = 2;
                Intrinsics.checkNotNull(imageView3);
                Intrinsics.checkNotNull(imageView4);
                Intrinsics.checkNotNull(imageView5);
                AlnoTia.setRatingStars(2, cardOne, cardTwo, imageView3, imageView4, imageView5);
                view2.setVisibility(View.VISIBLE);
                return;
            case 2:
                int i4 = AlnoTia.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(alnoTia, "this$0");
                alnoTia.pageIndex = 3;
                Intrinsics.checkNotNull(imageView3);
                Intrinsics.checkNotNull(imageView4);
                Intrinsics.checkNotNull(imageView5);
                AlnoTia.setRatingStars(3, cardOne, cardTwo, imageView3, imageView4, imageView5);
                view2.setVisibility(View.VISIBLE);
                return;
            case 3:
                int i5 = AlnoTia.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(alnoTia, "this$0");
                // Here only the fifth star is null-checked. The other four are passed on as they
                // are.
                alnoTia.pageIndex = 4;
                Intrinsics.checkNotNull(imageView5);
                AlnoTia.setRatingStars(4, cardOne, cardTwo, cardThree, cardFour, imageView5);
                view2.setVisibility(View.VISIBLE);
                return;
            // Any index outside 0 to 3, such as 4, lands here and stores the full five stars.
            default:
                int i6 = AlnoTia.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(alnoTia, "this$0");
                alnoTia.pageIndex = 5;
                Intrinsics.checkNotNull(imageView3);
                AlnoTia.setRatingStars(5, cardOne, cardTwo, imageView3, cardFour, cardFive);
                view2.setVisibility(View.VISIBLE);
                return;
        }
    }
}
