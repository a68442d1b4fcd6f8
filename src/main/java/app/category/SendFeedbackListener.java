/*
 * Handles the two buttons of the feedback dialog that DialogButtonListener opens after a rating of
 * one to four stars. Id 0 records "not_now_clicked" in prefs. Any other id records the rating as
 * given, builds a mail subject from three string resources and the app's version name, opens a
 * mailto SENDTO intent, and sets consentChecked on the activity. Both paths then dismiss the
 * feedback dialog and the rating dialog it came from. The whole body runs inside a try that
 * rethrows any throwable unchecked, so the checked exception from the package lookup needs no
 * throws clause.
 */
package app.category;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.selrito.daily.category.Main_Category;

import kotlin.jvm.internal.Intrinsics;

public final class SendFeedbackListener implements View.OnClickListener {

    /**
     * 0 for the not-now button and anything else for send; DialogButtonListener passes 0 and 1.
     */
    public final int id;
    public final Main_Category category;
    public final Dialog senddialog;
    /**
     * The rating dialog the feedback dialog was opened from; it is closed together with
     * senddialog.
     */
    public final Dialog dialog;

    public SendFeedbackListener(final Main_Category category,final Dialog senddialog, Dialog dialog, final int id) {
        this.id = id;
        this.category = category;
        this.senddialog = senddialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            int mainCategory1;
            final int id = this.id;
            final Dialog dialog = this.dialog;
            final Dialog senddialog = this.senddialog;
            final Main_Category category = this.category;
            SharedPreferences prefs=null;
            switch (id) {
                case 0:
                    {
                        mainCategory1 = category.NONE;
                        Intrinsics.checkNotNullParameter(category, "this$0");
                        Intrinsics.checkNotNullParameter(senddialog, "$senddialog");
                        Intrinsics.checkNotNullParameter(dialog, "$dialog");
                        // With null prefs the write is skipped, but both dialogs still close.
                        prefs = category.prefs;
                        if (prefs != null) {
                            SharedPreferences.Editor edit = prefs.edit();
                            if (edit != null) {
                                SharedPreferences.Editor editor = edit.putBoolean("not_now_clicked", true);
                                if (editor != null) {
                                    editor.apply();
                                }
                            }
                        }
                        senddialog.dismiss();
                        dialog.dismiss();
                        break;
                    }
                default:
                    {
                        mainCategory1 = category.NONE;
                        Intrinsics.checkNotNullParameter(category, "this$0");
                        Intrinsics.checkNotNullParameter(senddialog, "$senddialog");
                        Intrinsics.checkNotNullParameter(dialog, "$dialog");
                        prefs = category.prefs;
                        if (prefs != null) {
                            SharedPreferences.Editor edit = prefs.edit();
                            if (edit != null) {
                                SharedPreferences.Editor editor = edit.putString("ratingtatus", "given");
                                if (editor != null) {
                                    editor.apply();
                                }
                            }
                        }

                        // getPackageInfo declares the checked NameNotFoundException; the outer
                        // catch passes it on unchecked through rethrow.
                        String versionName = category.getPackageManager().getPackageInfo(category.getPackageName(), 0).versionName;
                        String subjectPart1 = category.getString(2131951656);
                        String subjectPart2 = category.getString(2131952055);
                        String subjectPart3 = category.getString(2131952114);
                        // The subject is the three resource strings joined by single spaces,
                        // handed to DebugLog.append together with a space and the version name.
                        String subject = util.DebugLog.append(new StringBuilder().append(subjectPart1).append(" ").append(subjectPart2).append(" ")
                                .append(subjectPart3), " ", versionName);
                        SharedPreferences prefs3 = category.prefs;
                        if (prefs3 != null) {
                            SharedPreferences.Editor edit3 = prefs3.edit();
                            if (edit3 != null) {
                                SharedPreferences.Editor editor3 = edit3.putString("ratingtatus", "given");
                                if (editor3 != null) {
                                    editor3.apply();
                                }
                            }
                        }

                        Intent intent = new Intent("android.intent.action.SENDTO");
                        // Uri.encode escapes spaces and other reserved characters, so the whole
                        // subject stays one query value.
                        intent.setData(Uri.parse("mailto:feedback@mail.example?subject=" + Uri.encode(subject)));
                        // SENDTO with a mailto URI matches only mail apps. With none installed
                        // this throws ActivityNotFoundException, which is ignored so the dialogs still close.
                        try {
                            category.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No mail app available; nothing to open.
                        }

                        // Set only on the send path; RatingPromptRunnable's check skips the prompt
                        // while this is true.
                        category.consentChecked = true;

                        // Either path closes both dialogs, the feedback dialog first.
                        senddialog.dismiss();
                        dialog.dismiss();
                        break;
                    }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // 検査例外を宣言なしでそのまま投げ直す
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
