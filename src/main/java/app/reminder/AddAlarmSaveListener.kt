package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import com.selrito.daily.R
import com.selrito.daily.notificationalarm.AddAlarm
import com.selrito.daily.notificationalarm.AlarmReceiver
import com.selrito.daily.notificationalarm.NotificationReminder
import java.util.Calendar

/**
 * Validates the reminder form, stores the reminder, schedules a daily alarm, then opens
 * NotificationReminder.
 */
class AddAlarmSaveListener(
    private val activity: AddAlarm,
    private val requestCode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val hour = activity.timePicker?.hour
        val minute = activity.timePicker?.minute
        // Only the hour and minute change and the current seconds stay. A time already past today
        // moves to the same time tomorrow.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour!!)
            set(Calendar.MINUTE, minute!!)
            if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
        }

        // Sorted so the stored day string has a fixed order, whatever order the days were tapped
        // in.
        val selectedDaysList = activity.selectedDays.sorted()
        if (selectedDaysList.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.selectdaystext), Toast.LENGTH_SHORT)
                .show()
            return
        }

        val title = activity.messageEditText!!.text.toString().trim()
        if (title.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.setremindertext), Toast.LENGTH_SHORT).show()
            return
        }

        val daysSelected =
            selectedDaysList.joinToString(", ") // Create days from selected days list

        // Prepare the time string for the header
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val minutes = calendar.get(Calendar.MINUTE)
        val amPm =
            if (hourOfDay >= 12) activity.getString(R.string.ampm) else activity.getString(R.string.ampm1)
        // Converts to 12-hour form: 0 becomes 12, 13–23 become 1–11, and 12 stays 12. For example,
        // 14:05 becomes "02:05" with the R.string.ampm label.
        val formattedHour = if (hourOfDay > 12) hourOfDay - 12 else if (hourOfDay == 0) 12 else hourOfDay
        val formattedMinutes = if (minutes < 10) "0" else ""

        // Update header text view
        val formattedTime = "${if (formattedHour < 10) "0" else ""}$formattedHour:$formattedMinutes$minutes $amPm"
        activity.headerTextView?.text = "$title $daysSelected $formattedTime"

        // Check if header text is not empty to schedule reminder and update database
        if (activity.headerTextView!!.text.toString().trim().isNotEmpty()) {
            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Insert reminder into the database
            val reminderIdNew = activity.alarmHelper!!.insertReminder(
                title,
                daysSelected,
                formattedTime,
                requestCode
            )

            // Prepare intent for alarm receiver
            val alarmIntent = Intent(activity, AlarmReceiver::class.java).apply {
                // The new row id becomes the PendingIntent request code, narrowed from Long to
                // Int. Each reminder gets its own alarm, and a repeated id replaces the extras
                // through FLAG_UPDATE_CURRENT.
                putExtra("requestcode", reminderIdNew.toInt())
                putExtra("reminder_title", title)
                putExtra("reminder_days", daysSelected)
            }

            // Configure PendingIntent for alarm
            val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pendingIntent = PendingIntent.getBroadcast(
                activity.applicationContext,
                reminderIdNew.toInt(),
                alarmIntent,
                pendingIntentFlags
            )

            // Set repeating alarm
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )

            // Add reminder ID to pending list
            activity.pendingItems.add(reminderIdNew.toInt().toString())
        }

        // Clear inputs
        activity.messageEditText!!.text.clear()
        activity.headerTextView!!.text = ""

        // Remember in shared preferences that a reminder was added
        activity.getSharedPreferences("ReminderStatus", Context.MODE_PRIVATE).edit()
            .putBoolean("hasAddedReminder", true).apply()

        // Start NotificationReminder activity
        val intent = Intent(activity, NotificationReminder::class.java)
        intent.putExtra("title", title)
        intent.putExtra("selectedDays", selectedDaysList.toTypedArray())
        // The 24-hour value from the calendar.
        intent.putExtra("hourOfDay", calendar.get(Calendar.HOUR_OF_DAY))
        intent.putExtra("minute", calendar.get(Calendar.MINUTE))
        activity.startActivity(intent)
    }
}
