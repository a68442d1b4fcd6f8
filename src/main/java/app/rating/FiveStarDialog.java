/*
 * show builds a dialog from layout_rate_dialog, asks the Listeners for one click listener per star
 * and one per button, wires them and then shows the dialog. Every star listener receives the same
 * five star views and the rate button and differs only by index, so any one tap has every star and
 * the button within reach.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.R;

/**
 * The five-star rating dialog of the screens whose prompt is not a first-commit runnable
 * (BibleWords, FavBibleWord): the screen's own listeners get the stars and the two buttons.
 */
public final class FiveStarDialog {
    private FiveStarDialog() {
    }

    /** A screen's listeners: star index 0 to 4 (rating 1 to 5), cancel and rate. */
    public interface Listeners {
        View.OnClickListener star(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Button rateButton, int index);

        View.OnClickListener cancel(Dialog dialog);

        View.OnClickListener rate(Dialog dialog);
    }

    public static void show(Activity activity, Listeners listeners) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.layout_rate_dialog);
        // With cancelable off, back presses and outside taps do not close the dialog, which leaves
        // closing to the button listeners.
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
        ImageView[] stars = {star1, star2, star3, star4, star5};
        for (int i = 0; i < stars.length; i++) {
            // i runs from 0 to 4 in star order, so star1 gets index 0 and star5 gets index 4.
            stars[i].setOnClickListener(listeners.star(star1, star2, star3, star4, star5, rateButton, i));
        }
        cancelButton.setOnClickListener(listeners.cancel(dialog));
        rateButton.setOnClickListener(listeners.rate(dialog));
        dialog.show();
        dialog.getWindow().setLayout(-1, -2);
    }
}
