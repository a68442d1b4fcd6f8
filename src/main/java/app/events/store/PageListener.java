package app.events.store;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.selrito.daily.R;
import com.selrito.daily.favourites.FavBibleWord;

/**
 * Counts page swipes on FavBibleWord's pager. At the fifth swipe, while "ratingtatus" is
 * "notgiven" and no rating dialog was shown yet, it shows the five-star rating dialog: stars go to
 * FavStepClickListener, the buttons to RatingDialogClickListener.
 */
public final class PageListener extends ViewPager2.OnPageChangeCallback {
    public final SharedPreferences prefs;
    public final FavBibleWord owner;
    public int lastPage;
    public int swipes;

    public PageListener(SharedPreferences prefs, FavBibleWord owner) {
        this.prefs = prefs;
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        if (position != this.lastPage) {
            this.swipes++;
        }
        this.lastPage = position;
        if (this.swipes != 5 || !"notgiven".equals(this.prefs.getString("ratingtatus", "notgiven"))
                || this.owner.dialogShown || this.owner.getSessionFlag()
                || this.owner.isFinishing() || this.owner.isDestroyed()) {
            return;
        }
        this.owner.dialogShown = true;
        Dialog dialog = new Dialog(this.owner);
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
        star1.setOnClickListener(new FavStepClickListener(this.owner, star1, star2, star3, star4, star5, rateButton, 0));
        star2.setOnClickListener(new FavStepClickListener(this.owner, star1, star2, star3, star4, star5, rateButton, 1));
        star3.setOnClickListener(new FavStepClickListener(this.owner, star1, star2, star3, star4, star5, rateButton, 2));
        star4.setOnClickListener(new FavStepClickListener(this.owner, star1, star2, star3, star4, star5, rateButton, 3));
        star5.setOnClickListener(new FavStepClickListener(this.owner, star1, star2, star3, star4, star5, rateButton, 4));
        cancelButton.setOnClickListener(new RatingDialogClickListener(dialog, this.owner));
        rateButton.setOnClickListener(new RatingDialogClickListener(this.owner, dialog));
        dialog.show();
        dialog.getWindow().setLayout(-1, -2);
    }
}
