/*
 * Turns an alarm broadcast into a high-priority reminder notification that opens BibleWords when
 * tapped. onReceive stores the Context in a field before calling showNotification, which reads it
 * with !!, so that order must stay.
 */
package com.selrito.daily.notificationalarm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.ads.NotificationChannels
import com.selrito.daily.R
import com.selrito.daily.biblewords.BibleWords

class AlarmReceiver : BroadcastReceiver() {

    private val logTag = "AlarmReceiver"
    var context: Context? = null

    fun showNotification(title: String) {



        // The channel id "Bible123" is given to the builder and set again below on Android O and
        // later.
        val notification = NotificationCompat.Builder(context!!, "Bible123").apply {
            setWhen(System.currentTimeMillis())
            setContentTitle(title)
            setContentText(this@AlarmReceiver.context!!.getString(R.string.open_app))
            setSmallIcon(R.drawable.notification_icon)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setAutoCancel(true)
        }


        val intent = Intent(context!!, BibleWords::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // The request code is the current time cut to an Int, so each notification gets its own
        // PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context!!.applicationContext,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        notification.setContentIntent(pendingIntent)

        val notificationManager =
            context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.noOp()
            notificationManager.createNotificationChannel(NotificationChannels.createReminderChannel())
            notification.setChannelId("Bible123")
        }


        // The fixed id 0 makes each new reminder replace the one still showing.
        notificationManager.notify(0, notification.build())



    }


    override fun onReceive(context: Context, intent: Intent) {
        this.context = context

        // Retrieve data from the Intent
        val title = intent.getStringExtra("reminder_title")

        // Show notification using retrieved data
        try {
            // A missing reminder_title extra makes the !! throw; the error is logged and no
            // notification is shown.
            showNotification(title!!)
        } catch (e: Exception) {
            Log.e(logTag, "Error sending notification", e)
        }
    }


}
