package com.selrito.daily

import android.app.Activity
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
import com.selrito.daily.Bible.BibleActivity
import com.selrito.daily.Bible.TestamentsBible
import com.selrito.daily.activities.FreshsplashActivity
import com.selrito.daily.allVerses.AllVersesMain
import com.selrito.daily.allVerses.ShowVerses
import com.selrito.daily.allVerses.Showcategories
import com.selrito.daily.alnotia.AlnoTia
import com.selrito.daily.alnotia.AlnoTiaTab
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.biblewords.MyApplication
import com.selrito.daily.category.Main_Category
import com.selrito.daily.changelanguage.ChangeLanguage
import com.selrito.daily.favourites.FavBibleWord
import com.selrito.daily.notificationalarm.AddAlarm
import com.selrito.daily.notificationalarm.AddAlarm_Premium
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
import org.robolectric.annotation.Config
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
        remoteValues(account, *remote)
        val controller = Robolectric.buildActivity(BibleWords::class.java).setup().visible()
        AppDriver.run(1)
        return controller
    }

    private fun remoteValues(account: String, vararg remote: Pair<String, String>) {
        AppDriver.freshRemoteConfig()
        val config = FirebaseRemoteConfig.getInstance()
        (app as MyApplication).remoteConfig = config
        if (remote.isEmpty()) config.fetchAndActivate() else {
            val json = org.json.JSONObject(javaClass.getResource("/remote_config.json")!!.readText())
            config.setDefaultsAsync(json.keys().asSequence().associateWith { json.getString(it) as Any } + remote)
        }
        AppDriver.run(1)
        app.getSharedPreferences("com.selrito.daily", 0).edit().putString("accounttype", account).commit()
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

    /** On a device in the EEA the splash asks for consent, and the More menu's reset makes the splash ask again. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun resetConsentClearsItAndTheSplashAsksAgain() {
        app.getSharedPreferences("com.selrito.daily", 0).edit().putString("accounttype", "premium").commit()
        val screen = AppDriver.launch()
        val consent: ConsentInformation = UserMessagingPlatform.getConsentInformation(app)
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.consentStatus)
        screen.findViewById<View>(R.id.bn_more).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertTrue(menu.findItem(R.id.reset_consent).isVisible)
        menu.performIdentifierAction(R.id.reset_consent, 0)
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, consent.consentStatus)
        assertEquals("notseen", app.getSharedPreferences("com.selrito.daily", 0).getString("freshspalshshown", ""))
        val splash = shadowOf(screen).nextStartedActivity
        assertEquals(FreshsplashActivity::class.java.name, splash?.component?.className)
        AppDriver.start(splash)
        AppDriver.run(1)
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.consentStatus)
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun outsideTheEeaNoConsentIsRequiredAndTheResetIsHidden() {
        val screen = bibleWords("premium").get()
        val consent: ConsentInformation = UserMessagingPlatform.getConsentInformation(app)
        consent.requestConsentInfoUpdate(screen, ConsentRequestParameters.Builder().build(), {}, {})
        AppDriver.run(1)
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consent.consentStatus)
        screen.findViewById<View>(R.id.bn_more).performClick()
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.reset_consent).isVisible)
    }

    /** BibleActivity's and AlnoTia's More -> Whole Bible, for a free user with its interstitial on, opens AlnoTiaTab after the ad. */
    @Test
    fun wholeBibleFromTheMoreMenusOpensAlnoTiaTabAfterTheInterstitial() {
        for (type in listOf(BibleActivity::class.java, AlnoTia::class.java)) {
            val screen = open(type, "free")
            val dialogs = progressDialogs()
            screen.findViewById<View>(R.id.bn_more).performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.AlnoTia, 0)
            AppDriver.run(1)
            assertEquals(type.simpleName, dialogs + 1, progressDialogs())
            assertEquals(type.simpleName, AlnoTiaTab::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        }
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

    /** Every screen with a bottom navigation, one item of it that leaves the screen, and the screen that item opens. */
    private val screens = listOf(
        Triple(BibleWords::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(FavBibleWord::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(Main_Category::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(Showcategories::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(AllVersesMain::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(ShowVerses::class.java, R.id.nav_alnotia, AlnoTia::class.java),
        Triple(BibleActivity::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(TestamentsBible::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(AlnoTia::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(AlnoTiaTab::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(ChangeLanguage::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(NotificationReminder::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(AddAlarm::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(AddAlarm_Premium::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(PrivacyPolicy::class.java, R.id.bn_premium, RemoveAds::class.java),
        Triple(RemoveAds::class.java, R.id.bookmark_icon, FavBibleWord::class.java),
    )

    /** ShowVerses' and RemoveAds' bottom navigations are their own and open their targets without an ad. */
    private val directForFreeUsers = setOf(ShowVerses::class.java, RemoveAds::class.java)

    /** AddAlarm_Premium reads the account type from its constant flavor "": it never builds a banner. */
    private val noBanner = setOf(AddAlarm_Premium::class.java)

    private fun open(type: Class<out Activity>, account: String): Activity {
        remoteValues(account)
        app.getSharedPreferences("com.selrito.daily", 0).edit().putString("selected_user", "John")
            .putInt("selected_chapter", 3).putInt("selected_verse", 16).commit()
        val screen = AppDriver.start(Intent(app, type).putExtra("SelectedName", if (type == ShowVerses::class.java) "John" else "Love"))
        AppDriver.run(1)
        shadowOf(app).clearNextStartedActivities()
        return screen
    }

    private fun progressDialogs() = ShadowDialog.getShownDialogs().count { it is ProgressDialog }

    @Test
    fun everyBottomNavigationOpensItsTargetDirectlyForPremiumAndAfterTheInterstitialForFree() {
        for ((type, item, target) in screens) for (account in listOf("premium", "free")) {
            val screen = open(type, account)
            val dialogs = progressDialogs()
            screen.findViewById<View>(item).performClick()
            AppDriver.run(1)
            val what = "${type.simpleName} $account"
            assertEquals(what, target.name, shadowOf(screen).nextStartedActivity?.component?.className)
            val throughAd = account == "free" && type !in directForFreeUsers
            assertEquals(what, if (throughAd) dialogs + 1 else dialogs, progressDialogs())
            assertFalse(what, ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing })
        }
    }

    private fun adViews(view: View): List<AdView> =
        if (view is AdView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { adViews(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun everyScreensBannerLoadsForFreeUsersOnly() {
        for ((type) in screens) {
            val free = adViews(open(type, "free").window.decorView)
            if (type in noBanner) assertTrue(free.isEmpty()) else
            assertTrue(type.simpleName, free.size == 1 && free[0].isShown && !free[0].adUnitId.isNullOrEmpty())
            assertTrue(type.simpleName, adViews(open(type, "premium").window.decorView).isEmpty())
        }
    }

    /** A banner that fails to load is rebuilt in its place, twice, with the banner unit again. */
    @Test
    fun aFailedTestamentsBannerIsRetriedWithTheBannerUnit() {
        val screen = open(TestamentsBible::class.java, "free") as TestamentsBible
        repeat(2) {
            val failed = screen.bannerAdView!!
            failed.adListener!!.onAdFailedToLoad(com.google.android.gms.ads.LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
            val retry = screen.bannerAdView!!
            assertTrue(retry !== failed && retry.parent === screen.adContainer && screen.adContainer!!.childCount == 1)
            assertEquals("test-unit-Silver_banner", retry.adUnitId)
        }
    }
}
