/*
 * Handles the two buttons of the feedback dialog that follows a one-to-four-star rating. It holds
 * both that dialog and the rating dialog so a click can close them together. Action 0 stores a
 * not_now_clicked flag and closes both. Any other action marks the rating as given, builds an
 * email subject from three strings and the app version, and opens an email app for feedback. It
 * then sets adReady and closes both dialogs.
 */
package app.alnotia.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.selrito.daily.alnotia.AlnoTia;

import util.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class RatingDialogListener implements View.OnClickListener {
    public final int action;
    public final AlnoTia activity;
    /**
     * The feedback dialog whose buttons use this listener.
     */
    public final Dialog sendDialog;
    /**
     * The rating dialog that opened the feedback dialog.
     */
    public final Dialog dialog;

    public RatingDialogListener(AlnoTia activity, Dialog sendDialog, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.sendDialog = sendDialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        Dialog alertDialog = dialog;
        Dialog senddialog = sendDialog;
        AlnoTia alnoTia = activity;
        // Cases return on their own. The default branch serves the send-feedback button, which is
        // built with action 1.
        switch (i) {
            case 0:
                int i2 = AlnoTia.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(alnoTia, "this$0");
                Intrinsics.checkNotNullParameter(senddialog, "$senddialog");
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                SharedPreferences prefs = alnoTia.prefs;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        SharedPreferences.Editor putBoolean = editor.putBoolean("not_now_clicked", true);
                        if (putBoolean != null) {
                            putBoolean.apply();
                        }
                    }
                }
                // Both windows are closed, so the user returns straight to the activity.
                senddialog.dismiss();
                alertDialog.dismiss();
                return;
            default:
                int i3 = AlnoTia.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(alnoTia, "this$0");
                Intrinsics.checkNotNullParameter(senddialog, "$senddialog");
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                SharedPreferences prefs2 = alnoTia.prefs;
                if (prefs2 != null) {
                    SharedPreferences.Editor editor2 = prefs2.edit();
                    if (editor2 != null) {
                        // The key must match the one AlnoTiaActions case 1 reads, spelling
                        // included, or the rating dialog would be offered again.
                        SharedPreferences.Editor putString = editor2.putString("ratingtatus", "given");
                        if (putString != null) {
                            putString.apply();
                        }
                    }
                }
                try {
                    PackageManager packageManager = alnoTia.getPackageManager();
                    // Looks up this app's own package. The checked NameNotFoundException this call
                    // declares is handled by the outer catch.
                    PackageInfo packageInfo = packageManager.getPackageInfo(alnoTia.getPackageName(), 0);
                    String versionName = packageInfo.versionName;
                    String word1 = alnoTia.getString(2131951656);
                    String word2 = alnoTia.getString(2131952055);
                    String word3 = alnoTia.getString(2131952114);
                    // The three localized strings are joined with single spaces, then passed with
                    // a space and the version name to DebugLog.append to form the subject.
                    String subject = DebugLog.append(new StringBuilder().append(word1).append(" ").append(word2).append(" ").append(word3), " ", versionName);

                    SharedPreferences prefs3 = alnoTia.prefs;
                    if (prefs3 != null) {
                        SharedPreferences.Editor editor3 = prefs3.edit();
                        if (editor3 != null) {
                            SharedPreferences.Editor putString2 = editor3.putString("ratingtatus", "given");
                            if (putString2 != null) {
                                putString2.apply();
                            }
                        }
                    }
                    // SENDTO with a mailto URI lets only email apps respond. Uri.encode escapes
                    // spaces in the subject. With no email app, startActivity throws
                    // ActivityNotFoundException, which is caught so both dialogs still close.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:feedback@app.example?subject=" + Uri.encode(subject)));
                    try {
                        alnoTia.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app on the device handles mailto.
                    }
                    // adReady also keeps AlnoTiaActions case 1 from offering the rating dialog
                    // again.
                    alnoTia.adReady = true;
                    senddialog.dismiss();
                    alertDialog.dismiss();
                    return;
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the original throwable escapes unchanged.
        // The RuntimeException return type lets a caller write throw so the compiler sees the
        // branch end.
        throw (T) thrown;
    }
}
