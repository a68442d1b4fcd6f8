/*
 * Long-pressing a reminder row opens a confirmation dialog. The positive button hands the row's
 * position to ReminderDeleteListener, and the negative button only dismisses the dialog.
 */
package app.reminder;

import android.view.View;
import android.widget.AdapterView;

import com.selrito.daily.notificationalarm.NotificationReminder;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderLongClickListener implements AdapterView.OnItemLongClickListener {
    public final NotificationReminder reminder;

    public ReminderLongClickListener(NotificationReminder notificationReminder) {
        this.reminder = notificationReminder;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        NotificationReminder notificationReminder = this.reminder;
        Intrinsics.checkNotNullParameter(notificationReminder, "this$0");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(notificationReminder);
        alertDialogBuilder.setTitle(notificationReminder.getString(2131951726));
        alertDialogBuilder.setMessage(notificationReminder.getString(2131951727));
        // The position is fixed when the dialog is built, so the delete acts on the row that was
        // long-pressed.
        alertDialogBuilder.setPositiveButton(notificationReminder.getString(2131951736), new ReminderDeleteListener(notificationReminder, position));
        // A null listener means the negative button only closes the dialog.
        alertDialogBuilder.setNegativeButton(notificationReminder.getString(2131951735), null);
        alertDialogBuilder.show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
