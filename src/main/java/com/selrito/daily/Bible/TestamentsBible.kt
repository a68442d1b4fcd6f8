/*
 * Shows the verses of one book, picked by the stored "selected_user" value, in the phone's chosen
 * language, over a random background image. onCreate does the work in order: it reads shared
 * preferences and Firebase Remote Config, may load a banner ad, queries the language's Bible table
 * for that book, and fills a VerseAdapter that shares the bookmark and highlight lists held here.
 * A free account on a listed book is shown a premium subscription sheet after a delay; that sheet
 * builds the BillingClient whose purchase results come back to onPurchasesUpdated. Navigation goes
 * through navigateTo, either directly or after an interstitial load started by showAdThenNavigate.
 */
package com.selrito.daily.Bible

import util.DebugLog
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.purchase.PurchaseCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.ump.UserMessagingPlatform
import androidx.viewpager.widget.ViewPager
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener2
import app.ads2.BillingSetupHandler
import app.ads2.CategoryListAdapter
import app.ads2.TitleListAdapter
import app.ads2.ScreenConstantReader
import app.ads2.SubscriptionClickListener
import app.ads2.SwitchClickListener
import app.ads2.VerseAdapter
import app.consent.ConsentManager
import app.database.BibleDatabaseHelper
import app.alnotia.ui.ItemArrayAdapter
import com.android.billingclient.api.Purchase
import com.selrito.daily.R
import com.selrito.daily.allVerses.AllVersesMain
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.category.Main_Category
import com.selrito.daily.changelanguage.ChangeLanguage
import com.selrito.daily.favourites.FavBibleWord
import com.selrito.daily.notificationalarm.NotificationReminder
import com.selrito.daily.premium.RemoveAds
import com.selrito.daily.privacypolicy.PrivacyPolicy
import com.selrito.daily.alnotia.AlnoTiaTab
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import androidx.appcompat.app.AppCompatActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import kotlin.random.Random
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

/**
 * Implements PurchasesUpdatedListener so that the BillingClient built in showPremiumDialog, which
 * registers this activity as its listener, delivers purchase results to onPurchasesUpdated.
 */
class TestamentsBible : AppCompatActivity(), PurchasesUpdatedListener {

    /**
     * Read from preferences in onCreate with "John" as the default, used as the Users filter of
     * the verse query, then written back to the same preferences.
     */
    var selectedUser: String? = null
    var verseList: ListView? = null
    @JvmField var adContainer: FrameLayout? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    var prefs: SharedPreferences? = null
    @JvmField var consentStatus: String? = null
    /**
     * Starts at defaultIndex and is replaced in onCreate by a random index into backgroundResIds.
     */
    var backgroundIndex = defaultIndex
    var accountType: String? = ""
    var adsManager: ConsentManager? = null
    var remoteConfig: FirebaseRemoteConfig? = null
    var verseAdapter: VerseAdapter? = null
    var backgroundLayout: RelativeLayout? = null
    /**
     * Replaced in onCreate by the Remote Config value "Silver_banner_adid_23" before any banner is
     * built, so this initial value is not used for loading.
     */
    var bannerAdUnitId = "ca-app-pub-0000000000000000/1111111111"
    /**
     * Stays null until showPremiumDialog runs with a network connection, because that is the only
     * place in this class that builds it.
     */
    @JvmField var billingClient: BillingClient? = null
    var closeIcon: ImageView? = null
    /**
     * These dialog views are null until showPremiumDialog inflates the subscription layout; the
     * click listeners it installs get this activity and reach the views through these fields.
     */
    @JvmField var monthlyCard: MaterialCardView? = null
    @JvmField var yearlyCard: MaterialCardView? = null
    var subscribeButtonText: TextView? = null
    @JvmField var yearlyPrice: TextView? = null
    @JvmField var monthlyPrice: TextView? = null
    @JvmField val interstitialAdUnitId = "ca-app-pub-0000000000000000/2222222222"
    @JvmField val nativeAdUnitId = "ca-app-pub-0000000000000000/3333333333"
    @JvmField var bannerAdView: AdView? = null
    @JvmField var selectedProductDetails: ProductDetails? = null
    @JvmField var adHelper: ProductDetails? = null
    @JvmField var adLoader: ProductDetails? = null
    @JvmField var monthlyOfferToken = ""
    @JvmField var pendingQuery = ""
    @JvmField val yearlyOfferToken = ""
    /**
     * Both lists are reset in onCreate and then handed to VerseAdapter, so the adapter and this
     * activity work on the same list objects.
     */
    var bookmarkedItems: ArrayList<Any> = arrayListOf()
    var highlightedItems: ArrayList<Any> = arrayListOf()

    init {
        ViewIdHelper.getInstance().lookup(2131362075)
    }

    /**
     * Holds 65 background resources, eight rows of eight plus one, so a valid index runs from 0 to
     * 64.
     */
    val backgroundResIds = intArrayOf(
        2131230950, 2131230959, 2131230970, 2131230981, 2131230992, 2131231014, 2131231018, 2131231019,
        2131230949, 2131230951, 2131230952, 2131230963, 2131230954, 2131230955, 2131230956, 2131230957,
        2131230960, 2131230961, 2131230962, 2131230964, 2131230965, 2131230966, 2131230967, 2131230968,
        2131230969, 2131230971, 2131230972, 2131230973, 2131230974, 2131230975, 2131230977, 2131230978,
        2131230979, 2131230980, 2131230982, 2131230983, 2131230984, 2131230985, 2131230986, 2131230987,
        2131230988, 2131230989, 2131230990, 2131230991, 2131230993, 2131230994, 2131230995, 2131230996,
        2131230997, 2131230998, 2131230999, 2131231000, 2131231002, 2131231005, 2131231006, 2131231007,
        2131231008, 2131231009, 2131230948, 2131231011, 2131231012, 2131231013, 2131231015, 2131231016,
        2131231017
    )


    @SuppressLint("MissingInflatedId")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Window and action bar changes are made before setContentView so they apply when the
        // layout is first laid out.
        super.onCreate(savedInstanceState)
        requestWindowFeature(1)
        window.setFlags(1024, 1024)
        supportActionBar!!.hide()


        setContentView(R.layout.activity_testaments_bible)

        adsManager = ConsentManager.getInstance(applicationContext)
        val activityHelper = UserMessagingPlatform.getConsentInformation(this)
        val bibleVerses = arrayListOf<String>()
        val db = BibleDatabaseHelper(this)


        val database = db.readableDatabase
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val verseText = findViewById<TextView>(R.id.flipcards)
        val resultText = findViewById<TextView>(R.id.defaulttxt)
        verseList = findViewById<View>(R.id.listverses) as? ListView
        verseList?.adapter = null

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        var verseNumber: ArrayList<Any> = arrayListOf()
        var verseText2: ArrayList<Any> = arrayListOf()
        bookmarkedItems = arrayListOf()
        highlightedItems = arrayListOf()
        val alVerseNumber = ArrayList<String>()
        val alVerseText = ArrayList<String>()
        val alCompleteVerse = ArrayList<String>()
        val adapter = ItemArrayAdapter(this, alCompleteVerse)
        val headerText = findViewById<TextView>(R.id.txtforheading)!!
        headerText.isSelected = true
        backgroundLayout = findViewById(R.id.layout_bg)
        // nextInt(65) returns a value from 0 to 64, which always lands inside the 65 entries; a
        // result of 64 picks the last one.
        backgroundIndex = Random.nextInt(65)
        backgroundLayout!!.setBackgroundResource(backgroundResIds[backgroundIndex])
        MobileAds.initialize(this, ScreenConstantReader(1))
        // Missing values fall back to defaults: "free" for the account type, "en" for the
        // language, an empty consent status and "John" for the book.
        val consentSdkPrefs = getSharedPreferences("consentsdk", 0)
        prefs = getSharedPreferences("com.selrito.daily", 0)
        accountType = prefs?.getString("accounttype", "free")
        val selectedLanguagePrefs = prefs!!.getString("selected_language", "en")
        consentStatus = consentSdkPrefs.getString("consentstatus", "")
        selectedUser = prefs?.getString("selected_user", "John")
        adContainer = findViewById(R.id.fl_adplaceholder)
        bannerAdUnitId = remoteConfig!!.getString("Silver_banner_adid_23")


            // A banner is built only when all three hold: a free account, the Remote Config flag
            // "Alnotia_banner_23" matching "on", and a connected network; otherwise the ad slot is
            // removed from the layout.
            if (accountType.equals("free", ignoreCase = true) && DebugLog.hasValue(remoteConfig, "Alnotia_banner_23", "on") && isNetworkAvailable()) {
                bannerAdView = AdView(this)
                bannerAdView!!.setAdUnitId(bannerAdUnitId)
                adContainer!!.removeAllViews()
                adContainer!!.addView(bannerAdView)
                // A null, empty or "non_personalized" consent status adds the "npa" extra so the
                // request asks for non-personalized ads; any other status sends a plain request.
                val adRequest= if (consentStatus.equals("non_personalized", ignoreCase = true) || consentStatus.isNullOrEmpty()) {
                    AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, DebugLog.extrasOf("npa", "1")).build()
                }else{
                    AdRequest.Builder().build()
                }
                val adSize = getBannerAdSize()
                bannerAdView!!.setAdSize(adSize)
                bannerAdView!!.loadAd(adRequest)
                bannerAdView!!.setAdListener(BannerAdListener2(this, 0))
                Log.d("banner", "onCreate: ")
            } else {
                adContainer!!.visibility = View.GONE
            }

        // The list stays hidden until the query has filled its adapter, and is shown again further
        // down.
        findViewById<ListView>(R.id.listverses)!!.visibility = View.GONE

        // Picks the table by language code; for "fr" and the book "Job" the final SQL is SELECT *
        // FROM BibleTableFr WHERE Users='Job' ORDER BY ChapterNumber Asc, VerseNumber Asc, and a
        // code with no branch, such as "ja", reads BibleTable.
        val queryPrefix = when (selectedLanguagePrefs) {
            "en" -> "SELECT * FROM BibleTable WHERE Users='"
            "fr" -> "SELECT * FROM BibleTableFr WHERE Users='"
            "hu" -> "SELECT * FROM BibleTableHu WHERE Users='"
            "es" -> "SELECT * FROM BibleTableEs WHERE Users='"
            "pt" -> "SELECT * FROM BibleTablePt WHERE Users='"
            "de" -> "SELECT * FROM BibleTableDe WHERE Users='"
            "it" -> "SELECT * FROM BibleTableIt WHERE Users='"
            "pl" -> "SELECT * FROM BibleTablePl WHERE Users='"
            "th" -> "SELECT * FROM BibleTableTh WHERE Users='"
            "fi" -> "SELECT * FROM BibleTableFi WHERE Users='"
            "nl" -> "SELECT * FROM BibleTableNl WHERE Users='"
            "da" -> "SELECT * FROM BibleTableDa WHERE Users='"
            "el" -> "SELECT * FROM BibleTableEl WHERE Users='"
            "ru" -> "SELECT * FROM BibleTableRu WHERE Users='"
            "no" -> "SELECT * FROM BibleTableNo WHERE Users='"
            "sv" -> "SELECT * FROM BibleTableSv WHERE Users='"
            "cs" -> "SELECT * FROM BibleTableCs WHERE Users='"
            "ro" -> "SELECT * FROM BibleTableRo WHERE Users='"
            else -> "SELECT * FROM BibleTable WHERE Users='"
        }
        // Quotes inside the user value are doubled so it stays a single SQL string literal
        val cursor = database.rawQuery(
            queryPrefix + selectedUser?.replace("'", "''") + "'" + " ORDER BY ChapterNumber Asc, VerseNumber Asc",
            null
        )
        cursor.count

        // Column 1 goes to the verse numbers and column 2 to the verse text, one entry each per
        // row, so both lists keep the same length and order; with no matching rows both stay empty
        // and the adapter shows nothing.
        while (cursor.moveToNext()) {
            val firstColumnValue = cursor.getString(1)
            val secondColumnValue = cursor.getString(2)
            alVerseNumber.add(firstColumnValue)
            alVerseText.add(secondColumnValue)
        }
        cursor.close()

        if (verseList != null) {
            verseAdapter = VerseAdapter(this, alVerseNumber, alVerseText, bookmarkedItems, highlightedItems)
            verseList!!.adapter = verseAdapter
            val sharedPrefs = getSharedPreferences("com.selrito.daily", 0)
            // commit writes the value synchronously, so the stored book matches the one shown by
            // the time the adapter is refreshed.
            sharedPrefs.edit().putString("selected_user", selectedUser!!).commit()
            verseAdapter!!.notifyDataSetChanged()
            verseList!!.visibility = View.VISIBLE
        }
        Log.d("testamentsclick", "Selected Name: $selectedUser")
        // As on AlnoTia and Showcategories, only a free account on a locked book (the ones the
        // testament grids mark with a crown) is offered the premium sheet.
        val lockedBooks = TitleListAdapter(this, arrayListOf(), "").freeTitles + CategoryListAdapter(this, arrayListOf(), "").freeTitles
        // The check runs after 3000 ms, not at once, so the sheet appears over the loaded verses
        // and uses the account type as it stands at that time; the book must appear in the
        // combined freeTitles lists of the two adapters.
        Handler(Looper.getMainLooper()).postDelayed({ if (accountType.equals("free", true) && selectedUser in lockedBooks) showPremiumDialog() }, 3000L)


        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The selection is set before the listener is attached so that marking this tab does not
        // itself fire a navigation.
        bottomNavigationView.selectedItemId = R.id.bible

        bottomNavigationView.setOnNavigationItemSelectedListener(

            PurchaseCallback(this, 3, activityHelper)
        )
    }


    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example 1080 px at
     * density 2.75 gives 392.7, truncated to 392 dp.
     */
    fun getBannerAdSize(): AdSize {
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        val adWidth = (widthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    fun openBibleWords() {
        DebugLog.openActivity(this, BibleWords::class.java, 0, 0)
    }

    /**
     * Maps a screen key to the activity it opens; "verses" goes through openBibleWords, and a key
     * with no branch does nothing.
     */
    fun navigateTo(screen: String) {
        when (screen) {
            "privacy" -> {
                DebugLog.openActivity(this, PrivacyPolicy::class.java, 0, 0)
            }

            "language" -> {
                DebugLog.openActivity(this, ChangeLanguage::class.java, 0, 0)
            }

            "premium" -> {
                DebugLog.openActivity(this, RemoveAds::class.java, 0, 0)
            }

            "reminder" -> {
                DebugLog.openActivity(this, NotificationReminder::class.java, 0, 0)
            }

            "favorite" -> {
                DebugLog.openActivity(this, FavBibleWord::class.java, 0, 0)
            }

            "verses" -> {
                openBibleWords()
            }

            "category" -> {
                DebugLog.openActivity(this, Main_Category::class.java, 0, 0)
            }

            "allverses" -> {
                DebugLog.openActivity(this, AllVersesMain::class.java, 0, 0)
            }

            "alnotia" -> {
                DebugLog.openActivity(this, AlnoTiaTab::class.java, 0, 0)
            }

            "testaments" -> {
                DebugLog.openActivity(this, BibleActivity::class.java, 0, 0)
            }
        }
    }

    /**
     * Returns false when there is no active network, because activeNetworkInfo is then null; a
     * network still connecting counts as available.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    /**
     * Shows a blocking progress dialog, then loads an interstitial from the "Silver_inter_adid_23"
     * unit and hands the dialog, this activity and the screen key to AdLoadCallback.
     */
    fun showAdThenNavigate(screen: String) {
        try {
            val adIdKey = when (screen) {
                "premium" -> "Alnotia_premium_inter_adid_23"
                "language" -> "Alnotia_selectlang_inter_adid_23"
                "reminder" -> "Alnotia_notification_inter_adid_23"
                "testaments" -> "Alnotia_testaments_inter_adid_23"
                "favorite" -> "Alnotia_fav_inter_adid_23"
                "verses" -> "Alnotia_verses_inter_adid_23"
                "allverses" -> "Alnotia_allverses_inter_adid_23"
                "category" -> "Alnotia_categories_inter_adid_23"
                "privacy" -> "Alnotia_privacy_inter_adid_23"
                else -> null
            }
            // Screens without a key, including "alnotia", still load the interstitial below.
            if (adIdKey != null) {
                remoteConfig!!.getString(adIdKey)
            }
            // The dialog cannot be cancelled by the user, so it stays up until code outside this
            // method dismisses it.
            val progress = ProgressDialog(this)
            progress.setMessage(getString(R.string.loadingad))
            progress.setCancelable(false)
            progress.show()
            val adRequest = DebugLog.adRequestFor(consentStatus)
            val adUnitId = remoteConfig!!.getString("Silver_inter_adid_23")
            InterstitialAd.load(this, adUnitId, adRequest, AdLoadCallback(1, progress, this, screen))
        } catch (_: Exception) {
            navigateTo(screen)
        }
    }

    /**
     * Handles each purchase report from the billing client by its response code: 0 with a purchase
     * list, 1, 7, and every other code, which is only logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        when {
            responseCode == 0 && purchases != null -> {
                for (purchase in purchases) {
                    // Purchases in any state other than PURCHASED are skipped.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        when (purchase.isAcknowledged) {
                            false -> {
                                // A purchased but unacknowledged item is acknowledged through
                                // PurchaseCallback; an already acknowledged one opens BibleWords
                                // when DebugLog.hasProduct matches "bible_yearlypre" or
                                // "bible_onetime".
                                val purchaseToken = purchase.purchaseToken
                                    ?: throw IllegalArgumentException("Purchase token must be set")
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
                                val billingClient = this.billingClient!!
                                billingClient.acknowledgePurchase(
                                    acknowledgePurchaseParams,
                                    PurchaseCallback(purchase, 4, this)
                                )
                            }

                            else -> {
                                if (DebugLog.hasProduct(purchase, 0, "bible_yearlypre") || DebugLog.hasProduct(
                                        purchase,
                                        0,
                                        "bible_onetime"
                                    )
                                ) {
                                    openBibleWords()
                                }
                            }
                        }
                    }
                }
            }

            // Code 1 only shows the cancelled message and stays on this screen, while code 7 opens
            // BibleWords the same way an acknowledged purchase does.
            responseCode == 1 -> Toast.makeText(this, getString(R.string.purchasecancelled), Toast.LENGTH_SHORT).show()
            responseCode == 7 -> openBibleWords()
            else -> DebugLog.log("Other code", responseCode, "Purchase")
        }
    }

    @SuppressLint("MissingInflatedId")
    fun showPremiumDialog() {
        val dialog = Dialog(this)
        val inflater = this.layoutInflater

        val dialogLayout = inflater.inflate(R.layout.premium_subscription_dialog, null)
        closeIcon = dialogLayout.findViewById(R.id.btn_close)
        monthlyCard = dialogLayout.findViewById(R.id.starter_card)
        yearlyCard = dialogLayout.findViewById(R.id.standard_card)
        subscribeButtonText = dialogLayout.findViewById(R.id.sub_txt)
        monthlyPrice = dialogLayout.findViewById(R.id.mnt_price)
        yearlyPrice = dialogLayout.findViewById(R.id.yearly_price)
        closeIcon?.setOnClickListener(SwitchClickListener(dialog, 0, this))
        subscribeButtonText?.setOnClickListener(SubscriptionClickListener(this, 0))
        // The yearly plan starts checked with an orange stroke and the monthly plan unchecked, so
        // the yearly card is the default choice until the user taps one.
        yearlyCard!!.setChecked(true)
        yearlyCard?.strokeColor = resources.getColor(R.color.orange)
        monthlyCard!!.setChecked(false)
        monthlyCard?.setOnClickListener(SubscriptionClickListener(this, 1))
        yearlyCard?.setOnClickListener(SubscriptionClickListener(this, 2))
        // Without a network no BillingClient is built, so billingClient keeps whatever value it
        // had before this call.
        if (isNetworkAvailable()) {
            val context = applicationContext
            if (context == null) {
                throw IllegalArgumentException("Please provide a valid Context.")
            }
            billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
            billingClient?.startConnection(BillingSetupHandler(this, 0))
        }
        try {
            val displayMetrics = resources.displayMetrics
            val screenHeight = displayMetrics.heightPixels
            // The sheet takes 80 percent of the screen height, for example 2400 px becomes 1920
            // px, and is pinned to the bottom at full width.
            val dialogHeight = (screenHeight * 0.8).toInt()
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
            dialog.window?.setGravity(Gravity.BOTTOM)
            // The sheet cannot be dismissed by back or outside taps; the close icon's
            // SwitchClickListener receives the dialog instead.
            dialog.setCancelable(false)
            dialog.setContentView(dialogLayout)
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Back finishes this activity, starts BibleWords with CLEAR_TOP and SINGLE_TOP, then
     * finishAffinity also finishes the activities below this one in the task that share its
     * affinity.
     */
    override fun onBackPressed() {
        finish()
        val intent = Intent(this@TestamentsBible, BibleWords::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        this.finishAffinity()
    }

    companion object {
        /**
         * Used only as the starting value of backgroundIndex, which points at the first background
         * entry.
         */
        const val defaultIndex = 0
    }
}
