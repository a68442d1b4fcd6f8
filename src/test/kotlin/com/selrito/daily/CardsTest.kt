package com.selrito.daily

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bible.ui.ItemViewHolder
import app.bible.ui.VerseAdapter2
import app.database.BibleDatabaseHelper
import com.selrito.daily.biblewords.BackgroundSoundService
import com.selrito.daily.favourites.FavBibleWord
import android.content.Intent
import app.bible.ui.BibleViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CardsTest {
    private lateinit var activity: Activity
    private val prefs get() = activity.getSharedPreferences("com.selrito.daily", 0)
    private val db get() = BibleDatabaseHelper(activity)

    @Before
    fun launch() {
        activity = AppDriver.launch()
    }

    private fun pager() = activity.findViewById<ViewPager2>(R.id.viewPager)!!
    private fun card(): ItemViewHolder =
        (pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager().currentItem) as ItemViewHolder
    private fun cardId() = (pager().adapter as VerseAdapter2).ids[pager().currentItem]

    private fun click(view: android.view.View) {
        view.performClick()
        AppDriver.run(1)
    }

    /** Marks five verses other than the current card as favourites. */
    private fun fiveOtherFavourites() {
        val w = db.writableDatabase
        w.execSQL("UPDATE BibleTable SET Fav_Status = 'y' WHERE id IN (SELECT id FROM BibleTable WHERE id <> ? LIMIT 5)", arrayOf(cardId()))
        w.close()
    }

    @Test
    fun heartSetsAndClearsTheFavourite() {
        click(card().playButton)
        assertEquals("y", db.getFavStatus(cardId(), "en"))
        click(card().playButton)
        assertEquals("n", db.getFavStatus(cardId(), "en"))
    }

    @Test
    fun freeUserIsRefusedTheSixthFavourite() {
        fiveOtherFavourites()
        click(card().playButton)
        assertEquals(false, db.getFavStatus(cardId(), "en") == "y")
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertNotNull(sheet.findViewById<android.view.View>(R.id.standard_card))
    }

    @Test
    fun premiumUserIsNotCapped() {
        prefs.edit().putString("accounttype", "premium").commit()
        fiveOtherFavourites()
        click(card().playButton)
        assertEquals("y", db.getFavStatus(cardId(), "en"))
    }

    @Test
    fun likeThenUnlikeRestoresTheRow() {
        val count = db.getLikeCount(cardId(), "en")
        val status = db.getLikeStatus(cardId(), "en")
        click(card().likeButton)
        assertEquals("Y", db.getLikeStatus(cardId(), "en"))
        assertEquals(count + 1, db.getLikeCount(cardId(), "en"))
        assertEquals("${count + 1}", card().likeCountText.text.toString())
        click(card().likeButton)
        assertEquals(status, db.getLikeStatus(cardId(), "en"))
        assertEquals(count, db.getLikeCount(cardId(), "en"))
        assertEquals("$count", card().likeCountText.text.toString())
    }

    @Test
    fun musicButtonTurnsTheServiceOffAndOn() {
        val app = shadowOf(activity.application)
        prefs.edit().putString("musicstatus", "on").commit()
        click(card().noteButton)
        assertEquals("off", prefs.getString("musicstatus", ""))
        assertEquals(BackgroundSoundService::class.java.name, app.nextStoppedService.component!!.className)
        app.clearStartedServices()
        click(card().noteButton)
        assertEquals("on", prefs.getString("musicstatus", ""))
        assertEquals(BackgroundSoundService::class.java.name, app.nextStartedService.component!!.className)
    }

    @Test
    fun favouritesScreenListsTheCardAndUnfavouritesIt() {
        val title = card().titleText.text.toString()
        val id = cardId()
        click(card().playButton)
        val fav = AppDriver.start(Intent(activity, FavBibleWord::class.java))
        AppDriver.run(1)
        val favPager = fav.findViewById<ViewPager2>(R.id.verse_view_pager)!!
        assertEquals(1, favPager.adapter!!.itemCount)
        val row = (favPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as BibleViewHolder
        assertEquals(title, row.titleView.text.toString())
        click(row.firstButton)
        assertEquals("n", db.getFavStatus(id, "en"))
    }

    @Test
    fun favouritesScreenWithNoneShowsItsEmptyPage() {
        val fav = AppDriver.start(Intent(activity, FavBibleWord::class.java))
        AppDriver.run(1)
        assertTrue(AppDriver.texts(fav.window.decorView).contains(fav.getString(R.string.no_fav_verses)))
    }
}
