/*
 * Handles the two buttons of the feedback dialog that RatingDialogListener2 opens for ratings
 * below five. sendDialog is that feedback dialog and dialog is the rating dialog under it; every
 * completed path dismisses both. Type 0 records not_now_clicked and closes them. Any other type
 * records the rating as given, builds a subject line ending in the app version, and opens an email
 * composer through a mailto intent. It then sets tab.bannerLoaded and closes both dialogs. Checked
 * exceptions from the version lookup are rethrown unchecked through sneakyThrow.
 */
package app.alnotia.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import com.selrito.daily.R;
import com.selrito.daily.alnotia.AlnoTiaTab;

import util.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * 0 means the "not now" button; any other value means "send feedback".
     */
    public final int type;
    public final AlnoTiaTab tab;
    public final Dialog sendDialog;
    public final Dialog dialog;

    public FeedbackClickListener(AlnoTiaTab tab, Dialog sendDialog, Dialog dialog,
                                 int type) {
        this.type = type;
        this.tab = tab;
        this.sendDialog = sendDialog;
        this.dialog = dialog;
    }

    // Implementasi onClick untuk View.OnClickListener
    @Override
    public final void onClick(View view) {
        // Wraps the whole handler so that checked exceptions, such as the one getPackageInfo
        // declares, can reach sneakyThrow, which onClick cannot declare.
        try {
            int type = this.type;
            Dialog dialog = this.dialog;
            Dialog sendDialog = this.sendDialog;
            AlnoTiaTab tab = this.tab;
            int defaultTab;
            switch (type) {
                case 0:
                    defaultTab = AlnoTiaTab.DEFAULT_TAB;
                    Intrinsics.checkNotNullParameter(tab, "this$0");
                    Intrinsics.checkNotNullParameter(sendDialog, "$senddialog");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");

                    // Simpan preferensi untuk notNowClicked
                    SharedPreferences preferences = tab.getPrefs();
                    // Each step is null-checked, so a missing preferences object skips the write
                    // but still lets both dialogs close.
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        if (editor != null) {
                            // apply() writes asynchronously, so the dialogs are dismissed without
                            // waiting for the preference to reach disk.
                            SharedPreferences.Editor notNowEditor = editor.putBoolean("not_now_clicked", true);
                            if (notNowEditor != null) {
                                notNowEditor.apply();
                            }
                        }
                    }
                    // The feedback dialog is closed first, then the rating dialog behind it,
                    // leaving neither on screen.
                    sendDialog.dismiss();
                    dialog.dismiss();
                    break;

                default:
                    defaultTab = AlnoTiaTab.DEFAULT_TAB;
                    Intrinsics.checkNotNullParameter(tab, "this$0");
                    Intrinsics.checkNotNullParameter(sendDialog, "$senddialog");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");

                    // Update SharedPreferences
                    SharedPreferences ratingPreferences = tab.getPrefs();
                    if (ratingPreferences != null) {
                        SharedPreferences.Editor ratingEditor = ratingPreferences.edit();
                        if (ratingEditor != null) {
                            // Same key and value that RatingDialogListener2 writes when the rating
                            // is submitted; the spelling of the key must match wherever it is
                            // read.
                            SharedPreferences.Editor statusEditor = ratingEditor.putString("ratingtatus", "given");
                            if (statusEditor != null) {
                                statusEditor.apply();
                            }
                        }
                    }
                    // Looks up this app's own package with flags 0 only to read versionName; a
                    // NameNotFoundException here propagates through sneakyThrow and the dialogs
                    // stay open.
                    PackageInfo context = tab.getPackageManager().getPackageInfo(tab.getPackageName(), 0);

                    String versionName = context.versionName; // Dapatkan versi aplikasi
                    String appText = tab.getString(R.string.app);
                    String suggestionText = tab.getString(R.string.suggestion);
                    String improvementText = tab.getString(R.string.improvement);
                    StringBuilder builder = new StringBuilder();

                    // Joins the app, suggestion and improvement strings with single spaces;
                    // DebugLog.append then receives that builder, a space and the version, and its
                    // result is the subject.
                    StringBuilder subjectBuilder = builder.append(appText).append(" ").append(suggestionText).append(" ").append(improvementText);
                    String subject = DebugLog.append(subjectBuilder, " ", versionName);

                    SharedPreferences givenPreferences = tab.getPrefs();
                    if (givenPreferences != null) {
                        SharedPreferences.Editor givenEditor = givenPreferences.edit();
                        if (givenEditor != null) {
                            SharedPreferences.Editor givenStatusEditor = givenEditor.putString("ratingtatus", "given");
                            if (givenStatusEditor != null) {
                                givenStatusEditor.apply();
                            }
                        }
                    }

                    // Kirim email
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    // Uri.encode percent-encodes the subject, so a subject such as "A B x.y"
                    // becomes "A%20B%20x.y" and spaces cannot break the mailto query.
                    emailIntent.setData(Uri.parse("mailto:feedback@app.example?subject=" + Uri.encode(subject)));
                    // If no app handles mailto, startActivity throws ActivityNotFoundException.
                    // It is caught here so the lines below still run and both dialogs close.
                    try {
                        tab.startActivity(emailIntent);
                    } catch (ActivityNotFoundException notFound) {
                        // No email app is installed; there is nothing to open.
                    }

                    // Set only on the send path, after the email attempt; the "not now" path
                    // leaves bannerLoaded unchanged.
                    tab.bannerLoaded = true;
                    sendDialog.dismiss();
                    dialog.dismiss();
                    break;
            }

        } catch (Throwable thrown) {
            // The return type lets this line read as a throw; sneakyThrow never returns, it throws
            // the original Throwable unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the throw passes any Throwable through
        // without wrapping it.
        throw (T) thrown;
    }
}
