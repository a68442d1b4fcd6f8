/*
 * Robolectric tests of starts through AppDriver.launch. The first start must end on BibleWords,
 * with verses from the bundled bible_en.csv in its pager and the datainserted flag set. The second
 * test marks a favourite and chooses Czech on a premium plan, then starts again and checks that
 * both survive. Preferences and the database persist across launches within one test.
 */
package com.selrito.daily

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.database.BibleDatabaseHelper
import com.selrito.daily.changelanguage.ChangeLanguage
import com.selrito.daily.biblewords.BibleWords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        // Each line is split on '$' and field 1 is kept as the verse text, so a line "a$b$c" gives
        // "b"; finding any of these on screen shows that the import reached the UI.
        val phrases = app.assets.open("bible_en.csv").bufferedReader().readLines().map { it.split('$')[1] }
        assertTrue(AppDriver.texts(activity.window.decorView).any { it in phrases })
        val prefs = app.getSharedPreferences("com.selrito.daily", 0)
        // The default of "no" means only a written "yes" passes.
        assertEquals("yes", prefs.getString("datainserted", "no"))
    }

    /** A later start takes the returning path: a favourite and the language chosen since stay. */
    @Test
    fun aSecondStartOfAPremiumAccountKeepsAFavouriteAndTheChosenLanguage() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("com.selrito.daily", 0)
        prefs.edit().putString("accounttype", "premium").commit()
        AppDriver.launch()
        val favourite = BibleDatabaseHelper(app).writableDatabase.use { db ->
            db.execSQL("UPDATE BibleTable SET Fav_Status = 'y' WHERE id = (SELECT MIN(id) FROM BibleTable)")
            db.rawQuery("SELECT Title FROM BibleTable WHERE Fav_Status = 'y'", null).use { it.moveToFirst(); it.getString(0) }
        }
        // setup() brings ChangeLanguage up, and tapping the Czech row stores the choice that is
        // read back as "cs" below.
        Robolectric.buildActivity(ChangeLanguage::class.java).setup().get().findViewById<View>(R.id.layout_czech).performClick()
        AppDriver.run(3)
        // Drops the activity starts recorded so far on the application's shadow before the second
        // launch.
        shadowOf(app).clearNextStartedActivities()
        assertEquals(BibleWords::class.java, AppDriver.launch().javaClass)
        assertEquals("cs", prefs.getString("selected_language", ""))
        // Looked up by the title saved above under "en", the favourite must still be "y" after the
        // second start.
        assertEquals("y", BibleDatabaseHelper(app).getFavStatusByTitle(favourite, "en"))
    }
}
