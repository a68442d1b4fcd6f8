package app.reminder;

import R4.h_2;

import android.view.View;
import android.widget.AdapterView;

import com.selrito.daily.notificationalarm.NotificationReminder;

import d.j_2;

/**
 * Long-pressing a reminder asks for confirmation before anything is deleted.
 */
public final class ReminderLongClickListener implements AdapterView.OnItemLongClickListener {
    public final NotificationReminder reminder;

    public ReminderLongClickListener(NotificationReminder notificationReminder) {
        this.reminder = notificationReminder;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        NotificationReminder notificationReminder = this.reminder;
        h_2.h(notificationReminder, "this$0");
        j_2 alertDialogBuilder = new j_2(notificationReminder);
        alertDialogBuilder.k(notificationReminder.getString(2131951726));
        alertDialogBuilder.h(notificationReminder.getString(2131951727));
        // The pressed position is passed on so the confirm button acts on that entry.
        alertDialogBuilder.j(notificationReminder.getString(2131951736), new ReminderDeleteListener(notificationReminder, position));
        alertDialogBuilder.i(notificationReminder.getString(2131951735), null);
        alertDialogBuilder.l();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
