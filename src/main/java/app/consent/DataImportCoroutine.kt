/*
 * Rebuilds one SQLite table from a '$'-separated asset file held by a Loading activity, then opens
 * BibleWords. The charset used to read the file depends on the language. The table is emptied, and
 * each row with at least 14 fields is inserted in a single transaction. A shared counter goes up
 * for every row read. On success the "datainserted" flag is stored; any exception runs
 * LoadFailureCoroutine on the main dispatcher. The database is closed on both paths.
 * DataImportCoroutine wraps the function as a suspend lambda object.
 */
package app.consent

import android.content.ContentValues
import android.content.Intent
import android.util.Log
import com.selrito.daily.activities.Loading
import com.selrito.daily.biblewords.BibleWords
import com.opencsv.CSVParserBuilder
import com.opencsv.CSVReaderBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref

/**
 * progress is a mutable box that the caller shares, so the caller can watch the row count while
 * the import runs.
 */
suspend fun dataImport(
    loadingActivity: Loading,
    fileName: String,
    language: String,
    tableName: String,
    progress: Ref.IntRef
) {
    try {
        val stream: InputStream = loadingActivity.assets.open(fileName)
        // "cs" assets are read as UTF-16LE and "de" assets as windows-1252; every other language
        // is read as UTF-8.
        val charsetName = when {
            language == "cs" -> "UTF-16LE"
            language == "de" -> "windows-1252"
            else -> "UTF-8"
        }
        val reader = BufferedReader(InputStreamReader(stream, charsetName))

        // Rows in the asset files are separated by '$'
        val book = CSVReaderBuilder(reader)
            .withCSVParser(CSVParserBuilder().withSeparator('$').build())
            .build()

        // use closes the reader when the block ends, including when it exits by an exception.
        book.use {
            // The delete and all inserts commit together. If an exception is thrown before
            // setTransactionSuccessful, endTransaction rolls back and the old rows stay.
            loadingActivity.database?.beginTransaction()
            try {
                loadingActivity.database?.delete(tableName, null, null)
                for (row in book) {
                    // The counter goes up before the length check, so short rows that are skipped
                    // are counted too.
                    progress.element++
                    Log.d("countinsert", "ReadCSVnInsert: ${progress.element}")
                    // A row with 12 fields is logged and skipped. Fields after index 13 are
                    // ignored.
                    if (row.size >= 14) {
                        // Fields 0 to 13 map to columns by position, so the asset's column order
                        // must match this list.
                        val values = ContentValues().apply {
                            put("Title", row[0])
                            put("Phrase", row[1])
                            put("Fav_Status", row[2])
                            put("Category", row[3])
                            put("LikeCount", row[4])
                            put("LikeStatus", row[5])
                            put("Users", row[6])
                            put("UserChapter", row[7])
                            put("ChapterNumber", row[8])
                            put("VerseNumber", row[9])
                            put("Rank", row[10])
                            put("ReservedOne", row[11])
                            put("ReservedTwo", row[12])
                            put("ReservedThree", row[13])
                        }
                        loadingActivity.database?.insert(tableName, null, values)
                        Log.d("countinsert", "ReadCSVnInsert111: ${progress.element}")
                    } else {
                        Log.e("CSV Error", "Row does not have enough elements: $row")
                    }
                }
                loadingActivity.database?.setTransactionSuccessful()
                // splashDelay reads this flag to send later launches straight to BibleWords.
                loadingActivity.preferences?.edit()?.putString("datainserted", "yes")?.apply()
            } finally {
                loadingActivity.database?.endTransaction()
            }
        }
        // This point is reached only after the import completes without an exception.
        loadingActivity.progressDialog?.dismiss()
        val intent = Intent(loadingActivity, BibleWords::class.java)
        loadingActivity.startActivity(intent)
        loadingActivity.finish()
    } catch (e: Exception) {
        e.printStackTrace()
        // Failure handling runs on the main dispatcher.
        withContext(Dispatchers.Main, LoadFailureCoroutine(loadingActivity, null) as suspend CoroutineScope.() -> Any?)
    } finally {
        // This runs after success and after failure, so the database is closed either way.
        loadingActivity.database?.close()
    }
}

/** dataImport as a coroutine block, so Loading (Java) can launch it. */
class DataImportCoroutine(
    private val loadingActivity: Loading,
    private val fileName: String,
    private val language: String,
    private val tableName: String,
    private val progress: Ref.IntRef
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; it is only there to match the function type.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        dataImport(loadingActivity, fileName, language, tableName, progress)
}
