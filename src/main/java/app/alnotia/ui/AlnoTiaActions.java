/*
 * Runs one of three actions on an AlnoTia activity, chosen by the action code given at
 * construction. Code 0 applies only to free accounts whose selected topic is in a fixed list of
 * string resources. For those it shows a bottom-aligned dialog with two selectable cards, and
 * starts a billing connection if the network is up. Code 1 checks the stored rating status and, at
 * most once per activity instance, posts code 2 to the UI thread. Any other code builds the
 * five-star rating dialog, wiring TestamentClickListener to each star and DialogButtonListener to
 * its two buttons. All shared state lives in the activity's fields, which this class reads and
 * writes directly.
 */
package app.alnotia.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrito.daily.alnotia.AlnoTia;
import com.google.android.material.card.MaterialCardView;

import com.android.billingclient.api.BillingClient;
import app.ads2.BillingSetupHandler;
import kotlin.collections.CollectionsKt;
import android.app.Dialog;
import util.DebugLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.List;

public final class AlnoTiaActions implements Runnable {

    /**
     * 0 runs the bottom-sheet check, 1 runs the rating gate, and every other value builds the
     * rating dialog.
     */
    public final int action;
    public final AlnoTia activity;

    public AlnoTiaActions(AlnoTia activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlnoTia alnoTia = activity;
        // Each case returns on its own, so no branch falls through into the next.
        switch (action) {
            case 0:
                int i = AlnoTia.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(alnoTia, "this$0");
                DebugLog.log("Selected Name: ", alnoTia.selectedUser, "testamentsclick");
                DebugLog.log("Account Status: ", alnoTia.accountType, "testamentsclick");
                // Case-insensitive, so "Free" or "FREE" also match. A null accountType doesn't
                // match and takes the else branch.
                if (StringsKt.equals(alnoTia.accountType, "free", true)) {
                    // Topics that open the bottom sheet for free accounts
                    List newList = Arrays.asList(new String[]{
                            alnoTia.getString(2131951816),
                            alnoTia.getString(2131951876),
                            alnoTia.getString(2131952039),
                            alnoTia.getString(2131951645),
                            alnoTia.getString(2131951770),
                            alnoTia.getString(2131951785),
                            alnoTia.getString(2131951998),
                            alnoTia.getString(2131952095),
                            alnoTia.getString(2131951715),
                            alnoTia.getString(2131951817),
                            alnoTia.getString(2131951743),
                            alnoTia.getString(2131951808),
                            alnoTia.getString(2131951684),
                            alnoTia.getString(2131951714),
                            alnoTia.getString(2131951824),
                            alnoTia.getString(2131951995),
                            alnoTia.getString(2131952043),
                            alnoTia.getString(2131952089),
                            alnoTia.getString(2131952094),
                            alnoTia.getString(2131951685),
                            alnoTia.getString(2131951825),
                            alnoTia.getString(2131951996),
                            alnoTia.getString(2131952044),
                            alnoTia.getString(2131952090),
                            alnoTia.getString(2131951692),
                            alnoTia.getString(2131951719),
                            alnoTia.getString(2131951731),
                            alnoTia.getString(2131951739),
                            alnoTia.getString(2131951749),
                            alnoTia.getString(2131951752),
                            alnoTia.getString(2131951768),
                            alnoTia.getString(2131951788),
                            alnoTia.getString(2131951811),
                            alnoTia.getString(2131951812),
                            alnoTia.getString(2131951814),
                            alnoTia.getString(2131951820),
                            alnoTia.getString(2131951821),
                            alnoTia.getString(2131951829),
                            alnoTia.getString(2131951834),
                            alnoTia.getString(2131951851),
                            alnoTia.getString(2131951877),
                            alnoTia.getString(2131951979),
                            alnoTia.getString(2131952015),
                            alnoTia.getString(2131952016),
                            alnoTia.getString(2131952037),
                            alnoTia.getString(2131952041),
                            alnoTia.getString(2131952125),
                            alnoTia.getString(2131951746),
                            alnoTia.getString(2131951958),
                            alnoTia.getString(2131951753),
                            alnoTia.getString(2131951823)
                    });
                    // Matching uses equals against the localized strings, so selectedUser must
                    // equal one of them exactly, case included. Anything else, or a null
                    // selectedUser, shows nothing.
                    if (CollectionsKt.contains(newList, alnoTia.selectedUser)) {
                        Log.d("testamentsclick", "Clicked New Testament: " + alnoTia.selectedUser);
                        Dialog bottomSheetDialog = new Dialog(alnoTia);
                        // Inflated with no parent, so the root's layout parameters are ignored.
                        // The dialog's size comes from the window layout set below.
                        View view = alnoTia.getLayoutInflater().inflate(2131558545, null);
                        // The found views are stored in activity fields, replacing any left from
                        // an earlier sheet, so other listeners given the activity can reach them.
                        alnoTia.headerImage = (ImageView) view.findViewById(2131362124);
                        alnoTia.cardOne = (MaterialCardView) view.findViewById(2131362211);
                        alnoTia.cardTwo = (MaterialCardView) view.findViewById(2131362543);
                        alnoTia.headerText = (TextView) view.findViewById(2131362520);
                        alnoTia.labelOne = (TextView) view.findViewById(2131362499);
                        alnoTia.labelTwo = (TextView) view.findViewById(2131362501);
                        View view2 = alnoTia.headerImage;
                        if (view2 != null) {
                            // Tapping the header image runs DialogButtonListener action 0, which
                            // dismisses this sheet and restarts the activity.
                            view2.setOnClickListener(new DialogButtonListener(bottomSheetDialog, alnoTia, 0));
                        }
                        View view3 = alnoTia.headerText;
                        if (view3 != null) {
                            view3.setOnClickListener(new AlnoTiaClickListener(alnoTia, 1));
                        }
                        MaterialCardView materialCardView = alnoTia.cardTwo;
                        // checkNotNull throws if the layout lacks this card, so the null test that
                        // follows always passes.
                        Intrinsics.checkNotNull(materialCardView);
                        // The sheet opens with the second card checked and given the highlight
                        // stroke, and the first card unchecked.
                        materialCardView.setChecked(true);
                        MaterialCardView materialCardView2 = alnoTia.cardTwo;
                        if (materialCardView2 != null) {
                            materialCardView2.setStrokeColor(alnoTia.getResources().getColor(2131100405));
                        }
                        MaterialCardView materialCardView3 = alnoTia.cardOne;
                        Intrinsics.checkNotNull(materialCardView3);
                        materialCardView3.setChecked(false);
                        View view4 = alnoTia.cardOne;
                        if (view4 != null) {
                            view4.setOnClickListener(new AlnoTiaClickListener(alnoTia, 2));
                        }
                        View view5 = alnoTia.cardTwo;
                        if (view5 != null) {
                            view5.setOnClickListener(new AlnoTiaClickListener(alnoTia, 3));
                        }
                        // Without a network no client is built, and billingClient keeps whatever
                        // value it had before.
                        if (alnoTia.isNetworkAvailable()) {
                            Context applicationContext = alnoTia.getApplicationContext();
                            if (applicationContext == null) {
                                throw new IllegalArgumentException("Please provide a valid Context.");
                            }
                            (alnoTia.billingClient = BillingClient.newBuilder(applicationContext).setListener(alnoTia).enablePendingPurchases().build())
                                    .startConnection(new BillingSetupHandler(alnoTia, 5));
                        }
                        // Sizing and showing share one try block. An exception anywhere in it is
                        // dropped and the sheet is simply not shown.
                        try {
                            DisplayMetrics metrics = alnoTia.getResources().getDisplayMetrics();
                            // Eighty percent of the screen height, truncated by the cast. A 2000
                            // px tall screen gives 1600 px.
                            int dialogHeight = (int) (metrics.heightPixels * 0.8);
                            Window window = bottomSheetDialog.getWindow();
                            if (window != null) {
                                window.setLayout(-1, dialogHeight);
                            }
                            Window window2 = bottomSheetDialog.getWindow();
                            if (window2 != null) {
                                window2.setGravity(80);
                            }
                            // Back presses and outside taps won't close it. The header image's
                            // listener is the exit wired up here.
                            bottomSheetDialog.setCancelable(false);
                            bottomSheetDialog.setContentView(view);
                            bottomSheetDialog.show();
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    // Accounts other than free only log and never see the sheet.
                    DebugLog.log("Account Status is not free: ", alnoTia.accountType, "testamentsclick");
                }
                return;
            case 1:
                int i2 = AlnoTia.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(alnoTia, "this$0");
                // prefs must already be set, or checkNotNull throws. A missing key reads as
                // "notgiven", which counts as not yet rated.
                SharedPreferences prefs = alnoTia.prefs;
                Intrinsics.checkNotNull(prefs);
                String ratingstatus = prefs.getString("ratingtatus", "notgiven");
                Intrinsics.checkNotNull(ratingstatus);
                // Three gates must all hold: no rating stored, no dialog shown by this activity
                // instance, and adReady still false. RatingDialogListener sets adReady once
                // feedback has been sent.
                if (ratingstatus.equals("notgiven") && !alnoTia.dialogShown && !alnoTia.adReady) {
                    // If the activity is finishing or destroyed the dialog is skipped. dialogShown
                    // is still set below, so it isn't tried again on this instance.
                    if (!alnoTia.isFinishing() && !alnoTia.isDestroyed()) {
                        // Action 2 has no case of its own and falls to the default branch, which
                        // builds the rating dialog.
                        alnoTia.runOnUiThread(new AlnoTiaActions(alnoTia, 2));
                    }
                    alnoTia.dialogShown = true;
                }
                return;
            default:
                int i3 = AlnoTia.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(alnoTia, "this$0");
                Dialog dialog = new Dialog(alnoTia);
                // A window feature must be requested before setContentView, or the platform
                // throws.
                dialog.requestWindowFeature(1);
                dialog.setContentView(2131558478);
                dialog.setCancelable(false);
                ImageView imageView1 = (ImageView) dialog.findViewById(2131362279);
                ImageView imageView2 = (ImageView) dialog.findViewById(2131362515);
                ImageView imageView3 = (ImageView) dialog.findViewById(2131362488);
                ImageView imageView4 = (ImageView) dialog.findViewById(2131362074);
                ImageView imageView5 = (ImageView) dialog.findViewById(2131362068);
                Button button = (Button) dialog.findViewById(2131362434);
                Button notNow = (Button) dialog.findViewById(2131361923);
                Intrinsics.checkNotNull(button);
                // INVISIBLE keeps the button's space in the layout. Any star's listener makes it
                // visible, so submit is possible only after a star is chosen.
                button.setVisibility(View.INVISIBLE);
                Intrinsics.checkNotNull(imageView1);
                // Each star gets its own listener with its index, 0 to 4. Every listener holds all
                // five stars and the button so it can redraw them together.
                imageView1.setOnClickListener(new TestamentClickListener(alnoTia, imageView1, imageView2, imageView3, imageView4, imageView5, button, 0));
                Intrinsics.checkNotNull(imageView2);
                imageView2.setOnClickListener(new TestamentClickListener(alnoTia, imageView1, imageView2, imageView3, imageView4, imageView5, button, 1));
                Intrinsics.checkNotNull(imageView3);
                imageView3.setOnClickListener(new TestamentClickListener(alnoTia, imageView1, imageView2, imageView3, imageView4, imageView5, button, 2));
                Intrinsics.checkNotNull(imageView4);
                imageView4.setOnClickListener(new TestamentClickListener(alnoTia, imageView1, imageView2, imageView3, imageView4, imageView5, button, 3));
                Intrinsics.checkNotNull(imageView5);
                imageView5.setOnClickListener(new TestamentClickListener(alnoTia, imageView1, imageView2, imageView3, imageView4, imageView5, button, 4));

                Intrinsics.checkNotNull(notNow);
                // DialogButtonListener action 1 closes this dialog and stores dialog_shown.
                notNow.setOnClickListener(new DialogButtonListener(dialog, alnoTia, 1));
                // The two-argument constructor selects action 2. That branch records the rating as
                // given and picks a follow-up from pageIndex.
                button.setOnClickListener(new DialogButtonListener(alnoTia, dialog));

                // The window is resized after show. checkNotNull throws if the dialog has no
                // window.
                dialog.show();
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.setLayout(-1, -2); // Width = match_parent, Height = wrap_content
                return;
        }
    }
}
