/*
 * Checks the language picker and its CSV importer. Choosing Czech must import that language's
 * table, store the choice and open BibleWords showing a Czech phrase. Direct imports into the
 * German table must skip short rows, replace rather than append, read windows-1252 text, and leave
 * the table as it was when the file is missing. Rows are read back through a fresh
 * BibleDatabaseHelper each time, closed by use.
 */
package com.selrito.daily

import android.content.Intent
import app.changelanguage.handlers.CsvImporter
import app.database.BibleDatabaseHelper
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.changelanguage.ChangeLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class ChangeLanguageTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns every Phrase of the table in cursor order; an empty table gives an empty list.
     */
    private fun phrases(table: String): List<String> =
        BibleDatabaseHelper(app).readableDatabase.use { db ->
            db.rawQuery("SELECT Phrase FROM $table", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }

    /**
     * Runs one import to completion on the test thread and returns the progress the importer
     * reported, which counts the rows read, skipped ones included.
     */
    private fun import(screen: ChangeLanguage, file: String, code: String, table: String): Int {
        val progress = Ref.IntRef()
        // Each import gets a newly opened writable connection on the screen.
        screen.database = BibleDatabaseHelper(screen).writableDatabase
        runBlocking { CsvImporter(screen, file, code, table, progress).invoke() }
        return progress.element
    }

    /** Picking Czech imports bible_cs.csv (UTF-16LE) and the BibleWords it opens shows a Czech verse. */
    @Test
    fun pickingALanguageShowsItsVersesOnBibleWords() {
        val screen = Robolectric.buildActivity(ChangeLanguage::class.java).setup().visible().get()
        screen.findViewById<android.view.View>(R.id.layout_czech).performClick()
        // Three seconds of app time let the import and the start of BibleWords finish before the
        // preferences are read.
        AppDriver.run(3)
        val prefs = app.getSharedPreferences("com.selrito.daily", 0)
        assertEquals("cs", prefs.getString("selected_language", "en"))
        assertEquals("Jan", prefs.getString("selected_user", ""))
        assertEquals("yes", prefs.getString("datainserted", "no"))
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(BibleWords::class.java.name, next.component!!.className)
        val words = AppDriver.start(next)
        assertTrue(AppDriver.texts(words.window.decorView).any { it in phrases("BibleTableCS") })
        assertTrue("Na počátku stvořil Bůh nebe a zemi." in phrases("BibleTableCS"))
    }

    /** Short rows are skipped, a re-import replaces the rows, de reads as windows-1252, a failed import keeps them. */
    @Test
    fun importSkipsShortRowsReplacesTheTableAndReadsItsEncoding() {
        val screen = Robolectric.buildActivity(ChangeLanguage::class.java).setup().get()
        // short_rows.csv reports three rows read but stores two, because the short row is skipped.
        assertEquals(3, import(screen, "short_rows.csv", "en", "BibleTableDE"))
        assertEquals(2, phrases("BibleTableDE").size)
        import(screen, "bible_de.csv", "de", "BibleTableDE")
        import(screen, "bible_de.csv", "de", "BibleTableDE")
        // The German file was imported twice above, yet the rows must match its lines one for one;
        // an appending import would give twice as many.
        val lines = app.assets.open("bible_de.csv").bufferedReader(charset("windows-1252")).readLines().size
        val rows = phrases("BibleTableDE")
        assertEquals(lines, rows.size)
        // A phrase with ü must read back intact, which depends on the encoding the import used.
        assertTrue(rows.any { "fürchte ich kein Unglück" in it })
        screen.database = BibleDatabaseHelper(screen).writableDatabase
        // Launched on an IO coroutine and given two seconds of app time; the failure shows as the
        // toast checked next.
        CoroutineScope(Dispatchers.IO).launch { CsvImporter(screen, "missing.csv", "de", "BibleTableDE", Ref.IntRef()).invoke() }
        AppDriver.run(2)
        assertEquals("Failed to load data", ShadowToast.getTextOfLatestToast())
        // The rows of the previous import must survive the failed one unchanged.
        assertEquals(rows, phrases("BibleTableDE"))
    }
}
