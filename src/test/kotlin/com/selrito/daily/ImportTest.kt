/*
 * Checks the first-run import of verse CSVs into BibleTable. The Loading screen must import every
 * line of the English file and mark the data as inserted. A direct dataImport must skip short rows
 * and replace what was there. An old version-22 database without a reminder table must upgrade on
 * its first reminder and then fill the verses. Counts are read through new helper connections that
 * are closed after each query.
 */
package com.selrito.daily

import android.database.sqlite.SQLiteDatabase
import app.consent.dataImport
import app.database.BibleDatabaseHelper
import com.selrito.daily.activities.Loading
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class ImportTest {
    /**
     * Counts the rows of BibleTable; returning from inside the use blocks still closes the cursor
     * and the connection.
     */
    private fun rows(loading: Loading): Int {
        BibleDatabaseHelper(loading).readableDatabase.use { db ->
            db.rawQuery("SELECT COUNT(*) FROM BibleTable", null).use { it.moveToFirst(); return it.getInt(0) }
        }
    }

    private fun import(loading: Loading, file: String): Ref.IntRef {
        val progress = Ref.IntRef()
        loading.database = BibleDatabaseHelper(loading).writableDatabase
        // Blocks until the import ends, so the counts read next are final.
        runBlocking { dataImport(loading, file, "en", "BibleTable", progress) }
        return progress
    }

    @Test
    fun loadingImportsEveryRowOfTheLanguageFile() {
        val loading = Robolectric.buildActivity(Loading::class.java).create().get()
        // Three seconds of app time let the Loading screen's own import finish.
        AppDriver.run(3)
        val lines = loading.assets.open("bible_en.csv").bufferedReader().readLines().size
        assertEquals(lines, rows(loading))
        assertEquals("yes", loading.preferences.getString("datainserted", "no"))
    }

    /** A row with fewer than 14 fields is counted but not inserted; the import replaces the table. */
    @Test
    fun shortRowsAreSkippedAndTheTableIsReplaced() {
        val loading = Robolectric.buildActivity(Loading::class.java).create().get()
        AppDriver.run(3)
        // Loading has already filled the table from the English file, and after this import only
        // the two full rows remain, showing the table was replaced; progress still reports all
        // three rows read.
        val progress = import(loading, "short_rows.csv")
        assertEquals(3, progress.element)
        assertEquals(2, rows(loading))
    }

    /**
     * An install at version 22 with no ReminderTable upgrades on its first reminder: the table is
     * made, and 7 s later the verses are imported although that call closed its connection.
     */
    @Test
    fun version22WithoutRemindersUpgradesAndImportsTheVerses() {
        val app = RuntimeEnvironment.getApplication()
        val path = app.getDatabasePath("BibleMaster").also { it.parentFile!!.mkdirs() }
        // Leaves a database file at version 22 with no tables, so the helper must upgrade from
        // that version when first opened.
        SQLiteDatabase.openOrCreateDatabase(path, null).use { it.version = 22 }
        assertTrue(BibleDatabaseHelper(app).insertReminder("Pray", "Mon", "08:00 AM", 1) > 0)
        val prefs = app.getSharedPreferences("com.selrito.daily", 0)
        // Eight seconds cover the 7 s delay; the loop then waits up to ten more seconds, in 100
        // sleeps of 100 ms, for datainserted to read yes, and it does not fail if that never
        // happens.
        AppDriver.run(8)
        repeat(100) { if (prefs.getString("datainserted", "no") != "yes") Thread.sleep(100) }
        BibleDatabaseHelper(app).readableDatabase.use { db ->
            db.rawQuery("SELECT COUNT(*) FROM BibleTable", null).use { it.moveToFirst(); assertTrue(it.getInt(0) > 0) }
        }
    }
}
