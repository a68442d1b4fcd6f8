/*
 * run only opens FiveStarDialog with this object as the listener factory. Each factory call builds
 * a new listener bound to the stored activity, and star listeners receive all five stars, the rate
 * button and their own index.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.biblewords.BibleWords;

import app.rating.FiveStarDialog;

/**
 * Shows BibleWords' five-star rating dialog (posted by PageSwipeListener at five swipes while
 * "ratingtatus" is "notgiven"): stars go to StepClickListener, the buttons to
 * RatingDialogListener.
 */
public final class RatingPromptRunnable implements Runnable, FiveStarDialog.Listeners {
    public final BibleWords activity;

    public RatingPromptRunnable(BibleWords activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FiveStarDialog.show(this.activity, this);
    }

    @Override
    public View.OnClickListener star(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Button rateButton, int index) {
        return new StepClickListener(this.activity, star1, star2, star3, star4, star5, rateButton, index);
    }

    @Override
    public View.OnClickListener cancel(Dialog dialog) {
        // cancel and rate build the same listener class and differ only in argument order: dialog
        // first for cancel, activity first for rate.
        return new RatingDialogListener(dialog, this.activity);
    }

    @Override
    public View.OnClickListener rate(Dialog dialog) {
        return new RatingDialogListener(this.activity, dialog);
    }
}
