/*
 * Checks the purchase paths of the RemoveAds screen and of the plan, cap and lock sheets shown by
 * BibleWords and Showcategories. BillingClient's test purchase decides the outcome of each flow a
 * card launches. With none set, the screen toasts its cancel string and accounttype stays free.
 * With one set through purchase(), accounttype becomes premium and BibleWords is started. Each
 * click is followed by AppDriver.run(1) so the screen finishes handling it before the asserts read
 * preferences, toasts or started activities.
 */
package com.selrito.daily

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bible.ui.ItemViewHolder
import app.database.BibleDatabaseHelper
import com.selrito.daily.allVerses.Showcategories
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.premium.RemoveAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    /**
     * Runs after every test, passing or failing, so a purchase set in one test can never turn the
     * next test's account premium.
     */
    @After
    fun noPurchaseLeftOver() = BillingClient.setTestPurchase(null)

    /**
     * Remote config is reset before the screen is built. One step of the driver then lets the
     * screen finish its start-up before a test reads prices or clicks a card.
     */
    private fun removeAds(): RemoveAds {
        AppDriver.freshRemoteConfig()
        val screen = Robolectric.buildActivity(RemoveAds::class.java).setup().visible().get()
        AppDriver.run(1)
        return screen
    }

    /**
     * An absent key counts as free, so the result is premium only if the screen stored it.
     */
    private fun accountType(screen: RemoveAds) = screen.accountPreferences.getString("accounttype", "free")

    /**
     * The purchase is set before the click, so the flow that card launches comes back paid.
     * BibleWords must have been started before the stored account type is returned.
     */
    private fun boughtScreen(card: Int, productId: String): String? {
        val screen = removeAds()
        purchase(productId)
        screen.findViewById<android.view.View>(card).performClick()
        AppDriver.run(1)
        assertEquals(BibleWords::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        return accountType(screen)
    }

    /** The cards show the catalogue's prices; a flow the user leaves unpaid changes nothing; the header opens the terms. */
    @Test
    fun cardsShowCataloguePricesAndAnUnpaidFlowStaysFree() {
        val screen = removeAds()
        val texts = AppDriver.texts(screen.window.decorView)
        // The full list of texts goes into the failure message, so a failure shows what the cards
        // actually displayed.
        assertTrue(texts.toString(), texts.any { "$19.99" in it } && texts.any { "$39.99" in it })
        for (card in listOf(R.id.free_cardview, R.id.premium_cardview)) {
            // The toast record is reset for each card, so the toast checked is the one this card's
            // click produced.
            ShadowToast.reset()
            screen.findViewById<android.view.View>(card).performClick()
            AppDriver.run(1)
            assertEquals(screen.getString(R.string.cancelpurchase), ShadowToast.getTextOfLatestToast())
        }
        assertEquals("free", accountType(screen))
        screen.findViewById<android.view.View>(R.id.premium_content_txt).performClick()
        // The intent the header fired is started as a real activity, so the terms screen's own
        // text and close button can be checked.
        val terms = AppDriver.start(shadowOf(screen).nextStartedActivity)
        assertTrue(AppDriver.texts(terms.window.decorView).any { "$19.99" in it })
        terms.findViewById<android.view.View>(R.id.terms_close).performClick()
        assertTrue(terms.isFinishing)
    }

    /** The subscription card buys bible_yearlypre, the one-time card bible_onetime, each with its own params. */
    @Test
    fun aPurchaseTheBillingClientReportsTurnsTheAccountPremium() {
        // The card with id free_cardview is the one paired with bible_yearlypre.
        assertEquals("premium", boughtScreen(R.id.free_cardview, "bible_yearlypre"))
    }

    /** The one-time card buys bible_onetime; once bought, Play answers ITEM_ALREADY_OWNED, which the screen reads as premium. */
    @Test
    fun theOneTimeCardBuysTheLifetimeProductWhichIsThenAlreadyOwned() {
        assertEquals("premium", boughtScreen(R.id.premium_cardview, "bible_onetime"))
        // A second screen has accounttype written back to free. Premium after the click must
        // therefore come from this screen's handling of the product already being owned, not from
        // the value stored earlier.
        val screen = removeAds()
        screen.accountPreferences.edit().putString("accounttype", "free").commit()
        screen.findViewById<android.view.View>(R.id.premium_cardview).performClick()
        AppDriver.run(1)
        assertEquals("premium", accountType(screen))
    }

    /** A purchase still to be acknowledged turns the account premium once Play confirms it. */
    @Test
    fun anAcknowledgedPurchaseTurnsTheAccountPremium() {
        val screen = removeAds()
        // The flag acknowledged false sends this purchase through the acknowledgement step before
        // the account changes.
        BillingClient.setTestPurchase(Purchase("""{"productId":"bible_onetime","purchaseToken":"t","purchaseState":0,"acknowledged":false}""", "sig"))
        screen.findViewById<android.view.View>(R.id.premium_cardview).performClick()
        AppDriver.run(1)
        assertEquals("premium", accountType(screen))
    }

    /**
     * A minimal purchase JSON: product id, token and purchaseState 0, with a fixed signature
     * string.
     */
    private fun purchase(productId: String) =
        BillingClient.setTestPurchase(Purchase("""{"productId":"$productId","purchaseToken":"t","purchaseState":0}""", "sig"))

    /** Ten swipes on BibleWords open the free user's plan sheet. */
    private fun planSheet(words: BibleWords): Dialog {
        val pager = words.viewPager!!
        // Passing false as the second argument turns off smooth scrolling, so each call moves
        // exactly one page. Ten steps count as ten swipes.
        repeat(10) { pager.setCurrentItem(pager.currentItem + 1, false) }
        AppDriver.run(1)
        return ShadowDialog.getLatestDialog()
    }

    /** A free user's sixth favourite opens the cap sheet (see CardsTest). */
    private fun capSheet(words: BibleWords): Dialog {
        val pager = words.findViewById<ViewPager2>(R.id.viewPager)
        // The pager's first child is its RecyclerView, and the holder at the current position is
        // the card on screen.
        val card = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as ItemViewHolder
        BibleDatabaseHelper(words).writableDatabase.apply {
            val id = AppDriver.shownId(pager)
            // Five favourites are set on verses other than the one shown, which makes the card's
            // own favourite the sixth. The shown id is bound as a query parameter.
            execSQL("UPDATE BibleTable SET Fav_Status = 'y' WHERE id IN (SELECT id FROM BibleTable WHERE id <> ? LIMIT 5)", arrayOf(id))
            close()
        }
        // This click makes the sixth favourite, which opens the cap sheet.
        card.playButton.performClick()
        AppDriver.run(1)
        return ShadowDialog.getLatestDialog()
    }

    private fun click(sheet: Dialog, card: Int) {
        sheet.findViewById<View>(card).performClick()
        AppDriver.run(1)
    }

    /** BibleWords' plan sheet shows both prices; a plan left unpaid keeps the account free. */
    @Test
    fun planSheetShowsPricesAndAnUnpaidPlanStaysFree() {
        val words = AppDriver.launch() as BibleWords
        val sheet = planSheet(words)
        val texts = AppDriver.texts(sheet.window!!.decorView)
        assertTrue(texts.toString(), texts.any { "$19.99" in it } && texts.any { "$39.99" in it })
        ShadowToast.reset()
        // No purchase is set, so the starter card's flow ends unpaid. Each screen toasts its own
        // cancel string (user_cancelled here, and purchase_cancelled, purchasecancelled and
        // cancelpurchase elsewhere), so each test compares against the string of the screen under
        // test.
        click(sheet, R.id.starter_card)
        assertEquals(words.getString(R.string.user_cancelled), ShadowToast.getTextOfLatestToast())
        assertEquals("free", words.shareForValues.getString("accounttype", "free"))
    }

    /** Each card of the cap sheet launches its own product: the subscription's flow does not buy the one-time product. */
    @Test
    fun capSheetCardsBuyTheirOwnProduct() {
        val words = AppDriver.launch() as BibleWords
        val sheet = capSheet(words)
        // Only the one-time product is bought. The starter card must therefore still report
        // cancelled, and only the standard card's flow matches the purchase.
        purchase("bible_onetime")
        ShadowToast.reset()
        click(sheet, R.id.starter_card)
        assertEquals(words.getString(R.string.purchase_cancelled), ShadowToast.getTextOfLatestToast())
        assertEquals("free", words.shareForValues.getString("accounttype", "free"))
        click(sheet, R.id.standard_card)
        assertEquals("premium", words.shareForValues.getString("accounttype", "free"))
        assertEquals(BibleWords::class.java.name, shadowOf(words).nextStartedActivity?.component?.className)
    }

    /** A free user's lock sheet on a locked topic: its yearly card's flow left unpaid stays free; with a purchase it turns premium. */
    @Test
    fun lockSheetCardBuysThePlan() {
        val app = RuntimeEnvironment.getApplication()
        val topic = app.getString(R.string.premium_category_16)
        // The topic named by premium_category_16, with AccountStatus free, makes the screen show
        // its lock sheet. The sheet is read after four steps of the driver.
        val screen = AppDriver.start(Intent(app, Showcategories::class.java).putExtra("SelectedName", topic).putExtra("AccountStatus", "free")) as Showcategories
        AppDriver.run(4)
        val sheet = ShadowDialog.getLatestDialog()
        ShadowToast.reset()
        click(sheet, R.id.starter_card)
        assertEquals(screen.getString(R.string.purchasecancelled), ShadowToast.getTextOfLatestToast())
        assertEquals("free", screen.prefs!!.getString("accounttype", "free"))
        // The same sheet is clicked a second time, which shows it stays usable after an unpaid
        // flow.
        purchase("bible_yearlypre")
        click(sheet, R.id.starter_card)
        assertEquals("premium", screen.prefs!!.getString("accounttype", "free"))
        assertEquals(BibleWords::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
