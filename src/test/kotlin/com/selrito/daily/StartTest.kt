package com.selrito.daily

import androidx.viewpager2.widget.ViewPager2
import com.selrito.daily.biblewords.BibleWords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** Splash (consent, remote config), Loading (CSV import), then the home screen's cards. */
    @Test
    fun launcherImportsTheBundledVersesAndShowsThemOnBibleWords() {
        val activity = AppDriver.launch()
        assertEquals(BibleWords::class.java, activity.javaClass)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        assertTrue(pager.adapter!!.itemCount > 0)
        val app = RuntimeEnvironment.getApplication()
        val phrases = app.assets.open("bible_en.csv").bufferedReader().readLines().map { it.split('$')[1] }
        assertTrue(AppDriver.texts(activity.window.decorView).any { it in phrases })
        val prefs = app.getSharedPreferences("com.selrito.daily", 0)
        assertEquals("yes", prefs.getString("datainserted", "no"))
    }
}
