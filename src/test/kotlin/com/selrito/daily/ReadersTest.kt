/*
 * Walks the verse readers using the bundled verse data. Screens covered are AlnoTiaTab's book,
 * chapter and verse tabs, the BibleWords card title, AlnoTia and TestamentsBible on locked books,
 * BibleActivity's testament grids, and a search query. open() first runs Loading to import the
 * bundled verses, clears the activities Loading started, then starts the requested screen and
 * advances once. Book, chapter and verse travel between screens through the selected_user,
 * selected_chapter and selected_verse preferences, which some tests write before opening a screen.
 * Every expected list of books and titles rests on the bundled data.
 */
package com.selrito.daily

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.GridView
import androidx.fragment.app.Fragment
import app.ads2.CategoryListAdapter
import app.ads2.TitleListAdapter
import app.alnotia.ui.ChaptersFragment
import app.alnotia.ui.TitleAdapter
import app.alnotia.ui.VersesFragment
import app.bible.ui.ItemViewHolder
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.database.BibleDatabaseHelper
import com.selrito.daily.Bible.BibleActivity
import com.selrito.daily.Bible.TestamentsBible
import com.selrito.daily.activities.Loading
import com.selrito.daily.alnotia.AlnoTia
import com.selrito.daily.alnotia.AlnoTiaTab
import com.selrito.daily.biblewords.BibleWords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReadersTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("com.selrito.daily", 0)

    /** Loading imports the bundled verses, as on a first start. */
    private fun bundledVerses() {
        AppDriver.freshRemoteConfig()
        // create() alone is enough for Loading to begin its import, and three steps of the driver
        // let it finish.
        Robolectric.buildActivity(Loading::class.java).create()
        AppDriver.run(3)
        // Whatever Loading started is dropped, so nextScreen returns only what the screen under
        // test starts.
        shadowOf(app).clearNextStartedActivities()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T {
        bundledVerses()
        @Suppress("UNCHECKED_CAST")
        return (AppDriver.start(intent.setClass(app, type)) as T).also { AppDriver.run(1) }
    }

    private fun tap(grid: GridView, position: Int) {
        // Adapter positions are turned into child indexes by subtracting firstVisiblePosition,
        // because getChildAt counts only the children currently laid out.
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, position.toLong())
        AppDriver.run(1)
    }

    private fun click(view: View) {
        view.performClick()
        AppDriver.run(1)
    }

    /**
     * Pages come from TabPagerAdapter.getItem by index. On AlnoTiaTab these are 0 books, 1
     * chapters and 2 verses.
     */
    private fun page(pages: androidx.viewpager.widget.PagerAdapter, i: Int) = (pages as app.alnotia.ui.TabPagerAdapter).getItem(i)
    private fun grid(fragment: Fragment, id: Int) = fragment.requireView().findViewById<GridView>(id)
    private fun nextScreen(from: Activity) = shadowOf(from).nextStartedActivity

    /** A book, then a chapter, then a verse on AlnoTiaTab opens AlnoTia on that chapter, in verse order. */
    @Test
    fun bookChapterVerseOpensAlnoTiaOnThatChapter() {
        val tab = open(AlnoTiaTab::class.java)
        val books = grid(page(tab.pagerAdapter!!, 0), R.id.simpleGridView)
        // John is located by name, so the tap does not depend on where it sits in the grid.
        tap(books, (books.adapter as TitleAdapter).titleList.indexOf("John"))
        assertEquals("John", prefs.getString("selected_user", null))
        // Picking a book moves the tabs to chapters at position 1. Picking a chapter later moves
        // them to verses at position 2.
        assertEquals(1, tab.tabLayout.selectedTabPosition)
        val chapters = page(tab.pagerAdapter!!, 1) as ChaptersFragment
        assertEquals(listOf("3", "14", "15"), chapters.chapters)
        // Index 1 of [3, 14, 15] is chapter 14. Index 1 of [1, 6, 27] below is then verse 6.
        tap(chapters.gridView, 1)
        assertEquals(2, tab.tabLayout.selectedTabPosition)
        val verses = page(tab.pagerAdapter!!, 2) as VersesFragment
        assertEquals(listOf("1", "6", "27"), verses.verses)
        tap(verses.gridView, 1)
        val reader = AppDriver.start(nextScreen(tab)) as AlnoTia
        // AlnoTia lists the whole of chapter 14 in verse order, not only the verse that was
        // tapped.
        assertEquals(listOf("John 14:1", "John 14:6", "John 14:27"), reader.versesAdapter!!.titles)
    }

    /** The card title on BibleWords opens AlnoTia on that verse's book and chapter. */
    @Test
    fun cardTitleTapOpensItsChapter() {
        val home = AppDriver.launch()
        val pager = home.findViewById<ViewPager2>(R.id.viewPager)
        val card = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as ItemViewHolder
        val title = card.titleText.text.toString()
        click(card.titleText)
        val reader = AppDriver.start(nextScreen(home)) as AlnoTia
        // For a title such as John 3:16, book is John and chapter is 3, so every listed title must
        // start with John 3:.
        val book = title.substringBefore(' ')
        val chapter = title.substringAfter(' ').substringBefore(':')
        assertEquals(book, prefs.getString("selected_user", null))
        assertTrue(reader.versesAdapter!!.titles.contains(title))
        assertTrue(reader.versesAdapter!!.titles.all { it.toString().startsWith("$book $chapter:") })
    }

    private fun readerOn(book: String, account: String): AlnoTia {
        prefs.edit().putString("selected_user", book).putInt("selected_chapter", 40)
            .putInt("selected_verse", 31).putString("accounttype", account).commit()
        val reader = open(AlnoTia::class.java)
        // Three more steps give the reader time to check the book and account and raise its lock
        // sheet.
        AppDriver.run(3)
        return reader
    }

    /** A free user on a locked book gets the lock sheet; its card flow ends unpaid; closing it goes to BibleWords. */
    @Test
    fun lockedBookShowsTheSheetToAFreeUser() {
        val reader = readerOn("Isaiah", "free")
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertTrue(AppDriver.texts(sheet.window!!.decorView).any { "$39.99" in it })
        // cardOne is the lock sheet's card. With no purchase set, its flow ends with the
        // cancelpurchase toast.
        click(reader.cardOne!!)
        assertEquals(reader.getString(R.string.cancelpurchase), ShadowToast.getTextOfLatestToast())
        assertEquals("free", prefs.getString("accounttype", null))
        click(reader.headerImage!!)
        assertFalse(sheet.isShowing)
        assertEquals(BibleWords::class.java.name, nextScreen(reader).component!!.className)
    }

    @Test
    fun lockedBookShowsNoSheetToAPremiumUser() {
        // cardOne stays null when no sheet is built for a premium user.
        assertEquals(null, readerOn("Isaiah", "premium").cardOne)
    }

    /** Old Testament is Rank <= 39, New Testament Rank >= 40, each in Rank order. */
    @Test
    fun testamentGridsSplitByRankAndABookOpensInChapterOrder() {
        val home = open(BibleActivity::class.java)
        val old = grid(page(home.pagerAdapter, 0), R.id.oldGridView)
        // The old grid holds ranks up to 39 and the new grid ranks from 40, so Isaiah ends one
        // list and John starts the other. Each testament uses its own adapter type.
        assertEquals(listOf("Genesis", "Psalms", "Proverbs", "Isaiah"), (old.adapter as CategoryListAdapter).titleList)
        val new = grid(page(home.pagerAdapter, 1), R.id.newGridView)
        val titles = (new.adapter as TitleListAdapter).titleList
        assertEquals(listOf("John", "Romans", "Philippians", "Hebrews"), titles)
        tap(new, titles.indexOf("John"))
        val book = AppDriver.start(nextScreen(home)) as TestamentsBible
        // TestamentsBible lists every verse of the book across its chapters, ordered by chapter
        // and then by verse.
        assertEquals(listOf("John 3:16", "John 3:17", "John 14:1", "John 14:6", "John 14:27", "John 15:12"), book.verseAdapter!!.titles)
    }

    /** Favourite and share as text on TestamentsBible's list. */
    @Test
    fun aVerseOfTheBookIsMarkedFavouriteAndSharedAsText() {
        prefs.edit().putString("selected_user", "Romans").commit()
        val book = open(TestamentsBible::class.java)
        // Passing a null convertView makes the adapter build a fresh row for position 0, Romans
        // 8:28.
        val row = book.verseAdapter!!.getView(0, null, book.verseList!!)
        click(row.findViewById(R.id.bible_fav))
        assertEquals("y", BibleDatabaseHelper(app).getFavStatusByTitle("Romans 8:28", "en"))
        // A newly built row is tapped the second time, and it turns the stored favourite back to
        // n.
        click(book.verseAdapter!!.getView(0, null, book.verseList!!).findViewById(R.id.bible_fav))
        assertEquals("n", BibleDatabaseHelper(app).getFavStatusByTitle("Romans 8:28", "en"))
        click(row.findViewById(R.id.bible_share))
        val chooser = nextScreen(book)
        // Both cases are handled: a chooser wrapping the send intent, or the send intent on its
        // own.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: chooser
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("We know that in all things God works"))
    }

    /** AlnoTiaTab started with "query" logs the Title/Phrase matches. */
    @Test
    fun queryExtraLogsTheMatchingVerses() {
        open(AlnoTiaTab::class.java, Intent().putExtra("query", "love"))
        val logs = ShadowLog.getLogsForTag("searchresults").map { it.msg }
        // Exactly three matches are expected, and each logged message must contain lov in any
        // case.
        assertEquals(3, logs.size)
        assertTrue(logs.toString(), logs.all { "lov" in it.lowercase() })
    }

    /** A free user on a locked book gets TestamentsBible's premium dialog: catalogue prices, cards end unpaid. */
    @Test
    fun testamentsPremiumDialogLaunchesAnUnpaidFlow() {
        prefs.edit().putString("selected_user", "Hebrews").commit()
        val book = open(TestamentsBible::class.java)
        AppDriver.run(3)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(AppDriver.texts(dialog.window!!.decorView).any { "$19.99" in it })
        // yearlyCard belongs to TestamentsBible's dialog. Its unpaid flow toasts
        // purchasecancelled.
        click(book.yearlyCard!!)
        assertEquals(book.getString(R.string.purchasecancelled), ShadowToast.getTextOfLatestToast())
        assertEquals("free", prefs.getString("accounttype", "free"))
    }

    @Test
    fun testamentsOffersNoDialogToAPremiumUserOrOnAnUnlockedBook() {
        // These are the two cases that skip the dialog: a locked book with a premium account, and
        // an unlocked book with a free one. The book name labels any failure.
        for ((book, account) in listOf("Hebrews" to "premium", "Romans" to "free")) {
            prefs.edit().putString("selected_user", book).putString("accounttype", account).commit()
            val screen = open(TestamentsBible::class.java)
            AppDriver.run(3)
            assertNull(book, screen.yearlyCard)
        }
    }
}
