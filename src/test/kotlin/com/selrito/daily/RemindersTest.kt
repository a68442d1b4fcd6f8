package com.selrito.daily

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import app.database.BibleDatabaseHelper
import com.google.firebase.messaging.RemoteMessage
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.biblewords.FirebaseMessageReceiver
import com.selrito.daily.notificationalarm.AddAlarm
import com.selrito.daily.notificationalarm.AlarmReceiver
import com.selrito.daily.notificationalarm.NotificationReminder
import com.selrito.daily.premium.RemoveAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun allowExactAlarms() {
        AppDriver.freshRemoteConfig()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /** Grid index (Sunday first) of the day after today; today starts selected. */
    private val tomorrow = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) % 7

    private fun plan(type: String) =
        app.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE).edit().putString("accounttype", type).commit()

    /** The dialog's button handler runs from the main looper, as on a device. */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun reminders(): NotificationReminder =
        AppDriver.start(Intent(app, NotificationReminder::class.java)) as NotificationReminder

    private fun listed(screen: NotificationReminder): List<String> {
        val list = screen.findViewById<ListView>(R.id.myList)
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    /** The FAB opens the add screen; saving stores the row, arms the daily alarm and opens the list again with the title. */
    private fun addReminder(list: NotificationReminder, title: String, extraDays: List<Int> = emptyList(), hour: Int = 7, minute: Int = 5): NotificationReminder {
        list.findViewById<View>(R.id.add_alarm_button).performClick()
        val add = AppDriver.start(shadowOf(list).nextStartedActivity)
        add.findViewById<TimePicker>(R.id.timeSpinner).apply { this.hour = hour; this.minute = minute }
        if (add is AddAlarm) {
            for (day in extraDays) add.findViewById<android.view.ViewGroup>(R.id.daysGridLayout).getChildAt(day).performClick()
            add.findViewById<EditText>(R.id.MessageEditText).setText(title)
            add.findViewById<View>(R.id.setbutton).performClick()
        } else {
            assertNull(add.findViewById(R.id.MessageEditText))
            for (day in extraDays) add.findViewById<android.view.ViewGroup>(R.id.days_layout).getChildAt(day).apply { performClick(); assertTrue(isSelected) }
            add.findViewById<EditText>(R.id.time_edit_text).setText(title)
            add.findViewById<View>(R.id.save_button).performClick()
        }
        val next = shadowOf(add).nextStartedActivity
        assertEquals(title, next.getStringExtra("title"))
        return AppDriver.start(next) as NotificationReminder
    }

    @Test
    fun aFreeUserAddsOneReminderAndTheNextLeadsToRemoveAds() {
        plan("free")
        val list = addReminder(reminders(), "Morning prayer", extraDays = listOf(tomorrow))
        val row = BibleDatabaseHelper(app).readableDatabase.rawQuery("SELECT ReminderId, ReminderTitle, ReminderDays, ReminderTime FROM ReminderTable", null)
        assertTrue(row.moveToFirst())
        assertEquals("Morning prayer", row.getString(1))
        assertEquals("07:05 AM", row.getString(3).uppercase())
        // A free reminder keeps one day: the last one tapped.
        assertEquals(listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")[tomorrow], row.getString(2))
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, fired.component!!.className)
        assertEquals(row.getInt(0), fired.getIntExtra("requestcode", -1))
        assertEquals("Morning prayer", fired.getStringExtra("reminder_title"))
        assertEquals(row.getString(2), fired.getStringExtra("reminder_days"))
        assertTrue(listed(list).toString(), listed(list).single().startsWith("Name: Morning prayer"))

        list.findViewById<View>(R.id.add_alarm_button).performClick()
        confirm()
        assertEquals(RemoveAds::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPremiumUserPicksSeveralDaysAndIsStoppedAtTen() {
        plan("premium")
        var list = addReminder(reminders(), "Evening", extraDays = listOf(tomorrow))
        val days = BibleDatabaseHelper(app).readableDatabase.rawQuery("SELECT ReminderDays FROM ReminderTable", null).use { it.moveToFirst(); it.getString(0) }
        assertTrue(days, days.contains(listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")[tomorrow]) && days.contains(", "))
        repeat(9) { list = addReminder(list, "R$it") }
        assertEquals(10, listed(list).size)
        list.findViewById<View>(R.id.add_alarm_button).performClick()
        assertNull(shadowOf(list).nextStartedActivity)
        assertEquals(list.getString(R.string.reminder_limit_message), (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** Midnight has always passed today, so both add screens arm it for tomorrow rather than at once. */
    @Test
    fun aTimeAlreadyPastTodayIsArmedForTomorrow() {
        for (type in listOf("free", "premium")) {
            plan(type)
            addReminder(reminders(), "Midnight", hour = 0, minute = 0)
            val now = System.currentTimeMillis()
            assertTrue(type, alarms.scheduledAlarms.all { it.triggerAtMs > now })
        }
    }

    @Test
    fun aLongPressDeletesTheReminderAndCancelsItsAlarm() {
        plan("free")
        val list = addReminder(reminders(), "Morning prayer")
        val listView = list.findViewById<ListView>(R.id.myList)
        listView.onItemLongClickListener.onItemLongClick(listView, null, 0, 0)
        confirm()
        assertTrue(listed(list).isEmpty())
        assertNull(alarms.nextScheduledAlarm)
        assertEquals(false, list.getSharedPreferences("com.selrito.daily", 0).getBoolean("hasReachedLimit", true))
    }

    @Test
    fun theAlarmPostsTheReminderWhoseTapOpensBibleWords() {
        val intent = Intent(app, AlarmReceiver::class.java).putExtra("requestcode", 1).putExtra("reminder_title", "Morning prayer")
        AlarmReceiver().onReceive(app, intent)
        val posted = notifications.allNotifications.single()
        assertEquals("Bible123", posted.channelId)
        assertEquals("Morning prayer", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(BibleWords::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aPushMessageIsShownInItsCollapsedViewAndOpensBibleWords() {
        val service = Robolectric.buildService(FirebaseMessageReceiver::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.title", "Verse of the day"); putString("gcm.n.body", "John 3:16") }))
        val posted = notifications.allNotifications.single()
        val shown = posted.contentView.apply(app, FrameLayout(app))
        assertEquals("Verse of the day", shown.findViewById<TextView>(R.id.tv_title_noti_col).text)
        assertEquals("John 3:16", shown.findViewById<TextView>(R.id.tv_message_noti_col).text)
        assertEquals(BibleWords::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun withoutExactAlarmsTheDialogOpensTheAppsSettingsPage() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val list = reminders()
        confirm()
        val settings = shadowOf(list).nextStartedActivity
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", settings.action)
        assertEquals("package:com.selrito.daily", settings.dataString)
    }
}
