/*
 * Covers the five-star rating dialog on the home screen and on six other screens, the feedback
 * mail it leads to, and the privacy policy page. ratingDialog swipes home five times to raise the
 * dialog. rate() then picks a star and presses the rate button, returning whatever dialog is
 * latest as the next step. screenRatingDialog reuses a single home launch across screens and
 * resets dialog_shown before building each one. The ratingtatus and dialog_shown preferences carry
 * state between steps, so the looping tests clear them between rounds.
 */
package com.selrito.daily

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import com.selrito.daily.privacypolicy.PrivacyPolicy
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
class RatingTest {
    /**
     * Set by ratingDialog or by screenRatingDialog. prefs reads through it, so one of those must
     * run before prefs is used.
     */
    private lateinit var home: Activity
    private val prefs get() = home.getSharedPreferences("com.selrito.daily", 0)

    /** Home screen: the fifth swipe while no rating is stored opens the five-star dialog. */
    private fun ratingDialog(): Dialog {
        home = AppDriver.launch()
        val pager = home.findViewById<ViewPager2>(R.id.viewPager)
        repeat(5) {
            pager.setCurrentItem(pager.currentItem + 1, false)
            // Advancing after every swipe lets the screen handle each page change before the next
            // one, so the fifth swipe is counted.
            AppDriver.run(1)
        }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && dialog.findViewById<android.view.View>(R.id.star1) != null)
        return dialog
    }

    private fun rate(stars: Int): Dialog {
        val dialog = ratingDialog()
        val rate = dialog.findViewById<android.view.View>(R.id.rate_us_button)
        // The rate button must be hidden before any star is picked.
        assertFalse(rate.isShown)
        // Stars 1 to 5 map onto star1 to star5. Any other count throws IndexOutOfBoundsException.
        dialog.findViewById<android.view.View>(listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5)[stars - 1]).performClick()
        rate.performClick()
        AppDriver.run(1)
        assertFalse(dialog.isShowing)
        assertEquals("given", prefs.getString("ratingtatus", "notgiven"))
        // The returned dialog shows what the star count led to. For three stars it is a showing
        // feedback dialog; for five stars nothing is left showing.
        return ShadowDialog.getLatestDialog()
    }

    /** Five stars ask Play for the review flow; with no Play Store here the request fails and nothing else opens. */
    @Test
    fun fiveStarsRequestTheInAppReview() {
        // The log is cleared first, so the ReviewFlow entries found come from this test's request.
        ShadowLog.clear()
        val latest = rate(5)
        assertFalse(latest.isShowing)
        assertTrue(ShadowLog.getLogsForTag("ReviewFlow").isNotEmpty())
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /** Three stars open the feedback dialog; send starts the mail draft (no text to type: subject only). */
    @Test
    fun threeStarsSendTheFeedbackMail() {
        val feedback = rate(3)
        assertTrue(feedback.isShowing)
        feedback.findViewById<android.view.View>(R.id.sendfeedback).performClick()
        val mail = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // Only the end of the mailto data is checked: the subject, with spaces encoded as %20.
        assertTrue(mail.data.toString(), mail.data.toString().endsWith("?subject=Daily%20Bible%20Verse%20feedback%20version%201.0"))
        assertNull(mail.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(feedback.isShowing)
    }

    @Test
    fun cancelStoresDialogShown() {
        val dialog = ratingDialog()
        dialog.findViewById<android.view.View>(R.id.cancel_button).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(prefs.getBoolean("dialog_shown", false))
        // Cancel records that the dialog was shown but leaves the rating at notgiven.
        assertEquals("notgiven", prefs.getString("ratingtatus", "notgiven"))
    }

    /**
     * The other screens read "dialog_shown" at creation; until a dialog is put off
     * each times its own five-star dialog: 5 s after opening, or at the fifth swipe of favourites.
     */
    private val otherScreens = listOf(com.selrito.daily.category.Main_Category::class.java, com.selrito.daily.allVerses.AllVersesMain::class.java,
            com.selrito.daily.Bible.BibleActivity::class.java, com.selrito.daily.alnotia.AlnoTia::class.java,
            com.selrito.daily.alnotia.AlnoTiaTab::class.java, com.selrito.daily.favourites.FavBibleWord::class.java)

    /** Starts the app with eight favourites, then opens [type] and returns its own five-star dialog. */
    private fun screenRatingDialog(type: Class<out Activity>): Dialog {
        // The home launch and the eight favourites are made once per test, so looping over screens
        // reuses them. Eight favourites give FavBibleWord enough pages for its five swipes.
        if (!this::home.isInitialized) {
            home = AppDriver.launch()
            val w = app.database.BibleDatabaseHelper(home).writableDatabase
            w.execSQL("UPDATE BibleTable SET Fav_Status = 'y' WHERE id IN (SELECT id FROM BibleTable LIMIT 8)")
            w.close()
        }
        // Dialogs from the previous screen are forgotten and dialog_shown is cleared, because each
        // screen reads it at creation.
        ShadowDialog.reset()
        prefs.edit().putBoolean("dialog_shown", false).apply()
        val screen = Robolectric.buildActivity(type).setup().visible().get()
        val pager = screen.findViewById<ViewPager2?>(R.id.verse_view_pager)
        // Six steps cover both timings the comment above describes. Screens with a
        // verse_view_pager get five swipes. Every screen gets six advances, which pass its 5 s
        // timer.
        repeat(6) {
            if (pager != null && it < 5) pager.setCurrentItem(it + 1, false)
            AppDriver.run(1)
        }
        // The last shown dialog that has a star1 view is taken, skipping any other dialog the
        // screen opened.
        val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<android.view.View>(R.id.star1) != null }
        // The dialog's base context must be this very screen, so a dialog left over from home or
        // from an earlier screen fails the check.
        assertTrue(type.simpleName, dialog.isShowing && (dialog.context as android.content.ContextWrapper).baseContext === screen)
        return dialog
    }

    @Test
    fun eachScreenOpensItsOwnRatingDialog() {
        for (type in otherScreens) {
            val dialog = screenRatingDialog(type)
            dialog.findViewById<android.view.View>(R.id.star2).performClick()
            // Two stars are enough to reveal the rate button.
            assertTrue(type.simpleName, dialog.findViewById<android.view.View>(R.id.rate_us_button).isShown)
            dialog.findViewById<android.view.View>(R.id.cancel_button).performClick()
            assertFalse(type.simpleName, dialog.isShowing)
        }
    }

    /** With no mail app installed, send still closes the feedback dialog, on the home screen and the others. */
    @Test
    fun feedbackWithoutAMailAppClosesTheDialog() {
        // With this on, starting an intent that no activity resolves throws, which is the same as
        // having no mail app installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        for (type in otherScreens) {
            val dialog = screenRatingDialog(type)
            dialog.findViewById<android.view.View>(R.id.star3).performClick()
            dialog.findViewById<android.view.View>(R.id.rate_us_button).performClick()
            AppDriver.run(1)
            val feedback = ShadowDialog.getLatestDialog()
            feedback.findViewById<android.view.View>(R.id.sendfeedback).performClick()
            assertFalse(type.simpleName, feedback.isShowing)
            // The stored rating is dropped, so the next screen's dialog starts from an unrated
            // state.
            prefs.edit().remove("ratingtatus").commit()
        }
        // Home runs last, with activity checking still on.
        val feedback = rate(3)
        feedback.findViewById<android.view.View>(R.id.sendfeedback).performClick()
        assertFalse(feedback.isShowing)
    }

    @Test
    fun privacyPolicyLoadsTheConfiguredPageOrToastsOffline() {
        AppDriver.freshRemoteConfig()
        val screen = Robolectric.buildActivity(PrivacyPolicy::class.java).setup().get()
        val url = screen.getString(R.string.privacy_policy_url)
        assertTrue(url.startsWith("http://127.0.0.1"))
        // The WebView must have loaded exactly the configured string resource.
        assertEquals(url, shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A null active network makes the next PrivacyPolicy see no connection. It then loads
        // nothing and toasts networkerr.
        shadowOf(cm).setActiveNetworkInfo(null)
        val offline = Robolectric.buildActivity(PrivacyPolicy::class.java).setup().get()
        assertNull(shadowOf(offline.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(offline.getString(R.string.networkerr), ShadowToast.getTextOfLatestToast())
    }
}
