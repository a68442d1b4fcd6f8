/*
 * Each onPageSelected first updates the swipe count against lastPage, then runs one combined
 * guard. Only when every condition passes does it set the owner's dialogShown and call
 * FiveStarDialog.show with itself as the listener factory; the three factory methods then bind new
 * listeners to the same owner.
 */
package app.events.store;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.selrito.daily.favourites.FavBibleWord;

import app.rating.FiveStarDialog;

/**
 * Counts page swipes on FavBibleWord's pager. At the fifth swipe, while "ratingtatus" is
 * "notgiven" and no rating dialog was shown yet, it shows the five-star rating dialog: stars go to
 * FavStepClickListener, the buttons to RatingDialogClickListener.
 */
public final class PageListener extends ViewPager2.OnPageChangeCallback implements FiveStarDialog.Listeners {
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
        // Only a change of position counts: lastPage starts at 0, so an initial selection of page
        // 0 adds nothing, and neither does a repeated callback for the current page.
        if (position != this.lastPage) {
            this.swipes++;
        }
        this.lastPage = position;
        // swipes must equal 5 exactly, so this guard passes at most once per listener. A missing
        // preference reads as notgiven, and a finishing or destroyed owner is skipped because no
        // dialog can be shown on it.
        if (this.swipes != 5 || !"notgiven".equals(this.prefs.getString("ratingtatus", "notgiven"))
                || this.owner.dialogShown || this.owner.getSessionFlag()
                || this.owner.isFinishing() || this.owner.isDestroyed()) {
            return;
        }
        this.owner.dialogShown = true;
        FiveStarDialog.show(this.owner, this);
    }

    @Override
    public View.OnClickListener star(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Button rateButton, int index) {
        return new FavStepClickListener(this.owner, star1, star2, star3, star4, star5, rateButton, index);
    }

    @Override
    public View.OnClickListener cancel(Dialog dialog) {
        return new RatingDialogClickListener(dialog, this.owner);
    }

    @Override
    public View.OnClickListener rate(Dialog dialog) {
        return new RatingDialogClickListener(this.owner, dialog);
    }
}
