/*
 * Decides whether to offer the star-rating prompt and builds it, with id choosing the step. Id 0
 * is the check: when prefs hold "notgiven" for "ratingtatus" and neither dialogShown nor
 * consentChecked is set on the activity, it posts an id 1 instance to the UI thread and sets
 * dialogShown, so later checks skip while that flag stays set. Id 1 builds a non-cancelable
 * dialog. It wires each star to a RatingStarListener with that star's index and the two buttons to
 * DialogButtonListener, and keeps the next button hidden until a star is tapped.
 */
package app.category;

import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.category.Main_Category;

import kotlin.jvm.internal.Intrinsics;

public final class RatingPromptRunnable implements Runnable {
    /**
     * 0 runs the check; any other value builds and shows the dialog.
     */
    public final int id;
    public final Main_Category category;

    public RatingPromptRunnable(Main_Category category, final int id) {
        this.id = id;
        this.category = category;
    }

    @Override
    public final void run() {
        final int id = this.id;
        final Main_Category category = this.category;
        switch (id) {
            case 0:
                {
                    int i = category.NONE;
                    Intrinsics.checkNotNullParameter(category, "this$0");
                    SharedPreferences prefs = category.prefs;
                    // Throws if prefs is null, whereas the button listeners just skip their writes
                    // in that case.
                    Intrinsics.checkNotNull(prefs);
                    // A missing key reads as "notgiven", so a user who has never answered
                    // qualifies.
                    String string = prefs.getString("ratingtatus", "notgiven");
                    Intrinsics.checkNotNull(string);
                    if (string.equals("notgiven") && !category.dialogShown && !category.consentChecked) {
                        // The dialog is posted only while the activity is alive, but dialogShown
                        // is set either way, so a finishing activity does not retry.
                        if (!category.isFinishing() && !category.isDestroyed()) {
                            // The building step is posted to the UI thread, since it creates and
                            // shows views.
                            category.runOnUiThread(new RatingPromptRunnable(category, 1));
                        }
                        category.dialogShown = true;
                    }
                    return;
                }
            default:
                {
                    int i = category.NONE;
                    Intrinsics.checkNotNullParameter(category, "this$0");
                    android.app.Dialog appAlertDialog = new android.app.Dialog(category);
                    appAlertDialog.requestWindowFeature(1);
                    appAlertDialog.setContentView(2131558478);
                    // Back presses and outside taps don't close it; only the button listeners
                    // dismiss it.
                    appAlertDialog.setCancelable(false);
                    ImageView star1 = (ImageView) appAlertDialog.findViewById(2131362279);
                    ImageView star2 = (ImageView) appAlertDialog.findViewById(2131362515);
                    ImageView star3 = (ImageView) appAlertDialog.findViewById(2131362488);
                    ImageView star4 = (ImageView) appAlertDialog.findViewById(2131362074);
                    ImageView star5 = (ImageView) appAlertDialog.findViewById(2131362068);
                    Button nextbtn = (Button) appAlertDialog.findViewById(2131362434);
                    View nowbtn = (Button) appAlertDialog.findViewById(2131361923);
                    Intrinsics.checkNotNull(nextbtn);
                    // 4 is View.INVISIBLE: the next button keeps its space but cannot be tapped
                    // until a RatingStarListener makes it visible.
                    nextbtn.setVisibility(4);
                    Intrinsics.checkNotNull(star1);
                    // The last argument is the star's index, 0 to 4; each listener gets all five
                    // stars so it can redraw the whole row.
                    star1.setOnClickListener(new RatingStarListener(category, star1, star2, star3, star4, star5, nextbtn, 0));
                    Intrinsics.checkNotNull(star2);
                    star2.setOnClickListener(new RatingStarListener(category, star1, star2, star3, star4, star5, nextbtn, 1));
                    Intrinsics.checkNotNull(star3);
                    star3.setOnClickListener(new RatingStarListener(category, star1, star2, star3, star4, star5, nextbtn, 2));
                    Intrinsics.checkNotNull(star4);
                    star4.setOnClickListener(new RatingStarListener(category, star1, star2, star3, star4, star5, nextbtn, 3));
                    Intrinsics.checkNotNull(star5);
                    star5.setOnClickListener(new RatingStarListener(category, star1, star2, star3, star4, star5, nextbtn, 4));

                    Intrinsics.checkNotNull(nowbtn);
                    // The dialog-first order gives id 0 (close and record dialog_shown); the
                    // category-first order on the next button below gives id 1 (record the rating
                    // and follow up).
                    nowbtn.setOnClickListener(new DialogButtonListener(appAlertDialog, category));
                    nextbtn.setOnClickListener(new DialogButtonListener(category, appAlertDialog));
                    appAlertDialog.show();
                    Window window = appAlertDialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    window.setLayout(-1, -2);
                    return;
                }
        }
    }
}
