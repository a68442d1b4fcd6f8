/*
 * Exit button handler that closes the activity stack, then the dialog, then the whole process.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.selrito.daily.biblewords.BibleWords;

public final class ExitClickListener implements View.OnClickListener {
    public final BibleWords activity;
    public final Dialog dialog;

    public ExitClickListener(BibleWords activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // finishAffinity finishes this activity and those below it in its task; dismiss runs
        // before System.exit because exit never returns.
        activity.finishAffinity();
        dialog.dismiss();
        System.exit(0);
    }
}
