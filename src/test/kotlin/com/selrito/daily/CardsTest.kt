/*
 * Drives the home card pager of the launched app through Robolectric. It checks the favourite,
 * like, music and share buttons on the shown card, the favourites screen, the prompts counted by
 * swipes, the wrap-around of the pager and the posting of liked titles. Every test starts from the
 * activity AppDriver.launch lands on. The card, its id and the database are looked up again on
 * each use, so nothing read before a click goes stale. Clicks go through click, which gives the
 * app one second of run time before the database, preferences or shadows are read.
 */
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
import android.net.Uri
import com.selrito.daily.biblewords.BibleWords
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.robolectric.Robolectric
import java.net.BindException
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CardsTest {
    private lateinit var activity: Activity
    /**
     * A getter rather than a stored value, so each read opens the preferences of whichever
     * activity the current test launched.
     */
    private val prefs get() = activity.getSharedPreferences("com.selrito.daily", 0)
    /**
     * Builds a new helper on every access, so the tests read rows straight from the database after
     * a click rather than through any object of the app.
     */
    private val db get() = BibleDatabaseHelper(activity)

    @Before
    fun launch() {
        activity = AppDriver.launch()
    }

    /**
     * Non-null asserted: a launch that does not land on the screen holding viewPager fails here
     * with a NullPointerException.
     */
    private fun pager() = activity.findViewById<ViewPager2>(R.id.viewPager)!!
    /**
     * ViewPager2 keeps its pages in a RecyclerView that is its first child, and the holder is
     * looked up for the position currently shown, so after a swipe the next call returns the new
     * card; the cast throws if the page is not laid out (null) or holds another kind of holder.
     */
    private fun card(): ItemViewHolder =
        (pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager().currentItem) as ItemViewHolder
    private fun cardId() = AppDriver.shownId(pager())

    /**
     * Taps, then runs the app for one second so that database writes, dialogs and started intents
     * from the tap exist before the next assertion.
     */
    private fun click(view: android.view.View) {
        view.performClick()
        AppDriver.run(1)
    }

    /** Marks five verses other than the current card as favourites. */
    private fun fiveOtherFavourites() {
        // The subquery takes any five ids other than the shown one, so the shown card's favourite
        // becomes the sixth.
        val w = db.writableDatabase
        w.execSQL("UPDATE BibleTable SET Fav_Status = 'y' WHERE id IN (SELECT id FROM BibleTable WHERE id <> ? LIMIT 5)", arrayOf(cardId()))
        w.close()
    }

    @Test
    fun heartSetsAndClearsTheFavourite() {
        // playButton is the card's heart: the first tap writes y for the shown id in the English
        // table, and the second writes n back.
        click(card().playButton)
        assertEquals("y", db.getFavStatus(cardId(), "en"))
        click(card().playButton)
        assertEquals("n", db.getFavStatus(cardId(), "en"))
    }

    @Test
    fun freeUserIsRefusedTheSixthFavourite() {
        // With five favourites already set, a free account's tap must leave the row unfavoured and
        // show the sheet that holds standard_card.
        fiveOtherFavourites()
        click(card().playButton)
        assertEquals(false, db.getFavStatus(cardId(), "en") == "y")
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertNotNull(sheet.findViewById<android.view.View>(R.id.standard_card))
    }

    @Test
    fun premiumUserIsNotCapped() {
        // commit writes synchronously, so the premium type is stored before the tap reads it.
        prefs.edit().putString("accounttype", "premium").commit()
        fiveOtherFavourites()
        click(card().playButton)
        assertEquals("y", db.getFavStatus(cardId(), "en"))
    }

    @Test
    fun likeThenUnlikeRestoresTheRow() {
        // The starting count and status are captured so the test holds for any row: with a count
        // of 4, one tap gives status Y, count 5 and the text "5"; a second tap restores 4 and the
        // old status.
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
        // The application shadow records services started and stopped; with musicstatus on, the
        // first tap must switch it off and stop BackgroundSoundService.
        val app = shadowOf(activity.application)
        prefs.edit().putString("musicstatus", "on").commit()
        click(card().noteButton)
        assertEquals("off", prefs.getString("musicstatus", ""))
        assertEquals(BackgroundSoundService::class.java.name, app.nextStoppedService.component!!.className)
        // Clears every service started so far, including any from launch, so nextStartedService
        // can only return the one the second tap starts.
        app.clearStartedServices()
        click(card().noteButton)
        assertEquals("on", prefs.getString("musicstatus", ""))
        assertEquals(BackgroundSoundService::class.java.name, app.nextStartedService.component!!.className)
    }

    @Test
    fun favouritesScreenListsTheCardAndUnfavouritesIt() {
        // Title and id are read before the tap and the switch to the favourites activity; the id
        // is used afterwards to check the row was cleared.
        val title = card().titleText.text.toString()
        val id = cardId()
        click(card().playButton)
        val fav = AppDriver.start(Intent(activity, FavBibleWord::class.java))
        AppDriver.run(1)
        val favPager = fav.findViewById<ViewPager2>(R.id.verse_view_pager)!!
        // Only the tapped card is a favourite, so the favourites pager holds exactly one page, and
        // that page's firstButton unfavours it.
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
        // With no favourites set, the favourites screen must show the no_fav_verses string
        // somewhere in its view tree.
        assertTrue(AppDriver.texts(fav.window.decorView).contains(fav.getString(R.string.no_fav_verses)))
    }

    @Test
    fun likedTitlesArePostedPastTenLikesAndTheCountersReset() {
        val title = card().titleText.text.toString()
        // Ten taps with no run time in between must each count into LikeCount at once; the post
        // expected below is the card's title ten times, joined by commas.
        repeat(10) { card().likeButton.performClick() }
        assertEquals(10, prefs.getInt("LikeCount", 0))
        val posted = LinkedBlockingQueue<String>()
        // The handler answers each request on /liked with status 200 and the four-byte body true,
        // and it records the method and query string for the assertion.
        val server = loopbackServer(8089)
        server.createContext("/liked") { exchange ->
            posted.add(exchange.requestMethod + " " + exchange.requestURI.query)
            exchange.sendResponseHeaders(200, 4)
            exchange.responseBody.use { it.write("true".toByteArray()) }
        }
        server.start()
        try {
            // Starting BibleWords again is what sends the liked titles; poll waits up to 20
            // seconds and returns null, failing the equality, if no request comes.
            AppDriver.start(Intent(activity, BibleWords::class.java))
            assertEquals("POST title=" + List(10) { title }.joinToString(","), posted.poll(20, TimeUnit.SECONDS))
        } finally {
            // Stopped in finally so that a failed assertion does not leave the port bound for the
            // next run.
            server.stop(0)
        }
        // After the post both counters are reset: the stored titles become empty and LikeCount
        // becomes 0.
        assertEquals("", prefs.getString("Title", null))
        assertEquals(0, prefs.getInt("LikeCount", -1))
    }

    /** The liked-titles URL of res/values points at this port of the loopback; a parallel run may hold it a moment. */
    private fun loopbackServer(port: Int): HttpServer {
        // Makes up to 60 attempts one second apart while the port is bound elsewhere; the last
        // create, outside the loop, lets its BindException fail the test after about a minute.
        repeat(60) {
            try {
                return HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            } catch (busy: BindException) {
                Thread.sleep(1000)
            }
        }
        return HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    }

    @Test
    fun shareSendsTheCardAsAPngFromHomeAndFavourites() {
        // The share button of the home card, and the secondButton of the same card on the
        // favourites screen, must each start a chooser for a PNG.
        click(card().shareButton)
        assertSharesAPng()
        click(card().playButton)
        val fav = AppDriver.start(Intent(activity, FavBibleWord::class.java))
        AppDriver.run(1)
        val favPager = fav.findViewById<ViewPager2>(R.id.verse_view_pager)!!
        click(((favPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as BibleViewHolder).secondButton)
        assertSharesAPng()
    }

    private fun assertSharesAPng() {
        // nextStartedActivity removes the intent it returns, so each call checks the next share in
        // order.
        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and the image comes as a content URI
        // of the app's provider in EXTRA_STREAM.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.selrito.daily.provider", uri.authority)
        // Left open: closing a provider's stream under Robolectric needs java.io opened to it on JDK 17.
        val head = activity.contentResolver.openInputStream(uri)!!.readNBytes(4)
        // A PNG file starts with one non-ASCII byte followed by the letters PNG, so bytes 1 to 3
        // are compared.
        assertEquals("PNG", String(head, 1, 3))
    }

    @Test
    fun swipesPromptARatingAtFiveLoadAnInterstitialAtEightAndOfferPremiumAtTen() {
        val words = activity as BibleWords
        // Each swipe moves one page forward without animation and runs the app for a second; the
        // counts add up across the calls below, to 5, then 8, 10 and 11.
        fun swipes(n: Int) = repeat(n) { pager().setCurrentItem(pager().currentItem + 1, false); AppDriver.run(1) }
        swipes(5)
        val rating = ShadowDialog.getLatestDialog()
        assertNotNull(rating.findViewById<android.view.View>(R.id.star1))
        // The rating dialog, identified by its star1 view, is dismissed; after five swipes no
        // interstitial is held yet.
        rating.dismiss()
        assertNull(words.fullscreenAd)
        swipes(3)
        assertNotNull(words.fullscreenAd)
        swipes(2)
        val sheet = ShadowDialog.getLatestDialog()
        assertNotNull(sheet.findViewById<android.view.View>(R.id.standard_card))
        swipes(1)
        // The eleventh swipe opens no new dialog: the latest one is still the premium sheet from
        // the tenth.
        assertSame(sheet, ShadowDialog.getLatestDialog())
    }

    @Test
    fun swipingForwardShowsEveryCardOnceThenWrapsToTheFirst() {
        val titles = (pager().adapter as VerseAdapter2).titles
        // Swipes titles.size + 1 times and records the title after each swipe; with three titles
        // A, B and C it reads all three in some order and then the first one again.
        val shown = List(titles.size + 1) { pager().setCurrentItem(pager().currentItem + 1, false); AppDriver.run(1); card().titleText.text.toString() }
        // Both lists are sorted before comparing, so the order of showing does not matter, but
        // each title must appear exactly once.
        assertEquals(titles.sorted(), shown.dropLast(1).sorted())
        assertEquals(shown.first(), shown.last())
    }

    @Test
    fun applicationStartsTheMusicWhenBibleWordsStartsWithMusicOn() {
        val app = shadowOf(activity.application)
        // With music off, creating and starting another BibleWords must start no service.
        prefs.edit().putString("musicstatus", "off").commit()
        app.clearStartedServices()
        // Only create and start are run, so the music must begin without a resume.
        Robolectric.buildActivity(BibleWords::class.java).create().start()
        assertNull(app.nextStartedService)
        prefs.edit().putString("musicstatus", "on").commit()
        Robolectric.buildActivity(BibleWords::class.java).create().start()
        assertEquals(BackgroundSoundService::class.java.name, app.nextStartedService.component!!.className)
    }
}
