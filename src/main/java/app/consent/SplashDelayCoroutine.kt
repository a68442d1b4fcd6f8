package app.consent

import android.content.Intent
import com.selrito.daily.activities.FreshsplashActivity
import com.selrito.daily.activities.Loading
import kotlinx.coroutines.delay

suspend fun splashDelay(activity: FreshsplashActivity) {
    // If the coroutine is cancelled during this 4 s wait, no navigation happens.
    delay(4000)
    val intent = Intent(activity, Loading::class.java)
    activity.startActivity(intent)
    // Finishing the activity keeps Back from returning to the splash screen.
    activity.finish()
}
