/*
 * Seeds verse rows directly into the per-language tables and checks the category and book lists.
 * It covers which categories and books the grids show for the selected language, the order of
 * verses within a book, the favourite toggle and its free limit, and the text share. The selected
 * language is written to preferences before a screen opens, so the screen reads that language's
 * table. Screens start through AppDriver and run for the given seconds, and each click gets one
 * second of app time before the started intent or the database row is checked.
 */
package com.selrito.daily

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.ListView
import app.database.BibleDatabaseHelper
import com.selrito.daily.allVerses.AllVersesMain
import com.selrito.daily.allVerses.ShowVerses
import com.selrito.daily.allVerses.Showcategories
import com.selrito.daily.category.Main_Category
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new helper on every use; each use block below closes the connection it opened.
     */
    private val db get() = BibleDatabaseHelper(app)

    /** Adds a verse row (title, phrase, category, book, chapter, verse) to [table]. */
    private fun verse(table: String, title: String, category: String, book: String, chapter: Int, verse: Int) =
        db.writableDatabase.use {
            // Every seeded verse starts unfavoured, and its phrase is "Text of" plus the title,
            // which the share test expects back.
            it.execSQL(
                "INSERT INTO $table (Title, Phrase, Fav_Status, Category, Users, ChapterNumber, VerseNumber) VALUES (?, ?, 'n', ?, ?, ?, ?)",
                arrayOf(title, "Text of $title", category, book, chapter, verse)
            )
        }

    /**
     * Reads the status of the first row with that title; a title with no row makes getString fail
     * on the empty cursor.
     */
    private fun fav(table: String, title: String): String =
        db.readableDatabase.use { d -> d.rawQuery("SELECT Fav_Status FROM $table WHERE Title=?", arrayOf(title)).use { it.moveToFirst(); it.getString(0) } }

    private fun click(view: View) {
        view.performClick()
        AppDriver.run(1)
    }

    /** Starts [screen] and runs it [seconds] (past its timed prompts when > 5). */
    private fun open(screen: Class<out Activity>, seconds: Long = 1, extras: Intent.() -> Unit = {}): Activity =
        start(Intent(app, screen).apply(extras), seconds)

    private fun start(intent: Intent, seconds: Long) = AppDriver.start(intent).also { AppDriver.run(seconds) }

    /**
     * Returns and removes the next activity intent the application started, or null when none is
     * left.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Only rows the ListView has laid out are children, and child 0 is the top row.
     */
    private fun rows(list: ListView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }
    /**
     * Builds each adapter position's view without a recycled view, so titles beyond the laid-out
     * rows are read too.
     */
    private fun titles(list: ListView) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<android.widget.TextView>(R.id.titleText).text.toString()
    }

    /**
     * commit writes synchronously, so the screen opened next already reads the new language.
     */
    private fun setLanguage(code: String) =
        app.getSharedPreferences("com.selrito.daily", 0).edit().putString("selected_language", code).commit()

    @Test
    fun categoriesOfTheSelectedLanguageOpenTheirVerses() {
        // The English row must not appear once French is selected, and the two Amour rows must
        // share one cell.
        verse("BibleTable", "John 3:16", "Love", "John", 3, 16)
        verse("BibleTableFR", "Jean 3:16", "Amour", "Jean", 3, 16)
        verse("BibleTableFR", "Psaumes 23:1", "Paix", "Psaumes", 23, 1)
        verse("BibleTableFR", "1 Jean 4:8", "Amour", "1 Jean", 4, 8)
        setLanguage("fr")
        val main = open(Main_Category::class.java, 6)
        val grid = main.findViewById<GridView>(R.id.gridView)
        // The grid lists only the categories of the French table, each once: Amour and Paix.
        assertEquals(listOf("Amour", "Paix"), (0 until grid.childCount).flatMap { AppDriver.texts(grid.getChildAt(it)) })
        click(grid.getChildAt(0))
        val intent = next()
        assertEquals(Showcategories::class.java.name, intent.component!!.className)
        assertEquals("Amour", intent.getStringExtra("SelectedName"))
        val topic = start(intent, 4)
        // Only the two Amour verses of the French table are listed, in this order.
        assertEquals(listOf("Jean 3:16", "1 Jean 4:8"), titles(topic.findViewById(R.id.categorylist)))
    }

    @Test
    fun booksOpenTheirVersesInChapterAndVerseOrder() {
        verse("BibleTableES", "Juan 3:16", "Amor", "Juan", 3, 16)
        verse("BibleTableES", "Juan 10:11", "Amor", "Juan", 10, 11)
        verse("BibleTableES", "Juan 3:2", "Amor", "Juan", 3, 2)
        verse("BibleTableES", "Hechos 1:8", "Fe", "Hechos", 1, 8)
        // An English book that must not show while Spanish is selected.
        verse("BibleTable", "John 1:1", "Faith", "John", 1, 1)
        setLanguage("es")
        val books = open(AllVersesMain::class.java, 6)
        val grid = books.findViewById<GridView>(R.id.versesGrid)
        // Hechos comes first although Juan was inserted first, so the second cell is Juan.
        assertEquals(listOf("Hechos", "Juan"), (0 until grid.childCount).flatMap { AppDriver.texts(grid.getChildAt(it)) })
        click(grid.getChildAt(1))
        val intent = next()
        assertEquals(ShowVerses::class.java.name, intent.component!!.className)
        assertEquals("Juan", intent.getStringExtra("SelectedName"))
        val book = start(intent, 4)
        // Ordered by chapter, then verse, as numbers: 3:2, 3:16, 10:11. A text sort of the titles
        // would instead put 10:11 before 3:16, and 3:16 before 3:2.
        assertEquals(listOf("Juan 3:2", "Juan 3:16", "Juan 10:11"), titles(book.findViewById(R.id.allversesList)))
    }

    @Test
    fun favouriteOnABookSetsAndClearsTheStatus() {
        verse("BibleTable", "John 3:16", "Love", "John", 3, 16)
        // The book is passed as the SelectedName extra, and the first laid-out row is John's only
        // verse.
        val list = open(ShowVerses::class.java) { putExtra("SelectedName", "John") }.findViewById<ListView>(R.id.allversesList)
        click(rows(list)[0].findViewById(R.id.bible_fav))
        assertEquals("y", fav("BibleTable", "John 3:16"))
        click(rows(list)[0].findViewById(R.id.bible_fav))
        assertEquals("n", fav("BibleTable", "John 3:16"))
    }

    @Test
    fun freeUserIsRefusedASixthFavouriteOnATopic() {
        // Five verses of another category are marked as favourites, so the John verse would be the
        // sixth.
        for (i in 1..5) verse("BibleTable", "Psalms 23:$i", "Peace", "Psalms", 23, i)
        verse("BibleTable", "John 3:16", "Love", "John", 3, 16)
        db.writableDatabase.use { it.execSQL("UPDATE BibleTable SET Fav_Status = 'y' WHERE Category = 'Peace'") }
        val list = open(Showcategories::class.java) { putExtra("SelectedName", "Love") }.findViewById<ListView>(R.id.categorylist)
        click(rows(list)[0].findViewById(R.id.bible_fav))
        assertEquals("n", fav("BibleTable", "John 3:16"))
        // The refusal must be an AlertDialog whose message is the fav_limit_message string; the
        // cast fails if the latest dialog is of another kind.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.fav_limit_message), shadowOf(dialog).message)
    }

    @Test
    fun shareSendsTheVerseTextThroughAChooser() {
        verse("BibleTable", "John 3:16", "Love", "John", 3, 16)
        val list = open(Showcategories::class.java) { putExtra("SelectedName", "Love") }.findViewById<ListView>(R.id.categorylist)
        click(rows(list)[0].findViewById(R.id.bible_share))
        val chooser = next()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        // The shared text is the phrase, a blank line, then the title.
        assertEquals("Text of John 3:16\n\nJohn 3:16", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** On a Spanish device, a language with its own share branch, share opens one chooser, not a second copy. */
    @Test
    @Config(qualifiers = "es")
    fun shareInSpanishOpensOneChooser() {
        setLanguage("es")
        verse("BibleTableES", "Juan 3:16", "Amor", "Juan", 3, 16)
        val list = open(Showcategories::class.java) { putExtra("SelectedName", "Amor") }.findViewById<ListView>(R.id.categorylist)
        click(rows(list)[0].findViewById(R.id.bible_share))
        // The first started activity must be the chooser, and null afterwards means the tap
        // started nothing else.
        assertEquals(Intent.ACTION_CHOOSER, next().action)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
