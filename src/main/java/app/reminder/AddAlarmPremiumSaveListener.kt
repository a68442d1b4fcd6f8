package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import com.selrito.daily.R
import com.selrito.daily.notificationalarm.AddAlarm_Premium
import com.selrito.daily.notificationalarm.AlarmReceiver
import com.selrito.daily.notificationalarm.NotificationReminder
import java.util.Calendar

/**
 * Same flow as the free save listener, but it reads the title from timeEditText, stores through
 * dayScheduler and sets the "reminderAdded" preference.
 */
class AddAlarmPremiumSaveListener(
    private val activity: AddAlarm_Premium,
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

        // Sorted so the stored day string has a fixed order.
        val selectedDaysList = activity.selectedDays.sorted()
        if (selectedDaysList.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.selectdaystext), Toast.LENGTH_SHORT)
                .show()
            return
        }

        val title = activity.timeEditText!!.text.toString().trim()
        if (title.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.setremindertext), Toast.LENGTH_SHORT).show()
            return
        }

        val daysSelected =
            selectedDaysList.joinToString(", ") // Create days from selected days list

        // Prepare the time string for the header
        val hour1 = calendar.get(Calendar.HOUR_OF_DAY)
        val minute1 = calendar.get(Calendar.MINUTE)
        var hourOfDay = hour1
        var minutes = minute1
        val amPm =
            if (hour1 >= 12) activity.getString(R.string.ampm) else activity.getString(R.string.ampm1)
        // Converts to 12-hour form: 0 becomes 12, 13–23 become 1–11. For example, 14:05 gives
        // hourOfDay 2.
        hourOfDay = if (hour1 > 12) hour1 - 12 else if (hour1 == 0) 12 else hour1
        // Zero-pads single-digit hours, so 2 shows as "02".
        val formattedHour = if (hourOfDay >= 10) "" else "0"
        val formattedMinutes = if (minutes < 10) "0" else ""

        // Update header text view
        activity.titleTextView?.text = "$title $daysSelected $formattedHour$hourOfDay:$formattedMinutes$minutes $amPm"

        // Check if header text is not empty to schedule reminder and update database
        if (activity.titleTextView!!.text.toString().trim().isNotEmpty()) {
            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Insert reminder into the database
            val reminderIdNew = activity.dayScheduler!!.insertReminder(
                title,
                daysSelected,
                "$formattedHour$hourOfDay:$formattedMinutes$minutes $amPm",
                requestCode
            )

            // Prepare intent for alarm receiver
            val alarmIntent = Intent(activity, AlarmReceiver::class.java).apply {
                // The row id, narrowed to Int, is both the extra and the request code. Delete must
                // rebuild the same code to cancel the alarm.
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
            activity.Items.add(reminderIdNew.toInt().toString())
        }

        // Clear inputs
        activity.timeEditText!!.text.clear()
        activity.titleTextView!!.text = ""

        // Remember in shared preferences that a reminder was added
        activity.getSharedPreferences("ReminderStatus", Context.MODE_PRIVATE).edit()
            .putBoolean("reminderAdded", true).apply()

        // Start NotificationReminder activity
        val intent = Intent(activity, NotificationReminder::class.java)
        intent.putExtra("title", title)
        intent.putExtra("selectedDays", selectedDaysList.toTypedArray())
        // Sends the 12-hour value without AM/PM, so 14:05 arrives as hour 2, minute 5.
        intent.putExtra("hourOfDay", hourOfDay)
        intent.putExtra("minute", minutes)
        activity.startActivity(intent)
    }
}
