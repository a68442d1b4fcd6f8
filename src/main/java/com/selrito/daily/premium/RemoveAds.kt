/*
 * Runs the premium upgrade screen. It shows a remotely configured adaptive banner only to free,
 * online users, wires the bottom navigation and the plan cards, and opens a Play Billing
 * connection when a network is present. Purchase results come back through onPurchasesUpdated. It
 * acknowledges new purchases, and for owned or already acknowledged products it writes "premium"
 * to the "accounttype" key that onCreate reads, then moves to the verses screen. onCreate must run
 * first, because it assigns remoteConfig and billingClient, which the interstitial and purchase
 * paths later dereference with !!.
 */
package com.selrito.daily.premium

import util.DebugLog
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.purchase.PurchaseCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.ump.UserMessagingPlatform
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.ads2.BillingSetupHandler
import app.ads2.ScreenConstantReader
import app.consent.ConsentManager
import billing.RemoveAdsClickListener
import com.android.billingclient.api.Purchase
import com.selrito.daily.Bible.BibleActivity
import com.selrito.daily.R
import com.selrito.daily.allVerses.AllVersesMain
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.category.Main_Category
import com.selrito.daily.changelanguage.ChangeLanguage
import com.selrito.daily.favourites.FavBibleWord
import com.selrito.daily.notificationalarm.NotificationReminder
import com.selrito.daily.privacypolicy.PrivacyPolicy
import com.selrito.daily.alnotia.AlnoTia
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.google.ads.mediation.admob.AdMobAdapter
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

class RemoveAds : AppCompatActivity(), PurchasesUpdatedListener{
    /**
     * Assigned in onCreate; showInterstitialThenOpen dereferences it with !!, so it depends on
     * onCreate having run.
     */
    var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Built in onCreate only when isNetworkAvailable() is true, so it stays null for a session
     * that started offline; onPurchasesUpdated acknowledges purchases through it.
     */
    @JvmField var billingClient: BillingClient? = null

    var adView: AdView? = null
    /**
     * Overwritten in onCreate by the remote config value "Gold_banner_adid_23" before any AdView
     * is created, so this initial value is never the one loaded.
     */
    var bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000"

    @JvmField var interstitialAd: InterstitialAd? = null
    lateinit var preferences: SharedPreferences

    /**
     * Defaults to "free" when the key is absent, so a fresh install is treated as free and goes
     * through the banner checks.
     */
    var accountType: String? = ""
    /**
     * Opens the same "com.selrito.daily" file as preferences, so the "premium" writes made in
     * onPurchasesUpdated are what later reads of "accounttype" see.
     */
    lateinit var accountPreferences: SharedPreferences

    @JvmField var freeCard: MaterialCardView? = null
    @JvmField var premiumCard: MaterialCardView? = null
    @JvmField var freeCardTitle: TextView? = null
    @JvmField var premiumCardTitle: TextView? = null
    @JvmField var pendingTopic = ""
    @JvmField val blankValue = ""
    @JvmField var pendingVerse = ""
    private var headerText: TextView? = null
    @JvmField var firstListener: ProductDetails? = null
    @JvmField var secondListener: ProductDetails? = null
    @JvmField var thirdListener: ProductDetails? = null
    private var adContainer: FrameLayout? = null
    @JvmField var subscriptionPeriod = "weekly"

    var consentInformation: ConsentManager? = null
    var consentStatus: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestWindowFeature has to come before setContentView, or the platform rejects it; this
        // is why the window setup precedes the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportActionBar!!.hide()
        setContentView(R.layout.activity_remove_ads)
        consentInformation = ConsentManager.getInstance(applicationContext)


        val act = UserMessagingPlatform.getConsentInformation(this)
        remoteConfig = FirebaseRemoteConfig.getInstance()


        // Google Mobile Ads SDK
        MobileAds.initialize(
            this,
            ScreenConstantReader(12)
        )

        accountPreferences = getSharedPreferences("com.selrito.daily", 0)

        //account type
        preferences = getSharedPreferences("com.selrito.daily", 0)
        // A missing consent record reads as an empty string, which the banner request below treats
        // the same as "non_personalized".
        consentStatus = getSharedPreferences("consentsdk", 0).getString("consentstatus", "")
        accountType = preferences.getString("accounttype", "free")


        adContainer = findViewById<View>(R.id.ad_container) as FrameLayout

        // Banner Ads
        val languageselect = preferences.getString("selected_language", "en")
        bannerAdUnitId = remoteConfig!!.getString("Gold_banner_adid_23")


        // Banner only for free accounts, when enabled remotely and online
        if (accountType.equals("free", ignoreCase = true) &&
            DebugLog.hasValue(remoteConfig, "Premium_banner_23", "on") &&
            isNetworkAvailable()
        ) {
            // Create the banner ad view.
            adView = AdView(this)

            adView!!.setAdUnitId(bannerAdUnitId)
            // Clearing first guarantees the container holds just this one new AdView.
            adContainer!!.removeAllViews()
            adContainer!!.addView(adView)

            // Non-personalized ads unless personalized consent was stored
            val adRequest = if (consentStatus.equals("non_personalized", ignoreCase = true) || TextUtils.isEmpty(consentStatus)) {
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, DebugLog.extrasOf("npa", "1")).build()
            } else {
                AdRequest.Builder().build()
            }

            // Determine the screen width (less decorations) to use for the ad width.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels.toFloat()

            // The adaptive size API expects a width in dp, so physical pixels are divided by
            // density. For example, 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
            val adWidth = (adWidthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

            // Set the adaptive ad size on the ad view.
            adView!!.setAdSize(adSize)

            // Load the adaptive banner ad with the request.
            adView!!.loadAd(adRequest)

            // The listener is attached after loadAd has been issued.
            adView!!.setAdListener(BannerAdListener(12))
        } else {
            adContainer!!.visibility = View.GONE
        }
        headerText = findViewById(R.id.premium_content_txt)

        freeCard = findViewById(R.id.free_cardview)
        freeCardTitle = findViewById(R.id.free_content_4title)

        premiumCard = findViewById(R.id.premium_cardview)
        premiumCardTitle = findViewById(R.id.premium_content_title)

        val continuebtn = findViewById<View?>(R.id.continue_btn) as MaterialCardView
        var continuebtn_txt = findViewById<TextView>(R.id.continue_btn_txt) as TextView


        var imgHeight = resources.getDimension(R.dimen.screenHeight65)
        val imgWidth = resources.getDimension(R.dimen.screenWidth95)



        //Bottom Navigation View
        val backpress = findViewById<ImageView>(R.id.back_press)
        backpress.setOnClickListener(
            RemoveAdsClickListener(
                this,
                0
            )
        )

        val bottomNavigation: BottomNavigationView = findViewById(R.id.bottom_navigation)
        // This item is selected before the listener is attached, so the selection marks the
        // current screen without firing navigation.
        bottomNavigation.setSelectedItemId(R.id.removeads_icon)

        // Each item maps to a key understood by openScreen. The remove-ads item returns true
        // without navigating, since this is that screen. An id not listed returns false, so the
        // item is not shown as selected.
        bottomNavigation.setOnNavigationItemSelectedListener(
            BottomNavigationView.OnNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.views_icon -> {
                        openScreen("verses")
                        return@OnNavigationItemSelectedListener true
                    }

                    R.id.Allverses_icon -> {
                        openScreen("allverses")
                        return@OnNavigationItemSelectedListener true
                    }


                    R.id.alnotia_icon -> {
                        openScreen("alnotia")
                        return@OnNavigationItemSelectedListener true
                    }

                    R.id.testaments_icon -> {
                        openScreen("testaments")
                        return@OnNavigationItemSelectedListener true
                    }

                    R.id.categories_icon -> {
                        openScreen("category")
                        return@OnNavigationItemSelectedListener true
                    }


                    R.id.languages -> {
                        openScreen("language")
                        return@OnNavigationItemSelectedListener true
                    }

                    R.id.bookmark_icon -> {
                        openScreen("favorite")
                        return@OnNavigationItemSelectedListener true
                    }

                    R.id.reminders_icon -> {
                        openScreen("reminder")
                        return@OnNavigationItemSelectedListener true
                    }

                    R.id.removeads_icon -> {
                        return@OnNavigationItemSelectedListener true
                    }

                    R.id.privacy_policy -> {
                        openScreen("privacy")
                        return@OnNavigationItemSelectedListener true
                    }
                }
                return@OnNavigationItemSelectedListener false
            }
        )



        // The premium plan starts checked with the blue stroke and the free plan unchecked. Card
        // clicks go to RemoveAdsClickListener with the indices 1 and 2.
        premiumCard!!.isChecked = true
        premiumCard?.setStrokeColor(resources.getColor(R.color.blue50))

        freeCard!!.isChecked = false

        freeCard?.setOnClickListener(RemoveAdsClickListener(this, 1))
        premiumCard?.setOnClickListener(RemoveAdsClickListener(this, 2))



        // This local shadows the preferences field but opens the same file, so accountType gets
        // the same stored value again.
        val preferences = getSharedPreferences("com.selrito.daily", 0)
        accountType = preferences.getString("accounttype", "free")


        if (isNetworkAvailable()) {
            val applicationContext = applicationContext ?: throw IllegalArgumentException("Please provide a valid Context.")
            // Purchase updates are delivered to this activity's onPurchasesUpdated, and the
            // builder needs enablePendingPurchases before build.
            val params = BillingClient.newBuilder(applicationContext).setListener(this).enablePendingPurchases().build()
            billingClient = params

            // The connection is asynchronous; its setup result is handled by BillingSetupHandler,
            // which receives this activity.
            params.startConnection(BillingSetupHandler(this@RemoveAds, 4))
        }


        headerText?.setOnClickListener(
            RemoveAdsClickListener(
                this,
                3
            )
        )

    }


    /**
     * Shared by the "verses" navigation key and by every branch of onPurchasesUpdated that grants
     * premium.
     */
    fun openVerses() {
        DebugLog.openActivity(this, BibleWords::class.java, 0, 0)
    }

    /**
     * A key not listed here matches no branch and does nothing, so a mistyped key fails silently.
     */
    fun openScreen(screen: String) {
        when (screen) {
            "privacy" -> {
                DebugLog.openActivity(this, PrivacyPolicy::class.java, 0, 0)

            }


            "verses" -> {
                openVerses()
            }

            "favorite" -> {
                DebugLog.openActivity(this, FavBibleWord::class.java, 0, 0)

            }

            "reminder" -> {
                DebugLog.openActivity(this, NotificationReminder::class.java, 0, 0)

            }


            "language" -> {
                DebugLog.openActivity(this, ChangeLanguage::class.java, 0, 0)
            }


            "allverses" -> {
                DebugLog.openActivity(this, AllVersesMain::class.java, 0, 0)

            }

            "category" -> {
                DebugLog.openActivity(this, Main_Category::class.java, 0, 0)

            }


            "alnotia" -> {
                DebugLog.openActivity(this, AlnoTia::class.java, 0, 0)

            }

            "testaments" -> {
                DebugLog.openActivity(this, BibleActivity::class.java, 0, 0)

            }

        }
    }

    /**
     * No active network gives null and therefore false; a network that is still connecting already
     * counts as available.
     */
    fun isNetworkAvailable(): Boolean {
        val cm = this@RemoveAds.baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetworkInfo = cm.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Shows a blocking progress dialog, loads an interstitial, and hands the dialog and target
     * screen to AdLoadCallback. Any exception thrown along the way falls through to opening the
     * screen directly, so navigation still happens without an ad.
     */
    fun showInterstitialThenOpen(screen: String) {
        try {
            // Each screen key selects its own remote config entry; a key outside this list yields
            // null.
            val adUnitId: String? = when (screen) {
                "privacy" -> remoteConfig!!.getString("Premium_privacy_inter_adid_23")
                "verses" -> remoteConfig!!.getString("Premium_verses_inter_adid_23")
                "favorite" -> remoteConfig!!.getString("Premium_fav_inter_adid_23")
                "reminder" -> remoteConfig!!.getString("Premium_notification_inter_adid_23")
                "language" -> remoteConfig!!.getString("Premium_selectlang_inter_adid_23")
                "allverses" -> remoteConfig!!.getString("Premium_allverses_inter_adid_23")
                "category" -> remoteConfig!!.getString("Premium_categories_inter_adid_23")
                "alnotia" -> remoteConfig!!.getString("Premium_alnotia_inter_adid_23")
                "testaments" -> remoteConfig!!.getString("Premium_testaments_inter_adid_23")
                else -> null
            }

            // Marked not cancelable so the user cannot dismiss it while the ad loads; the dialog
            // instance is passed on to AdLoadCallback.
            val adLoadingDialog = ProgressDialog(this).apply {
                setMessage(getString(R.string.loading))
                setCancelable(false)
                show()
            }

            val adRequest = DebugLog.adRequestFor(consentStatus)

            InterstitialAd.load(
                this,
                remoteConfig!!.getString("Gold_inter_adid_23"),
                adRequest,
                AdLoadCallback(12, adLoadingDialog, this, screen)
            )
        } catch (e: Exception) {
            // This covers failures such as a null remoteConfig, so the user still reaches the
            // requested screen.
            openScreen(screen)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity closes this activity and those below it in the task, so back leaves the
        // app instead of returning to the previous screen.
        finishAffinity()

    }

    companion object {
        /**
         * Passed as the flag argument to DebugLog.hasProduct when matching purchased products.
         */
        const val NO_FLAGS = 0

    }

    /**
     * Interprets Play Billing results. OK with purchases means acknowledge or grant premium,
     * USER_CANCELED shows a toast, ITEM_ALREADY_OWNED grants premium directly, and anything else
     * is only logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val responseCode = billingResult.responseCode

        // 0 is BillingResponseCode.OK; a null list under OK leads to no action at all.
        if (responseCode == 0 && list != null) {
            for (purchase in list) {
                // 1 is PurchaseState.PURCHASED, so pending purchases are skipped until Play
                // reports them again as purchased.
                if (purchase.purchaseState == 1) {
                    // An unacknowledged purchase is acknowledged, and continue skips granting
                    // premium in this pass; Play refunds purchases left unacknowledged for three
                    // days. PurchaseCallback receives the purchase for the follow-up.
                    if (!purchase.isAcknowledged) {
                        val consumeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
                                purchase.purchaseToken
                                    ?: throw IllegalArgumentException("Purchase token must be set")
                        ).build()
                        billingClient!!.acknowledgePurchase(consumeParams, PurchaseCallback(purchase, 20, this))
                        continue
                    }
                    // Either product grants the same result. For example, an acknowledged purchase
                    // containing "bible_onetime" fails the first check, matches the second, stores
                    // "premium" and opens the verses screen.
                    if (DebugLog.hasProduct(purchase, NO_FLAGS, "bible_yearlypre")) {
                        accountPreferences.edit().putString("accounttype", "premium").apply()
                        openVerses()
                    } else if (DebugLog.hasProduct(purchase, NO_FLAGS, "bible_onetime")) {
                        accountPreferences.edit().putString("accounttype", "premium").apply()
                        openVerses()
                    }
                }
            }
        } else if (responseCode == 1) {
            Toast.makeText(this, getString(R.string.cancelpurchase), Toast.LENGTH_SHORT).show()
        } else if (responseCode == 7) {
            accountPreferences.edit().putString("accounttype", "premium").apply()
            openVerses()
        } else {
            // Every other response code, including errors and service disconnections, is logged
            // without granting premium or notifying the user.
            DebugLog.log("Other code", responseCode, "Purchase")
        }
    }
}
