/*
 * Handles the two buttons of the feedback dialog that follows a rating of 1 to 4. "Not now" stores
 * a flag and closes both dialogs. "Send feedback" marks the rating as given, builds an email
 * subject from three string resources and the installed version name, and opens an email composer.
 * It also sets the activity's adLoaded flag, which keeps RatingPromptRunnable from prompting
 * again. Any exception, checked ones included, leaves through sneakyThrow.
 */
package app.verses;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import com.selrito.daily.allVerses.AllVersesMain;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * 0 for not now; any other value runs the send-feedback branch.
     */
    public final int type;
    public final AllVersesMain activity;
    public final Dialog sendDialog;
    public final Dialog dialog;

    public FeedbackClickListener(AllVersesMain activity, Dialog sendDialog, Dialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.sendDialog = sendDialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View passed) {
        try {
            switch (type) {
                case 0: {

                    // initializing the variables
                    final AllVersesMain a = this.activity;
                    Dialog e = this.sendDialog;
                    Dialog d2 = this.dialog;

                    int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                    // Each check throws before any preference is written if a captured object is
                    // null.
                    Intrinsics.checkNotNullParameter(a, "this$0");
                    Intrinsics.checkNotNullParameter(e, "$senddialog");
                    Intrinsics.checkNotNullParameter(d2, "$dialog");

                    SharedPreferences prefs = a.prefs;
                    if (prefs != null) {

                        // putting the preference as not_now_clicked: true
                        SharedPreferences.Editor edit = prefs.edit();
                        if (edit != null) {
                            // apply updates the in-memory value at once and writes to disk in the
                            // background.
                            SharedPreferences.Editor updated = edit.putBoolean("not_now_clicked", true);
                            if (updated != null) {
                                updated.apply();
                            }
                        }
                    }

                    // The feedback dialog closes before the rating dialog it was opened from.
                    e.dismiss();
                    d2.dismiss();
                    return;
                }
                default: {
                    final AllVersesMain a = this.activity;
                    Dialog e = this.sendDialog;
                    Dialog d2 = this.dialog;
                    int defaultIndex = AllVersesMain.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(a, "this$0");
                    Intrinsics.checkNotNullParameter(e, "$senddialog");
                    Intrinsics.checkNotNullParameter(d2, "$dialog");
                    SharedPreferences prefs = a.prefs;
                    if (prefs != null) {
                        SharedPreferences.Editor edit = prefs.edit();
                        if (edit != null) {
                            SharedPreferences.Editor updated = edit.putString("ratingtatus", "given");
                            if (updated != null) {
                                updated.apply();
                            }
                        }
                    }
                    // getPackageInfo declares a checked exception for an unknown package name, and
                    // the outer catch passes it on unchanged.
                    PackageInfo packageInfo = a.getPackageManager().getPackageInfo(a.getPackageName(),0);
                    String versionName = packageInfo.versionName;
                    // The three resource strings are joined with single spaces. The builder, a
                    // space and versionName then go to util.DebugLog.append to form the subject.
                    String subject = util.DebugLog.append(new StringBuilder().append(a.getString(2131951656)).append(" ")
                            .append(a.getString(2131952055)).append(" ").append(a.getString(2131952114)), " ", versionName);
                    prefs = a.prefs;
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        if (editor != null) {
                            SharedPreferences.Editor updated = editor.putString("ratingtatus", "given");
                            if (updated != null) {
                                updated.apply();
                            }
                        }
                    }
                    // SENDTO with a mailto URI is answered only by apps that handle email.
                    Intent uri = new Intent("android.intent.action.SENDTO");
                    // Uri.encode percent-encodes spaces and other reserved characters, so the
                    // subject survives as a query value.
                    uri.setData(Uri.parse("mailto:feedback@mail.example?subject=" + Uri.encode(subject)));
                    try {
                        a.startActivity(uri);
                    } catch (ActivityNotFoundException ignored) {
                        // no email app is installed on the device
                    }
                    // RatingPromptRunnable returns without prompting while adLoaded is true.
                    a.adLoaded = true;
                    e.dismiss();
                    d2.dismiss();
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            // The original exception is rethrown as is, keeping its type and stack, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as a missing package) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
