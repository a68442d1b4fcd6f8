/*
 * Offers the star rating prompt in two steps run by the same class. Mode 0 checks the stored
 * ratingtatus and the activity's dialogShown and pendingFlag fields. If all allow it, mode 0 posts
 * a mode 1 instance to the UI thread and sets dialogShown, so later mode 0 runs on that activity
 * return early. Mode 1 builds the non-cancelable rating dialog and wires each star to a
 * RatingStarClickListener with its index and the two buttons to RatingDialogListener. It then
 * shows the dialog with the rate button at visibility 4 until a star tap sets it to 0.
 */
package app.ads2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.selrito.daily.Bible.BibleActivity;
import com.selrito.daily.R;
import kotlin.jvm.internal.Intrinsics;

public final class RatingPromptRunnable implements Runnable {
    public final BibleActivity activity;
    /**
     * 0 to decide whether to show the prompt, any other value to build and show it.
     */
    public final int mode;

    public RatingPromptRunnable(BibleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        BibleActivity this_ = this.activity;
        switch (i) {
            case 0:
                int needUpdateCode = BibleActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                SharedPreferences sharedPreferences = this_.prefs;
                // A null prefs fails here with a NullPointerException rather than skipping the
                // prompt.
                Intrinsics.checkNotNull(sharedPreferences);
                // A missing key reads as notgiven, so a user who never rated gets the prompt;
                // RatingDialogListener and FeedbackButtonListener write given.
                String o = sharedPreferences.getString("ratingtatus", "notgiven");
                Intrinsics.checkNotNull(o);
                if (o.equals("notgiven") && !this_.dialogShown && !this_.pendingFlag) {
                    // A finishing or destroyed activity cannot host a dialog, so the mode 1 step
                    // is not posted.
                    if (!this_.isFinishing() && !this_.isDestroyed()) {
                        this_.runOnUiThread(new RatingPromptRunnable(this_, 1));
                    }
                    // Set even when the activity was finishing, so the prompt is not retried on
                    // this activity.
                    this_.dialogShown = true;
                    return;
                }
                return;
            default:
                int needUpdateCode2 = BibleActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Dialog appAlertDialog = new Dialog(this_);
                appAlertDialog.requestWindowFeature(1);
                appAlertDialog.setContentView(R.layout.layout_rate_dialog);
                // Not cancelable, so the dialog is closed only through the cancel and rate
                // buttons.
                appAlertDialog.setCancelable(false);
                ImageView imageView = (ImageView) appAlertDialog.findViewById(R.id.star1);
                ImageView imageView2 = (ImageView) appAlertDialog.findViewById(R.id.star2);
                ImageView imageView3 = (ImageView) appAlertDialog.findViewById(R.id.star3);
                ImageView imageView4 = (ImageView) appAlertDialog.findViewById(R.id.star4);
                ImageView imageView5 = (ImageView) appAlertDialog.findViewById(R.id.star5);
                Button button = (Button) appAlertDialog.findViewById(R.id.cancel_button);
                Button button2 = (Button) appAlertDialog.findViewById(R.id.rate_us_button);
                Intrinsics.checkNotNull(button2);
                // Each star listener sets this to 0, so the rate button's state changes only after
                // a star is chosen.
                button2.setVisibility(4);
                Intrinsics.checkNotNull(imageView);
                // Every star listener gets all five stars and the rate button; only the trailing
                // index differs, 0 for star1 up to 4 for star5.
                imageView.setOnClickListener(new RatingStarClickListener(this_, imageView, imageView2, imageView3, imageView4, imageView5, button2, 0));
                Intrinsics.checkNotNull(imageView2);
                imageView2.setOnClickListener(new RatingStarClickListener(this_, imageView, imageView2, imageView3, imageView4, imageView5, button2, 1));
                Intrinsics.checkNotNull(imageView3);
                imageView3.setOnClickListener(new RatingStarClickListener(this_, imageView, imageView2, imageView3, imageView4, imageView5, button2, 2));
                Intrinsics.checkNotNull(imageView4);
                imageView4.setOnClickListener(new RatingStarClickListener(this_, imageView, imageView2, imageView3, imageView4, imageView5, button2, 3));
                Intrinsics.checkNotNull(imageView5);
                imageView5.setOnClickListener(new RatingStarClickListener(this_, imageView, imageView2, imageView3, imageView4, imageView5, button2, 4));
                Intrinsics.checkNotNull(button);
                // Argument order picks the mode: dialog first gives cancel handling, activity
                // first gives rate handling.
                button.setOnClickListener(new RatingDialogListener(appAlertDialog, this_));
                button2.setOnClickListener(new RatingDialogListener(this_, appAlertDialog));
                appAlertDialog.show();
                Window window = appAlertDialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.setLayout(-1, -2);
                return;
        }
    }
}
