/*
 * Handles a button press in a dialog shown by the NotificationReminder screen, with kind picking
 * the action. Kind 0 opens RemoveAds without a transition and closes the reminder screen. Any
 * other kind opens the system page that asks for exact-alarm permission for this app.
 */
package app.reminder;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selrito.daily.notificationalarm.NotificationReminder;
import com.selrito.daily.premium.RemoveAds;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the RemoveAds action, and any other value selects the exact-alarm settings action.
     */
    public final int kind;
    public final NotificationReminder reminder;

    public ReminderDialogClickListener(NotificationReminder notificationReminder, int kind) {
        this.kind = kind;
        this.reminder = notificationReminder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Which button was pressed is ignored; only kind decides the action.
        int kind = this.kind;
        NotificationReminder notificationReminder = this.reminder;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(notificationReminder, "this$0");
                notificationReminder.startActivity(new Intent(notificationReminder, RemoveAds.class));
                // Zero animations suppress the transition, and finish removes the reminder screen
                // from the back stack.
                notificationReminder.overridePendingTransition(0, 0);
                notificationReminder.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(notificationReminder, "this$0");
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                // The package URI points the settings page at this app's own entry.
                intent.setData(Uri.fromParts("package", notificationReminder.getPackageName(), null));
                notificationReminder.startActivity(intent);
                return;
        }
    }
}
