package com.selrito.daily

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrito.daily.activities.FreshsplashActivity
import com.selrito.daily.allVerses.Showcategories
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.biblewords.MyApplication
import com.selrito.daily.category.Main_Category
import com.selrito.daily.favourites.FavBibleWord
import com.selrito.daily.notificationalarm.NotificationReminder
import com.selrito.daily.premium.RemoveAds
import com.selrito.daily.privacypolicy.PrivacyPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * BibleWords after the remote values were fetched, for a free or premium account; [remote]
     * values stand for a server that answers otherwise: before a fetch, the in-app defaults are read.
     */
    private fun bibleWords(account: String, vararg remote: Pair<String, String>): ActivityController<BibleWords> {
        AppDriver.freshRemoteConfig()
        val config = FirebaseRemoteConfig.getInstance()
        (app as MyApplication).remoteConfig = config
        if (remote.isEmpty()) config.fetchAndActivate() else {
            val json = org.json.JSONObject(javaClass.getResource("/remote_config.json")!!.readText())
            config.setDefaultsAsync(json.keys().asSequence().associateWith { json.getString(it) as Any } + remote)
        }
        AppDriver.run(1)
        app.getSharedPreferences("com.selrito.daily", 0).edit().putString("accounttype", account).commit()
        val controller = Robolectric.buildActivity(BibleWords::class.java).setup().visible()
        AppDriver.run(1)
        return controller
    }

    private fun tap(screen: BibleWords, item: Int): String? {
        screen.findViewById<View>(item).performClick()
        AppDriver.run(1)
        return shadowOf(screen).nextStartedActivity?.component?.className
    }

    @Test
    fun premiumUsersGoStraightToTheItemsScreen() {
        val screen = bibleWords("premium").get()
        assertEquals(FavBibleWord::class.java.name, tap(screen, R.id.bn_favourites))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun freeUsersSeeTheInterstitialFirstThenTheScreen() {
        val screen = bibleWords("free").get()
        assertEquals(FavBibleWord::class.java.name, tap(screen, R.id.bn_favourites))
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is ProgressDialog && !loading.isShowing)
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("TAG").any { it.msg == "The ad was shown." })
    }

    @Test
    fun aFlagThatIsOffNavigatesWithoutAnAd() {
        val screen = bibleWords("free").get()
        assertEquals(NotificationReminder::class.java.name, tap(screen, R.id.bn_reminders))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun anAdThatFailsToLoadStillNavigates() {
        val screen = bibleWords("free", "Gold_inter_adid_23" to "").get()
        assertEquals(RemoveAds::class.java.name, tap(screen, R.id.bn_premium))
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("TAG").none { it.msg == "The ad was shown." })
    }

    private fun banner(screen: BibleWords) = screen.findViewById<FrameLayout>(R.id.ad_container)

    @Test
    fun theBannerLoadsForFreeUsersOnly() {
        val free = banner(bibleWords("free").get())
        assertTrue(free.isShown && free.getChildAt(0) is AdView)
        assertEquals(View.GONE, banner(bibleWords("premium").get()).visibility)
    }

    @Test
    fun backOpensTheExitDialogWhichCancelCloses() {
        val screen = bibleWords("free").get()
        screen.onBackPressed()
        AppDriver.run(1)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<ViewGroup>(R.id.exit_ad_container).getChildAt(0) is AdView)
        dialog.findViewById<View>(R.id.exit_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theAppOpenAdShowsOnReturnToTheForeground() {
        // Robolectric does not create the manifest's providers as the system does: create lifecycle-process's.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "com.selrito.daily.lifecycle-process")
        // ProcessLifecycleOwner is one per process; earlier tests of this JVM left activities started.
        val owner = ProcessLifecycleOwner.get()
        for ((field, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(owner, value)
        }
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            (owner.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        val controller = bibleWords("free")
        val holder = (app as MyApplication).appOpenAdManager
        val held = holder.ad
        assertNotNull(held)
        controller.pause().stop()
        AppDriver.run(2)
        controller.restart().start().resume()
        AppDriver.run(1)
        assertNotNull(holder.ad)
        assertNotSame(held, holder.ad)
    }

    @Test
    fun resetConsentClearsItAndRestartsTheSplash() {
        val screen = bibleWords("premium").get()
        val consent: ConsentInformation = UserMessagingPlatform.getConsentInformation(app)
        consent.requestConsentInfoUpdate(screen, ConsentRequestParameters.Builder().build(), {}, {})
        AppDriver.run(1)
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consent.consentStatus)
        screen.findViewById<View>(R.id.bn_more).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.reset_consent, 0)
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, consent.consentStatus)
        assertEquals(FreshsplashActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertEquals("notseen", app.getSharedPreferences("com.selrito.daily", 0).getString("freshspalshshown", ""))
    }

    @Test
    fun aMoreItemOpensItsScreenThroughTheScreensOwnPopupListener() {
        // FavBibleWord's popup is events/store/MenuNavigationListener's kind 0.
        app.getSharedPreferences("com.selrito.daily", 0).edit().putString("accounttype", "premium").commit()
        val screen = Robolectric.buildActivity(FavBibleWord::class.java).setup().visible().get()
        AppDriver.run(1)
        screen.findViewById<View>(R.id.bn_more).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.Categories, 0)
        assertEquals(Main_Category::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun moreItemsOfTheOtherScreensOpenTheirTargets() {
        // BibleWords' popup is ads2/NavMenuClickListener's index 3, Showcategories' is verses/MenuItemClickListener.
        val words = bibleWords("premium").get()
        words.findViewById<View>(R.id.bn_more).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.Categories, 0)
        assertEquals(Main_Category::class.java.name, shadowOf(words).nextStartedActivity?.component?.className)
        val topics = AppDriver.start(Intent(app, Showcategories::class.java).putExtra("SelectedName", "Love"))
        AppDriver.run(1)
        topics.findViewById<View>(R.id.bn_more).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.terms, 0)
        assertEquals(PrivacyPolicy::class.java.name, shadowOf(topics).nextStartedActivity?.component?.className)
    }
}
