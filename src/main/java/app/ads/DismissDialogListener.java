package app.ads;

import android.view.View;

import com.selrito.daily.biblewords.BibleWords;

import sheet.AppAlertDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final int id;
    public final AppAlertDialog dialog;

    public DismissDialogListener(AppAlertDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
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
