package app.ads;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.R;
import com.selrito.daily.biblewords.BibleWords;

/**
 * Shows BibleWords' five-star rating dialog (posted by PageSwipeListener at five swipes while
 * "ratingtatus" is "notgiven"): stars go to StepClickListener, the buttons to
 * RatingDialogListener.
 */
public final class RatingPromptRunnable implements Runnable {
    public final BibleWords activity;

    public RatingPromptRunnable(BibleWords activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.layout_rate_dialog);
        dialog.setCancelable(false);
        ImageView star1 = dialog.findViewById(R.id.star1);
        ImageView star2 = dialog.findViewById(R.id.star2);
        ImageView star3 = dialog.findViewById(R.id.star3);
        ImageView star4 = dialog.findViewById(R.id.star4);
        ImageView star5 = dialog.findViewById(R.id.star5);
        Button cancelButton = dialog.findViewById(R.id.cancel_button);
        Button rateButton = dialog.findViewById(R.id.rate_us_button);
        // The rate button appears once a star is tapped.
        rateButton.setVisibility(4);
        star1.setOnClickListener(new StepClickListener(this.activity, star1, star2, star3, star4, star5, rateButton, 0));
        star2.setOnClickListener(new StepClickListener(this.activity, star1, star2, star3, star4, star5, rateButton, 1));
        star3.setOnClickListener(new StepClickListener(this.activity, star1, star2, star3, star4, star5, rateButton, 2));
        star4.setOnClickListener(new StepClickListener(this.activity, star1, star2, star3, star4, star5, rateButton, 3));
        star5.setOnClickListener(new StepClickListener(this.activity, star1, star2, star3, star4, star5, rateButton, 4));
        cancelButton.setOnClickListener(new RatingDialogListener(dialog, this.activity));
        rateButton.setOnClickListener(new RatingDialogListener(this.activity, dialog));
        dialog.show();
        dialog.getWindow().setLayout(-1, -2);
    }
}
