/*
 * Handles the two buttons of the feedback dialog that RatingDialogListener opens after a 1 to 4
 * star rating; the id chosen at construction selects the button. Both paths write a flag to the
 * activity's shared_preferences and then dismiss the feedback dialog and the rating dialog beneath
 * it. The send path also sets the activity's resumeDialogBlocked flag and opens a mail app with a
 * subject built from string resources and the installed versionName.
 */
package app.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.selrito.daily.R;
import com.selrito.daily.biblewords.BibleWords;

import util.DebugLog;

public final class FeedbackDialogListener implements View.OnClickListener {
    public final int id;
    public final BibleWords activity;
    public final Dialog sendDialog;
    public final Dialog dialog;

    public FeedbackDialogListener(BibleWords activity, Dialog sendDialog, Dialog dialog, int id) {
        this.id = id;
        this.activity = activity;
        this.sendDialog = sendDialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            // Not now: stores not_now_clicked as true so the choice persists, then closes both
            // dialogs.
            case 0:
                int i = BibleWords.DEFAULT_INDEX;
                SharedPreferences sharedPreferences = this.activity.shared_preferences;
                SharedPreferences.Editor preferences = sharedPreferences.edit();
                if (preferences != null) {
                    SharedPreferences.Editor putBoolean = preferences.putBoolean("not_now_clicked", true);
                    if (putBoolean != null) {
                        putBoolean.apply();
                    }
                }
                this.sendDialog.dismiss();
                this.dialog.dismiss();
                return;
            default:
                int i2 = BibleWords.DEFAULT_INDEX;
                SharedPreferences sharedPreferences2 = this.activity.shared_preferences;
                SharedPreferences.Editor preferences2 = sharedPreferences2.edit();
                if (preferences2 != null) {
                    SharedPreferences.Editor putString = preferences2.putString("ratingtatus", "given");
                    if (putString != null) {
                        putString.apply();
                    }
                }
                // With resumeDialogBlocked true, PageSwipeListener no longer posts the rating
                // prompt at five swipes.
                this.activity.resumeDialogBlocked = true;
                String versionName;
                try {
                    // This looks up the app's own package, so NameNotFoundException is not
                    // expected; if it does occur it is rethrown unchecked and escapes onClick.
                    versionName = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    throw rethrow(e);
                }
                String subjectStart = this.activity.getString(R.string.mailsubject);
                String subjectMiddle = this.activity.getString(R.string.id_3);
                String subjectEnd = this.activity.getString(R.string.id_4);
                // The subject is the three resource strings joined by single spaces, passed
                // together with a space and the versionName to DebugLog.append.
                String mailSubject = DebugLog.append(new StringBuilder().append(subjectStart).append(" ").append(subjectMiddle).append(" ")
                        .append(subjectEnd), " ", versionName);
                SharedPreferences sharedPreferences3 = this.activity.shared_preferences;
                sharedPreferences3.edit().putString("ratingtatus", "given").apply();
                Intent intent = new Intent("android.intent.action.SENDTO");
                // Uri.encode percent-escapes spaces and reserved characters so the subject stays
                // intact as a mailto query value.
                intent.setData(Uri.parse("mailto:feedback@mail.example?subject=" + Uri.encode(mailSubject)));
                try {
                    this.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app on the device can handle the mail intent.
                }
                // Both dialogs close whether or not a mail app opened, and by this point the
                // rating is already stored as given.
                this.sendDialog.dismiss();
                this.dialog.dismiss();
                return;
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
