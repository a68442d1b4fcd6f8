/*
 * Rebuilds one database table from a '$'-separated CSV asset, decoding the file with a character
 * set chosen by language code. invoke opens the asset, empties the table and inserts one row per
 * CSV line, all inside a single transaction, and bumps the shared progress counter for each line
 * read. On success it sets a preference flag, dismisses the progress dialog, opens BibleWords and
 * finishes the activity. On any exception it runs LoadFailureAction on the main dispatcher
 * instead. Either way, the database is closed afterwards.
 */
package app.changelanguage.handlers

import android.content.ContentValues
import android.content.Intent
import android.util.Log
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.changelanguage.ChangeLanguage
import com.opencsv.CSVParserBuilder
import com.opencsv.CSVReaderBuilder
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * progress is a shared mutable holder, so a caller holding the same IntRef sees the count rise
 * while the import runs.
 */
class CsvImporter(
    private val activity: ChangeLanguage,
    private val fileName: String,
    private val languageCode: String,
    private val tableName: String,
    private val progress: Ref.IntRef // counts the rows read
) {
    suspend operator fun invoke() {
        try {
            val inputStream = activity.assets.open(fileName)
            // Only "cs" and "de" get their own encodings; every other code, including an unknown
            // one, falls back to UTF-8.
            val charset = when (languageCode) {
                "cs" -> "UTF-16LE"
                "de" -> "windows-1252"
                else -> "UTF-8"
            }
            val reader = BufferedReader(InputStreamReader(inputStream, charset))

            // Columns are separated by '$'
            val csvReader = CSVReaderBuilder(reader)
                .withCSVParser(CSVParserBuilder().withSeparator('$').build())
                .build()
            csvReader.use {
                // The delete and all inserts share one transaction. If an exception escapes before
                // setTransactionSuccessful, endTransaction in the finally rolls everything back,
                // so the old rows survive. If database is null, each ?. call is skipped and the
                // flow still goes on to open BibleWords.
                activity.database?.beginTransaction()
                try {
                    activity.database?.delete(tableName, null, null)

                    for (row in csvReader) {
                        // The count rises before the length check, so skipped lines still add
                        // progress. For example, 100 lines with 2 short ones end at 100 while only
                        // 98 rows are inserted.
                        progress.element++
                        if (row.size < 14) {
                            Log.e("CSV Error", "Row does not have enough elements: $row")
                            continue
                        }

                        // Each column receives the raw string at its fixed position, so the column
                        // order in the asset must match this mapping.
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
                        activity.database?.insert(tableName, null, values)
                        Log.d("countinsert", "ReadCSVnChangeLanguage: ${progress.element}")
                    }

                    activity.database?.setTransactionSuccessful()
                    activity.prefs?.edit()?.putString("datainserted", "yes")?.apply()
                } finally {
                    activity.database?.endTransaction()
                }
            }

            activity.progressDialog?.dismiss()
            val intent = Intent(activity, BibleWords::class.java)
            activity.startActivity(intent)
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure handler is cast to a suspend lambda and invoked with the main-dispatcher
            // scope as its receiver.
            withContext(Dispatchers.Main) {
                (LoadFailureAction(activity, null) as suspend CoroutineScope.() -> Any?)(this)
            }
        } finally {
            // Runs after success, after the failure handler, or when the handler itself throws.
            activity.database?.close()
        }
    }
}
