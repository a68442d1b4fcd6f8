/*
 * Handles the two buttons of the feedback dialog that RatingDialogClickListener opens. Mode 0
 * closes the feedback dialog and the rating dialog behind it. Any other mode builds an email
 * subject from three string resources and the installed version name, and opens an email app
 * through SENDTO with a mailto URI. It then sets the owner's session flag and closes both dialogs.
 * Any throwable from the handler is rethrown unchecked through sneakyThrow.
 */
package app.events.store;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.selrito.daily.favourites.FavBibleWord;

import util.DebugLog;


import kotlin.jvm.internal.Intrinsics;

public final class SendFeedbackClickListener implements View.OnClickListener {

    public final FavBibleWord owner;
    public final Dialog dialog;
    public final Dialog sendDialog;
    public final int mode;

    /**
     * Order matters: the second argument becomes sendDialog, the feedback dialog, and the third
     * becomes dialog, the rating dialog.
     */
    public SendFeedbackClickListener(FavBibleWord rf, Dialog d, Dialog a, int i) {
        this.mode = i;
        this.owner = rf;
        this.sendDialog = d;
        this.dialog = a;
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (this.mode) {
                default:
                    int i3 = FavBibleWord.defaultIndex;
                    Intrinsics.checkNotNullParameter(this.owner, "this$0");
                    Intrinsics.checkNotNullParameter(this.sendDialog, "$senddialog");
                    Intrinsics.checkNotNullParameter(this.dialog, "$dialog");

                    PackageManager packageManager = this.owner.getPackageManager();
                    // getPackageInfo throws the checked NameNotFoundException if the package is
                    // not found. The outer catch rethrows it unchanged, so the email, the session
                    // flag and both dismiss calls are all skipped.
                    String versionName = packageManager.getPackageInfo(this.owner.getPackageName(), 0).versionName;
                    String appName = this.owner.getString(2131951656);
                    String beforeRatingTxt = this.owner.getString(2131952055);
                    String varaibleTxt = this.owner.getString(2131952114);
                    StringBuilder joinedText = new StringBuilder().append(appName)
                            .append(" ")
                            .append(beforeRatingTxt)
                            .append(" ")
                            .append(varaibleTxt);
                    // The subject is the three resource strings separated by spaces, joined with
                    // the version name by DebugLog.append.
                    String subject = DebugLog.append(joinedText, " ", versionName);

                    // Uri.encode percent-escapes spaces and reserved characters, so the subject
                    // stays one query value; an unescaped ampersand or space would break the
                    // mailto URI.
                    String encodedSubject = Uri.encode(subject);
                    String uriString = new StringBuilder().append("mailto:support@feedback.example?subject=")
                            .append(encodedSubject)
                            .toString();
                    Uri uri = Uri.parse(uriString);
                    // SENDTO with a mailto URI is offered only to email apps. If none is
                    // installed, startActivity throws ActivityNotFoundException, which is caught so
                    // both dialogs still close.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(uri);
                    try {
                        this.owner.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No email app is installed.
                    }
                    // The flag is set whether or not an email app opened, because
                    // ActivityNotFoundException is swallowed just above.
                    this.owner.setSessionFlag(true);
                    // The feedback dialog closes before the rating dialog.
                    this.sendDialog.dismiss();
                    this.dialog.dismiss();
                    return;
                case 0:
                    int i2 = FavBibleWord.defaultIndex;
                    Intrinsics.checkNotNullParameter(this.owner, "this$0");
                    Intrinsics.checkNotNullParameter(this.sendDialog, "$senddialog");
                    Intrinsics.checkNotNullParameter(this.dialog, "$dialog");

                    // The not-now path sends nothing and leaves the session flag untouched.
                    this.sendDialog.dismiss();
                    this.dialog.dismiss();
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow is declared to return RuntimeException only so the call can follow throw
            // and end the method; it never actually returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check happens at run time and the original
        // throwable, checked or not, propagates as it is.
        throw (T) thrown;
    }
}
