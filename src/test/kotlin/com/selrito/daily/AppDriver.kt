/*
 * This is a Robolectric test driver. launch resets the remote-config and consent singletons,
 * starts the launcher activity set up and visible, and then repeatedly advances the main looper.
 * After each advance it starts whichever activity the shadow application recorded as started next,
 * and it returns the last one. texts and shownId read what a user would see on the resulting
 * screen.
 */
package com.selrito.daily

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Starts activities as the system would and follows the screens they open. */
object AppDriver {
    /** Runs the main looper for [seconds] of clock time, letting background threads finish too. */
    fun run(seconds: Long) {
        // Each step sleeps 20 ms of real time for background threads, then advances the main
        // looper by 500 ms, so 12 seconds means 24 steps.
        repeat(seconds.toInt() * 2) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        }
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    /** Fires the launcher intent, then starts each screen the current one opens, up to [steps]. */
    fun launch(seconds: Long = 12, steps: Int = 4): Activity {
        freshRemoteConfig()
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = start(launcher)
        repeat(steps) {
            run(seconds)
            // nextStartedActivity removes the intent it returns, so each started screen is
            // followed once. When nothing new was started, the current activity is returned before
            // all steps have run.
            val next = shadowOf(app).nextStartedActivity ?: return activity
            activity = start(next)
        }
        return activity
    }

    /**
     * A new install has fetched no remote values yet; the stand-in keeps them per process, and
     * the consent manager singleton holds the application of the test that made it.
     */
    fun freshRemoteConfig() {
        FirebaseRemoteConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.consent.ConsentManager.instance = null
    }

    /** The verse id of the home card the pager shows: page 0 and the last page are wrap-around copies. */
    fun shownId(pager: androidx.viewpager2.widget.ViewPager2): String =
        (pager.adapter as app.bible.ui.VerseAdapter2).ids.let { it[(pager.currentItem + it.size - 1) % it.size] }

    fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        // Only shown, non-blank TextViews are kept, in depth-first order; buttons count too, since
        // they extend TextView.
        if (view is TextView && view.isShown && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }
}
