/*
 * Closes the dialog it is attached to when one of its buttons is pressed. Every branch of onClick,
 * for any action value and any button index, ends in dialog.dismiss(), so the action number does
 * not change the outcome.
 */
package app.ads2;

import android.content.DialogInterface;

import com.selrito.daily.notificationalarm.AddAlarm;
import com.selrito.daily.notificationalarm.AddAlarm_Premium;
import com.selrito.daily.notificationalarm.NotificationReminder;

import app.verses.VerseListAdapter;
import app.verses.VerseListAdapter2;
import app.alnotia.ui.FavoriteListAdapter;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int action;

    /**
     * Values 0 to 7 have cases of their own and every other value falls to the default; each of
     * them ends only in dismissal.
     */
    public DismissClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog comes in as a parameter from the press itself, so this object keeps no
        // reference to it.
        int action = this.action;
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                int defaultPosition = VerseListAdapter.DEFAULT_POSITION;
                dialog.dismiss();
                return;
            case 2:
                int defaultPosition2 = VerseListAdapter2.DEFAULT_POSITION;
                dialog.dismiss();
                return;
            case 3:
                int defaultFlags = AddAlarm.defaultFlags;
                dialog.dismiss();
                return;
            case 4:
                int defaultMode = AddAlarm_Premium.defaultMode;
                dialog.dismiss();
                return;
            case 5:
                int defaultCount = NotificationReminder.defaultCount;
                dialog.dismiss();
                return;
            case 6:
                int defaultCount2 = NotificationReminder.defaultCount;
                dialog.dismiss();
                return;
            case 7:
                int defaultCount3 = NotificationReminder.defaultCount;
                dialog.dismiss();
                return;
            default:
                int defaultValue = FavoriteListAdapter.DEFAULT_VALUE;
                dialog.dismiss();
                return;
        }
    }
}
