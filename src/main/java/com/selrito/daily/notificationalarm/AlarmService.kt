/*
 * Handles a wake-up intent carrying a "requestcode" extra by re-arming an exact wake-up alarm for
 * the same time on the next day and posting a high-priority reminder notification that opens
 * BibleWords when tapped. The rescheduled broadcast targets AlarmReceiver with a copy of the
 * incoming extras under the same request code, so each run replaces the pending alarm for that
 * code instead of stacking another. The notification is built by copying fields from a bare
 * Notification object into a Notification.Builder, with each setter guarded by the API level that
 * introduced it. On API 26 and above the channel is created before posting, and the single notify
 * call always uses id 1.
 */
package com.selrito.daily.notificationalarm

import android.app.AlarmManager
import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.selrito.daily.R
import com.selrito.daily.biblewords.BibleWords

import java.util.ArrayList
import java.util.Calendar
import java.util.Random

import androidx.core.app.NotificationCompat
import androidx.core.app.Person

/**
 * As an IntentService, onHandleIntent runs on a worker thread, one queued intent at a time, and
 * the service stops itself once the queue is empty.
 */
class AlarmService : IntentService("AlarmService") {

    override fun onHandleIntent(intent: Intent?) {
        // Only intents carrying requestcode are handled; any other intent returns without
        // scheduling or notifying.
        if (intent!!.hasExtra("requestcode")) {
            val alarm = getString(R.string.alarmsetfor)
            // getIntExtra yields 0 when the extra is missing or not an int, and that value becomes
            // the broadcast PendingIntent's request code.
            val receivercode = intent.getIntExtra("requestcode", 0)
            val context = applicationContext
            val actions: MutableList<NotificationCompat.Action> = ArrayList()
            val wearableActions: MutableList<Person> = ArrayList()
            val invisibleActions: MutableList<NotificationCompat.Action> = ArrayList()
            val extrasBundle = Bundle()
            var notification: Notification? = null
            // Acts only as a holder: its when, icon and flags are copied into the builder below,
            // and every field never set here keeps a new Notification's default.
            notification = Notification()
            notification.`when` = System.currentTimeMillis()
            notification.audioStreamType = -1
            val people = ArrayList<String>()
            notification.`when` = System.currentTimeMillis()
            val notificationIntent = Intent(
                applicationContext,
                NotificationReminder::class.java
            )
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // fire again at the same time tomorrow
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            // Keeps the current time of day and adds one day; lenient Calendar rolls day 32 of a
            // 31-day month over to day 1 of the next month.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1)
            // The Long millis are truncated to their low 32 bits, so the value can be negative; it
            // is used as the tap PendingIntent's request code.
            val newid = System.currentTimeMillis().toInt()
            val incoming = intent
            // This shadows the parameter, so incoming keeps the original and its extras, including
            // requestcode, are copied onto the next broadcast.
            val intent = Intent(this, AlarmReceiver::class.java)
            intent.putExtras(incoming)
            val pendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // With the same request code and an equal intent, FLAG_UPDATE_CURRENT reuses
                    // the existing PendingIntent and only refreshes its extras, so the alarm set
                    // below replaces the previous one for that code.
                    PendingIntent.getBroadcast(
                        applicationContext.getApplicationContext(),
                        receivercode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getBroadcast(
                        applicationContext, receivercode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            Log.d("alarmtest",""+pendingIntent)
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    // setExactAndAllowWhileIdle lets the alarm fire during Doze; below API 23
                    // plain setExact is the closest call.
                    alarmManager.setExactAndAllowWhileIdle(
                        android.app.AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis,
                        pendingIntent
                    )
                }
                else -> {
                    alarmManager.setExact(android.app.AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                }
            }
            val pendingIntent2 =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Tap target opening BibleWords, keyed by newid rather than receivercode so it
                // never matches the broadcast PendingIntent.
                PendingIntent.getActivity(
                    applicationContext.getApplicationContext(),
                    newid, Intent(this, BibleWords::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    applicationContext, newid, Intent(this, BibleWords::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            val title1 = getString(R.string.notification)

            notification.icon = R.drawable.abc
            // AUTO_CANCEL dismisses the notification when tapped, and it is the only flag set,
            // which drives the flag checks below.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            val title = getString(R.string.noteTitle)
            val body = getString(R.string.notification)
            val notificationManager =
                applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val id = "Bible123"
            val name1 = "BibleReminder"
            val importance =
                NotificationManager.IMPORTANCE_HIGH
            // From API 26 a notification without a channel is not shown; creating a channel whose
            // id already exists leaves that channel's user settings unchanged.
            if (Build.VERSION.SDK_INT >= 26) {
                val mChannel = NotificationChannel(id, name1, importance)
                notificationManager.createNotificationChannel(mChannel)
            }
            val people1 = ArrayList<Any>()
            val b: Notification.Builder =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Notification.Builder(applicationContext, id)
                } else {
                    Notification.Builder(applicationContext)
                }

            // Apart from when, icon and flags, the values copied from notification are still the
            // defaults of a new Notification.
            b.setWhen(notification.`when`) // time set
                .setSmallIcon(notification.icon, notification.iconLevel) //small icon set

            b.setContent(notification.contentView) // contentView set

            b.setTicker(notification.tickerText, null)
            b.setVibrate(notification.vibrate)

            b.setLights(
                notification.ledARGB,
                notification.ledOnMS,
                notification.ledOffMS
            )

            // With flags holding only AUTO_CANCEL, this yields ongoing false, onlyAlertOnce false
            // and autoCancel true.
            b.setOngoing((notification.flags and Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags and Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags and Notification.FLAG_AUTO_CANCEL) != 0)

            // notification.defaults is 0, so no default sound, vibration or lights are requested,
            // and the full-screen high-priority argument below evaluates to false.
            b.setDefaults(notification.defaults)
                .setContentTitle(title).setContentText(body) //Text set
                .setContentInfo(null) //Info set

            // Intent set
            b.setContentIntent(pendingIntent2)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags and Notification.FLAG_HIGH_PRIORITY) != 0)

            // Priority set
            b.setLargeIcon(null as Bitmap?).setNumber(0)
                .setProgress(0, 0, false)
            // Priority governs heads-up display only below API 26; from API 26 the channel's
            // IMPORTANCE_HIGH takes that role.
            b.setSubText(null).setUsesChronometer(false)
                .setPriority(Notification.PRIORITY_HIGH)

            for (nia in actions) {

                val builder: Notification.Action.Builder
                // The Icon-based constructor exists from API 23, while older versions take an int
                // icon resource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder = Notification.Action.Builder(null, null, null)
                } else {
                    builder = Notification.Action.Builder(0, null, null)
                }
                val actionExtras = Bundle()
                // Each setting is written both as a support-library extra and, where the API level
                // allows, through the builder setter, so readers on older versions still see the
                // value.
                actionExtras.putBoolean("android.support.allowGeneratedReplies", false)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setAllowGeneratedReplies(false)
                }
                actionExtras.putInt("android.support.action.semanticAction", 0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    builder.setSemanticAction(0)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    builder.setContextual(false)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setAuthenticationRequired(false)
                }
                actionExtras.putBoolean("android.support.action.showsUserInterface", false)
                builder.addExtras(actionExtras)
                b.addAction(builder.build())
            }

            b.setShowWhen(true)
            b.setLocalOnly(false)
                .setGroup(null)
                .setGroupSummary(false)
                .setSortKey(null)
            // VISIBILITY_PRIVATE with no public version makes the lock screen show a redacted
            // notification.
            b.setCategory(null)
                .setColor(0)
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .setPublicVersion(null)
                .setSound(notification.sound, notification.audioAttributes)

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // Before API 28 people are added as strings; mapNotNull drops any Person for which
                // resolveToLegacyUri returns null.
                val allPeople: MutableList<String>? = (wearableActions.mapNotNull { it.resolveToLegacyUri() } + people).toMutableList()
                if (allPeople != null && !allPeople.isEmpty()) {
                    for (person in allPeople) {
                        b.addPerson(person)
                    }
                }
            }
            //////car
            val carExtenders: Bundle? =
                if (invisibleActions.size > 0) {
                    // carBundle is new, so the lookup below finds nothing and car starts as an
                    // empty Bundle.
                    val carBundle = Bundle()
                    var car = carBundle.getBundle("android.car.EXTENSIONS")
                    if (car == null) {
                        car = Bundle()
                    }
                    // Copied before the invisible actions are added, then filled separately,
                    // giving two bundles with the same content.
                    val carExtras = Bundle(car)
                    val invisibles = Bundle()
                    // Each invisible action is stored under its index as a string key ("0", "1",
                    // ...) with placeholder icon, title and intent values.
                    for (i in invisibleActions.indices) {
                        val invisibleKey = Integer.toString(i)
                        val actionBundle = Bundle()
                        actionBundle.putInt("icon", 0)
                        actionBundle.putCharSequence("title", null)
                        actionBundle.putParcelable("actionIntent", null)
                        val actionExtras = Bundle()
                        actionExtras.putBoolean("android.support.allowGeneratedReplies", false)
                        actionBundle.putBundle("extras", actionExtras)
                        actionBundle.putParcelableArray("remoteInputs", null)
                        actionBundle.putBoolean("showsUserInterface", false)
                        actionBundle.putInt("semanticAction", 0)
                        invisibles.putBundle(invisibleKey, actionBundle)
                    }
                    car.putBundle("invisible_actions", invisibles)
                    carExtras.putBundle("invisible_actions", invisibles)
                    carBundle.putBundle("android.car.EXTENSIONS", car)
                    // car travels in carBundle, which becomes the builder extras on API 24 and
                    // above; carExtras travels in extrasBundle, used only below API 24.
                    extrasBundle.putBundle("android.car.EXTENSIONS", carExtras)
                    carBundle
                } else {
                    null
                }
            //////car

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Extras come from carExtenders here, which is null whenever invisibleActions is
                // empty.
                b.setExtras(carExtenders)
                    .setRemoteInputHistory(null as Array<CharSequence>?)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                b.setBadgeIconType(Notification.BADGE_ICON_NONE)
                    .setSettingsText(null)
                    .setShortcutId(null)
                    .setTimeoutAfter(0)
                    .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL)
                // id is a non-empty constant, so on API 26 and above sound, defaults, lights and
                // vibration are always cleared on the builder; the channel supplies them there
                // instead.
                if (!TextUtils.isEmpty(id)) {
                    b.setSound(null)
                        .setDefaults(0)
                        .setLights(0, 0, 0)
                        .setVibrate(null)
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 people are attached as platform Person objects instead of the legacy
                // strings used above.
                for (oa in wearableActions) {
                    b.addPerson(oa.toAndroidPerson())
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Lets the system add its own contextual actions, such as smart replies, from API
                // 29.
                b.setAllowSystemGeneratedContextualActions(true)
                    .setBubbleMetadata(null)
            }

            // The nested checks together mean below API 24, the only case in which extrasBundle is
            // applied.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    b.setExtras(extrasBundle)
                }
            }


            // The fixed id 1 means each new reminder replaces the one this service posted before,
            // rather than adding another.
            notificationManager.notify(1, b.build())
        }
    }

    companion object {
        init {
            Random().nextInt(8999)
        }
    }
}
