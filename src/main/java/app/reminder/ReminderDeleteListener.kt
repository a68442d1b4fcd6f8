/*
 * Deletes one reminder when a dialog button is clicked. It cancels the broadcast alarm registered
 * under the reminder's id, deletes the matching ReminderTable row and drops the id from the
 * activity's list. It then reloads the list, recomputes the reminder-limit flag and saves it to
 * preferences. position must still index alarmIdList when the click arrives.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.selrito.daily.notificationalarm.AlarmReceiver
import com.selrito.daily.notificationalarm.NotificationReminder

class ReminderDeleteListener(
    private val activity: NotificationReminder,
    private val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val defaultCount = NotificationReminder.defaultCount
        val whereClause = "ReminderId = ?"
        val whereArgs = arrayOf(activity.alarmIdList[position].toString())

        val reminderId = activity.alarmIdList[position]

        // Cancel the associated alarm
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // PendingIntent matching ignores extras, so this bare intent with the same receiver and
        // request code finds the alarm scheduled with extras under that id.
        val alarmIntent = Intent(activity, AlarmReceiver::class.java)

        // Configure PendingIntent for alarm
        val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            reminderId,
            alarmIntent,
            pendingIntentFlags
        )
        alarmManager.cancel(pendingIntent)

        // Delete the reminder from the database
        val db = activity.reminderDbHelper!!.writableDatabase
        // The id is bound as text to the placeholder; the connection is closed right after the
        // delete.
        db.delete("ReminderTable", whereClause, whereArgs)
        db.close()

        // Remove reminder ID from the list
        activity.alarmIdList.removeAt(position)

        // Refresh the reminder list
        activity.loadReminders()

        // Check if alarm limit has been reached
        activity.hasReachedLimit = when (activity.accountType.equals("premium", ignoreCase = true)) {
            // Premium accounts reach the limit at 10 remaining reminders and others at 1. For
            // example, a non-premium account deleting its only reminder leaves size 0, which sets
            // the flag to false.
            true -> activity.alarmIdList.size >= 10
            else -> activity.alarmIdList.size >= 1
        }

        // Update SharedPreferences with the hasReachedLimit flag
        activity.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE).edit().putBoolean("hasReachedLimit", activity.hasReachedLimit).apply()
    }
}
