package com.selrito.daily

import android.content.Intent
import app.database.BibleDatabaseHelper
import com.selrito.daily.activities.HomesplashScreen
import com.selrito.daily.biblewords.BibleWords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OldSplashTest {
    /** The older splash, started on a first online run, imports the English verses 7 s later and opens BibleWords. */
    @Test
    fun homesplashImportsTheVersesThenOpensBibleWords() {
        AppDriver.freshRemoteConfig()
        val app = RuntimeEnvironment.getApplication()
        val splash = AppDriver.start(Intent(app, HomesplashScreen::class.java))
        AppDriver.run(8)
        assertEquals(BibleWords::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        val lines = app.assets.open("bible_en.csv").bufferedReader().readLines().size
        BibleDatabaseHelper(app).readableDatabase.use { db ->
            db.rawQuery("SELECT COUNT(*) FROM BibleTable", null).use { it.moveToFirst(); assertEquals(lines, it.getInt(0)) }
        }
        assertEquals("yes", app.getSharedPreferences("com.selrito.daily", 0).getString("datainserted", "no"))
    }
}
