/*
 * Drives the older HomesplashScreen through a first start and a later start under Robolectric.
 * Each test resets remote config through AppDriver, seeds shared preferences where the case needs
 * them, starts the splash, and advances the driver before checking anything. The checks then read
 * what the splash left behind: the next started activity, the verse tables in
 * BibleDatabaseHelper's database, and the datainserted flag. Because every check reads that end
 * state, each one must run after the driver has been advanced.
 */
package com.selrito.daily

import android.content.Intent
import app.database.BibleDatabaseHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
        // The test's own comment gives a 7 s wait, and 8 is chosen to pass it. By then both the
        // import and the hand-off to BibleWords should have happened.
        AppDriver.run(8)
        assertEquals(BibleWords::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // The expected count is every line of the bundled CSV, so the table must hold exactly one
        // row per line. If the asset changes, the expected count follows it.
        val lines = app.assets.open("bible_en.csv").bufferedReader().readLines().size
        BibleDatabaseHelper(app).readableDatabase.use { db ->
            db.rawQuery("SELECT COUNT(*) FROM BibleTable", null).use { it.moveToFirst(); assertEquals(lines, it.getInt(0)) }
        }
        // The read defaults to no when the key is absent, so yes shows the splash wrote the flag
        // itself.
        assertEquals("yes", app.getSharedPreferences("com.selrito.daily", 0).getString("datainserted", "no"))
    }

    /** A first start with Spanish selected imports the Spanish verses. */
    @Test
    fun homesplashImportsTheSelectedLanguage() {
        AppDriver.freshRemoteConfig()
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the language choice is stored before the splash starts
        // and reads it.
        app.getSharedPreferences("com.selrito.daily", 0).edit().putString("selected_language", "es").commit()
        AppDriver.start(Intent(app, HomesplashScreen::class.java))
        AppDriver.run(8)
        BibleDatabaseHelper(app).readableDatabase.use { db ->
            db.rawQuery("SELECT COUNT(*) FROM BibleTableES", null).use { it.moveToFirst(); assertTrue(it.getInt(0) > 0) }
        }
    }

    /** On a later start with its ad flag on, the older splash opens BibleWords once, after the ad. */
    @Test
    fun homesplashWithAnAdOpensBibleWordsOnce() {
        AppDriver.freshRemoteConfig()
        // Fetching, activating and advancing one step loads the ad flag from remote config before
        // the splash starts.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        AppDriver.run(1)
        val app = RuntimeEnvironment.getApplication()
        // Storing datainserted as yes makes this a later start, so the splash takes the ad path
        // instead of importing.
        app.getSharedPreferences("com.selrito.daily", 0).edit().putString("datainserted", "yes").commit()
        AppDriver.start(Intent(app, HomesplashScreen::class.java))
        AppDriver.run(2)
        // generateSequence stops at the first null, so this drains every started activity.
        // Counting BibleWords among them catches a second launch after the ad.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(1, started.count { it.component?.className == BibleWords::class.java.name })
    }
}
