/*
 * Handles the two buttons of the feedback dialog that RatingDialogListener opens after a rating of
 * one to four stars. Mode 0 records a not-now choice. Any other mode records the rating as given,
 * tries to open a mail app with a subject naming the app and its version, and sets the activity's
 * pendingFlag. Both paths close the feedback dialog and then the rating dialog beneath it. The
 * ratingtatus key and pendingFlag written here are what RatingPromptRunnable checks before
 * offering the prompt again.
 */
package app.ads2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.selrito.daily.Bible.BibleActivity;
import com.selrito.daily.R;

import kotlin.jvm.internal.Intrinsics;
import util.DebugLog;

public final class FeedbackButtonListener implements View.OnClickListener {
    public final BibleActivity activity;
    /**
     * The star rating dialog that opened the feedback dialog; it is dismissed after sendDialog so
     * neither stays on screen.
     */
    public final Dialog ratingDialog;
    /**
     * Selects the branch in onClick: 0 for the not-now button, any other value for the send
     * button; RatingDialogListener passes 0 and 1.
     */
    public final int mode;
    /**
     * The feedback dialog this button sits on; it is dismissed first on either path.
     */
    public final Dialog sendDialog;

    /**
     * Parameter order is activity, feedback dialog, rating dialog, mode; swapping the two Dialog
     * arguments only changes the order in which they are dismissed.
     */
    public FeedbackButtonListener(BibleActivity bibleActivity, Dialog dialog, Dialog ratingDialog, int i) {
        this.mode = i;
        this.activity = bibleActivity;
        this.sendDialog = dialog;
        this.ratingDialog = ratingDialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            int i = this.mode;
            Dialog ratingDialog = this.ratingDialog;
            Dialog dialog = this.sendDialog;
            BibleActivity bibleActivity = this.activity;
            switch (i) {
                case 0:
                    int needUpdateCode = BibleActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(bibleActivity, "this$0");
                    Intrinsics.checkNotNullParameter(dialog, "$senddialog");
                    Intrinsics.checkNotNullParameter(ratingDialog, "$dialog");
                    SharedPreferences sharedPreferences = bibleActivity.prefs;
                    // If prefs is null, or an editor call returns null, the choice is not stored
                    // but both dialogs are still dismissed.
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        if (edit != null) {
                            // Records the not-now choice under its own key; ratingtatus is left as
                            // it is.
                            SharedPreferences.Editor putBoolean = edit.putBoolean("not_now_clicked", true);
                            if (putBoolean != null) {
                                putBoolean.apply();
                            }
                        }
                    }
                    dialog.dismiss();
                    ratingDialog.dismiss();
                    return;
                // Reached by mode 1, the send-feedback button, and by any other nonzero mode.
                default:
                    int needUpdateCode2 = BibleActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(bibleActivity, "this$0");
                    Intrinsics.checkNotNullParameter(dialog, "$senddialog");
                    Intrinsics.checkNotNullParameter(ratingDialog, "$dialog");
                    SharedPreferences sharedPreferences2 = bibleActivity.prefs;
                    if (sharedPreferences2 != null) {
                        SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                        if (edit2 != null) {
                            SharedPreferences.Editor putString = edit2.putString("ratingtatus", "given");
                            if (putString != null) {
                                putString.apply();
                            }
                        }
                    }
                    // versionName of this app's own package; getPackageInfo declares a checked
                    // exception, which the outer catch passes on.
                    String str = bibleActivity.getPackageManager().getPackageInfo(bibleActivity.getPackageName(), 0).versionName;
                    StringBuilder sb = new StringBuilder();
                    sb.append(bibleActivity.getString(R.string.f_application_name));
                    sb.append(" ");
                    sb.append(bibleActivity.getString(R.string.feedback));
                    sb.append(" ");
                    sb.append(bibleActivity.getString(R.string.f_version));
                    // sb holds the app name, the feedback label and the version label, separated
                    // by single spaces. DebugLog.append combines it with versionName to form the subject.
                    String str3 = DebugLog.append(sb, " ", str);
                    SharedPreferences sharedPreferences3 = bibleActivity.prefs;
                    if (sharedPreferences3 != null) {
                        SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                        if (edit3 != null) {
                            SharedPreferences.Editor putString2 = edit3.putString("ratingtatus", "given");
                            if (putString2 != null) {
                                putString2.apply();
                            }
                        }
                    }
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    // Uri.encode percent-escapes the subject, so spaces and other reserved
                    // characters in the app name or version become escapes such as %20 and the
                    // whole subject stays one query value; for example "Daily 1.2" becomes
                    // "Daily%201.2".
                    Uri parse = Uri.parse("mailto:feedback@mail.example?subject=" + Uri.encode(str3));
                    intent.setData(parse);
                    // SENDTO with a mailto URI resolves only to mail apps. If none is installed,
                    // startActivity throws ActivityNotFoundException, which is ignored so the
                    // dialogs are still dismissed.
                    try {
                        bibleActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No mail app installed.
                    }
                    // Set after the mail intent is attempted, whether or not a mail app was found;
                    // RatingPromptRunnable skips the prompt while this flag is true.
                    bibleActivity.pendingFlag = true;
                    dialog.dismiss();
                    ratingDialog.dismiss();
                    return;
            }
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves onClick unwrapped; the dialogs then stay open
            // because the dismiss calls are never reached.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from getPackageInfo) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
