/*
 * Handles a tap on one of five star icons in the rating dialog. The index fixed at construction
 * maps to a star count: 0 to 3 give 1 to 4, and any other index gives 5. That count is written to
 * tab.pendingAdAction, which RatingDialogListener2 later reads to choose between feedback and the
 * in-app review. AlnoTiaTab.setImagesByCount then redraws all five icons for that count, and the
 * button is made visible.
 */
package app.alnotia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.alnotia.AlnoTiaTab;
import kotlin.jvm.internal.Intrinsics;

public final class TabSelectListener implements View.OnClickListener {
    public final Button button;
    public final AlnoTiaTab tab;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    /**
     * Set per star when the listeners are created; it is the star's zero-based position, not the
     * count stored.
     */
    public final int index;

    public TabSelectListener(AlnoTiaTab tab, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, Button button, int index) {
        this.index = index;
        this.tab = tab;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
       Button button =  this.button;
       ImageView icon5 = this.icon5;
        ImageView icon4 = this.icon4;
        ImageView icon3 = this.icon3;
        ImageView icon2 = this.icon2;
        ImageView icon1 = this.icon1;
        AlnoTiaTab tab = this.tab;

        // Example: the listener made with index 2 stores 3 and draws three stars; an index of 4,
        // or any value outside 0 to 3, stores 5.
        switch (index) {
            case 0:
                int defaultTab = AlnoTiaTab.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(tab, "this$0");
                // Shared with RatingDialogListener2, which reads this value when the button is
                // pressed; the last star tapped wins.
                tab.pendingAdAction = 1;
                // Intrinsics.checkNotNull throws a NullPointerException here if an icon was passed
                // as null, before any image changes.
                Intrinsics.checkNotNull(icon2);
                Intrinsics.checkNotNull(icon3);
                Intrinsics.checkNotNull(icon4);
                Intrinsics.checkNotNull(icon5);
                // All five icons are passed every time, so a lower count also redraws the stars
                // above it.
                AlnoTiaTab.setImagesByCount(1, icon1, icon2, icon3, icon4, icon5);
                // Shown on every tap; nothing in this listener hides it again.
                button.setVisibility(View.VISIBLE);
                return;
            case 1:
                int defaultTab1 = AlnoTiaTab.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(tab, "this$0");
                tab.pendingAdAction = 2;
                Intrinsics.checkNotNull(icon3);
                Intrinsics.checkNotNull(icon4);
                Intrinsics.checkNotNull(icon5);
                AlnoTiaTab.setImagesByCount(2, icon1, icon2, icon3, icon4, icon5);
                button.setVisibility(View.VISIBLE);
                return;
            case 2:
                int defaultTab2 = AlnoTiaTab.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(tab, "this$0");
                tab.pendingAdAction = 3;
                Intrinsics.checkNotNull(icon3);
                Intrinsics.checkNotNull(icon4);
                Intrinsics.checkNotNull(icon5);
                AlnoTiaTab.setImagesByCount(3, icon1, icon2, icon3, icon4, icon5);
                button.setVisibility(View.VISIBLE);
                return;
            case 3:
                int defaultTab3 = AlnoTiaTab.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(tab, "this$0");
                tab.pendingAdAction = 4;
                Intrinsics.checkNotNull(icon5);
                AlnoTiaTab.setImagesByCount(4, icon1, icon2, icon3, icon4, icon5);
                button.setVisibility(View.VISIBLE);
                return;
            default:
                int defaultTab4 = AlnoTiaTab.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(tab, "this$0");
                // The fallback branch stores 5, the only count that makes RatingDialogListener2
                // start the in-app review.
                tab.pendingAdAction = 5;
                Intrinsics.checkNotNull(icon3);
             AlnoTiaTab.setImagesByCount(5,  icon1,icon2,icon3,icon4,icon5);
                button.setVisibility(View.VISIBLE);
                return;
        }
    }
}
