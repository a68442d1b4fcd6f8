/*
 * Click handler that dismisses its dialog; the id passed at construction picks a switch branch,
 * but every id ends the same way.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.selrito.daily.biblewords.BibleWords;

public final class DismissDialogListener implements View.OnClickListener {
    public final int id;
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 and any other id both only call dismiss, so the id changes nothing the user sees.
        switch (this.id) {
            case 0:
                int i = BibleWords.DEFAULT_INDEX;
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
