package app.consent

import android.content.Context
import android.content.Intent
import com.selrito.daily.activities.FreshsplashActivity
import com.selrito.daily.activities.Loading
import com.selrito.daily.biblewords.BibleWords
import kotlinx.coroutines.delay

suspend fun splashDelay(activity: FreshsplashActivity) {
    // If the coroutine is cancelled during this 4 s wait, no navigation happens.
    delay(4000)
    val sharedPreferences = activity.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
    // As in proceedToMain, storing "seen" makes the next launch take the returning path, and data
    // already imported is opened rather than imported again.
    sharedPreferences.edit().putString("freshspalshshown", "seen").apply()
    val intent = Intent(activity, if (sharedPreferences.getString("datainserted", "no") == "yes") BibleWords::class.java else Loading::class.java)
    activity.startActivity(intent)
    // Finishing the activity keeps Back from returning to the splash screen.
    activity.finish()
}
