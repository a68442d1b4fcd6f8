package com.selrito.daily

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.premium.RemoveAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private fun removeAds(): RemoveAds {
        AppDriver.freshRemoteConfig()
        val screen = Robolectric.buildActivity(RemoveAds::class.java).setup().visible().get()
        AppDriver.run(1)
        return screen
    }

    private fun accountType(screen: RemoveAds) = screen.accountPreferences.getString("accounttype", "free")

    private fun boughtScreen(card: Int, productId: String): String? {
        val screen = removeAds()
        BillingClient.setTestPurchase(Purchase("""{"productId":"$productId","purchaseToken":"t","purchaseState":0}""", "sig"))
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
        assertTrue(texts.toString(), texts.any { "$19.99" in it } && texts.any { "$39.99" in it })
        for (card in listOf(R.id.free_cardview, R.id.premium_cardview)) {
            ShadowToast.reset()
            screen.findViewById<android.view.View>(card).performClick()
            AppDriver.run(1)
            assertEquals(screen.getString(R.string.cancelpurchase), ShadowToast.getTextOfLatestToast())
        }
        assertEquals("free", accountType(screen))
        screen.findViewById<android.view.View>(R.id.premium_content_txt).performClick()
        val terms = AppDriver.start(shadowOf(screen).nextStartedActivity)
        assertTrue(AppDriver.texts(terms.window.decorView).any { "$19.99" in it })
        terms.findViewById<android.view.View>(R.id.terms_close).performClick()
        assertTrue(terms.isFinishing)
    }

    /** The subscription card buys bible_yearlypre, the one-time card bible_onetime, each with its own params. */
    @Test
    fun aPurchaseTheBillingClientReportsTurnsTheAccountPremium() {
        assertEquals("premium", boughtScreen(R.id.free_cardview, "bible_yearlypre"))
    }

    @Test
    fun theOneTimeCardBuysTheLifetimeProduct() {
        assertEquals("premium", boughtScreen(R.id.premium_cardview, "bible_onetime"))
    }

    /** A purchase still to be acknowledged turns the account premium once Play confirms it. */
    @Test
    fun anAcknowledgedPurchaseTurnsTheAccountPremium() {
        val screen = removeAds()
        BillingClient.setTestPurchase(Purchase("""{"productId":"bible_onetime","purchaseToken":"t","purchaseState":0,"acknowledged":false}""", "sig"))
        screen.findViewById<android.view.View>(R.id.premium_cardview).performClick()
        AppDriver.run(1)
        assertEquals("premium", accountType(screen))
    }

    /** Play's ITEM_ALREADY_OWNED is read as a purchase already made. */
    @Test
    fun anAlreadyOwnedItemTurnsTheAccountPremium() {
        val screen = removeAds()
        screen.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED).build(), null)
        assertEquals("premium", accountType(screen))
    }
}
