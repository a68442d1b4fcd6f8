/*
 * Shows the verses stored for one selected name in a full-screen list, over a background picked at
 * random, and reads them from a SQLite table chosen by language. onCreate does all the set-up in a
 * fixed order: window flags before the layout, then preferences, an optional adaptive banner for
 * free accounts, the database query that fills the parallel title and body lists, and finally the
 * bottom navigation. Navigation to other screens goes through navigateToScreen, which
 * showInterstitialAd also falls back to when loading an ad throws. Purchase results arrive through
 * onPurchasesUpdated, which records a premium account in the shared "com.selrito.daily"
 * preferences and then opens BibleWords.
 */
package com.selrito.daily.allVerses

import util.DebugLog
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.purchase.PurchaseCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.ump.UserMessagingPlatform
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.consent.ConsentManager
import app.database.BibleDatabaseHelper
import app.verses.VerseListAdapter
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.android.billingclient.api.Purchase
import com.selrito.daily.Bible.BibleActivity
import com.selrito.daily.R
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.category.Main_Category
import com.selrito.daily.changelanguage.ChangeLanguage
import com.selrito.daily.favourites.FavBibleWord
import com.selrito.daily.notificationalarm.NotificationReminder
import com.selrito.daily.premium.RemoveAds
import com.selrito.daily.privacypolicy.PrivacyPolicy
import com.selrito.daily.alnotia.AlnoTia
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random
import com.google.ads.mediation.admob.AdMobAdapter
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

/**
 * Activity that also acts as the Play Billing PurchasesUpdatedListener, so purchase results reach
 * it through onPurchasesUpdated.
 */
class ShowVerses : AppCompatActivity(), PurchasesUpdatedListener {
    /**
     * Dereferenced with !! when an unacknowledged purchase arrives, so it has to be non-null
     * before such an update is delivered.
     */
    @JvmField var billingClient: BillingClient? = null
    var imageView: ImageView? = null
    var textView: TextView? = null
    @JvmField var productDetails: ProductDetails? = null
    @JvmField var secondaryState: ProductDetails? = null
    @JvmField var tertiaryState: ProductDetails? = null
    var lst: MaterialCardView? = null
    @JvmField var firstCardTitle: TextView? = null
    var lst2: MaterialCardView? = null
    @JvmField var secondCardTitle: TextView? = null
    var versesList: ListView? = null
    var versesAdapter: VerseListAdapter? = null
    /**
     * Titles and bodies are parallel lists: index i in each comes from the same database row.
     */
    var verseTitles = ArrayList<String>()
    var verseBodies = ArrayList<String>()
    /**
     * Passed to the adapter alongside the verse lists; onCreate replaces them with new empty lists
     * and adds nothing to them.
     */
    var verseFavorites = ArrayList<Any>()
    var verseSelections = ArrayList<Any>()
    /**
     * Read in onCreate from "selected_language", with "en" as the default; it decides which Bible
     * table is queried.
     */
    var languageCode: String? = ""
    /**
     * Points at the same preferences file as the local handle read in onCreate; onPurchasesUpdated
     * writes "accounttype" through it, so an update handled while it is still null stores nothing.
     */
    var sharedPreferences: SharedPreferences? = null
    var consentManager: ConsentManager? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Consent choice read from the "consentsdk" preferences; "non_personalized" or an empty or
     * missing value makes ad requests non-personalised.
     */
    var consentStatus: String? = null
    var adContainer: FrameLayout? = null
    var adBanner: AdView? = null
    var rootLayout: RelativeLayout? = null
    /**
     * Index into allverses, chosen once per onCreate; always in 0..64 because Random.nextInt(65)
     * excludes 65.
     */
    var imageNumber: Int = 0
    @JvmField var titleLabel = ""
    @JvmField var subtitleLabel = ""
    val noData = ""
    /**
     * Stays "free" unless a stored "accounttype" says otherwise; only a value equal to "free",
     * ignoring case, gets the banner.
     */
    var accountType: String? = ""
    /**
     * 65 entries, each passed to setBackgroundResource of the root layout; the size must match the
     * bound given to Random.nextInt in onCreate, or the lookup can go out of range or never reach
     * the last entries.
     */
    val allverses = intArrayOf(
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

    /**
     * Branches on the billing response code: 0 (OK) with a purchase list processes each purchase,
     * 1 is a user cancel, 7 (item already owned) grants premium directly, and any other code is
     * only logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<Purchase>?) {
        val result = billingResult.responseCode
        if ((result == 0) && purchaseList != null) {
            for (acc in purchaseList) {
                // Only purchases in the PURCHASED state (1) are handled; pending or unspecified
                // ones are skipped.
                if (acc.purchaseState == 1) {
                    // An unacknowledged purchase is acknowledged first, and this branch does not
                    // grant premium; PurchaseCallback is given the purchase and this activity for
                    // the steps after the acknowledgement.
                    if (!acc.isAcknowledged) {
                        val token = acc.purchaseToken
                            ?: throw IllegalArgumentException("Purchase token must be set")
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(token).build()
                        billingClient!!.acknowledgePurchase(
                            acknowledgePurchaseParams,
                            PurchaseCallback(acc, 8, this)
                        )
                    } else {
                        // An already acknowledged purchase grants premium only when
                        // DebugLog.hasProduct matches one of the two product ids; any other
                        // product reaches continue, so it neither changes the account nor opens
                        // BibleWords.
                        if (DebugLog.hasProduct(acc, 0, "bible_yearlypre")) {
                            sharedPreferences?.edit()?.putString("accounttype", "premium")?.apply()
                        } else if (DebugLog.hasProduct(acc, 0, "bible_onetime")) {
                            sharedPreferences?.edit()?.putString("accounttype", "premium")?.apply()
                        } else {
                            continue
                        }
                        // Runs once per matching purchase, so two matching purchases in one update
                        // open BibleWords twice.
                        openBibleWords()
                    }

                }
            }

        } else if (result == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            val tst: Toast =
                Toast.makeText(this, this.getString(R.string.purchase_cancel), Toast.LENGTH_SHORT)
            tst.show()
        } else if (result == 7) {
            // An already-owned item is treated as premium without checking which product is owned.
            sharedPreferences?.edit()?.putString("accounttype", "premium")?.apply()
            openBibleWords()
        } else {
            // Handle any other error codes.
            DebugLog.log("Other code", result, "Purchase")
        }
    }

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires the title feature to be requested before setContentView adds content,
        // which is why this call comes before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Throws if the theme provides no action bar, because of the !! on supportActionBar.
        supportActionBar!!.hide()
        setContentView(R.layout.activity_show_verses)

        consentManager = ConsentManager.getInstance(applicationContext)
        val setLangContext = UserMessagingPlatform.getConsentInformation(this)

        rootLayout = findViewById<RelativeLayout>(R.id.root_layout)
        this.imageNumber =
            Random.nextInt(65)

        // Gives each visit a different background from allverses; for example, imageNumber 3 uses
        // the fourth entry.
        rootLayout!!.setBackgroundResource(allverses[this.imageNumber])



        // Initialize FirebaseRemoteConfig
        remoteConfig = FirebaseRemoteConfig.getInstance()

        val headerVerses = findViewById<TextView>(R.id.headerVerses)
        val headerLine1 = findViewById<TextView>(R.id.firstHeaderLine)
        val headerLine2 = findViewById<TextView>(R.id.secondHeaderLine)

        versesList = findViewById<View>(R.id.allversesList) as ListView
        verseTitles = ArrayList()
        verseBodies = ArrayList()
        verseFavorites = ArrayList()
        verseSelections = ArrayList()

        var verseIndex: Int = 0
        val prf: SharedPreferences? = getSharedPreferences("com.selrito.daily", MODE_PRIVATE)
        // Read through the local handle prf; sharedPreferences below opens the same file and is
        // kept for the purchase callbacks.
        accountType = prf?.getString("accounttype", "free")
        val languageSelected: String? = prf?.getString("language", "default")
        val app: SharedPreferences.Editor? = prf?.edit()
        // Every visit to this screen resets "splashstatus" to "notseen".
        app?.putString("splashstatus", "notseen")?.apply()
        sharedPreferences = getSharedPreferences("com.selrito.daily", MODE_PRIVATE)
        val consentSharePref: SharedPreferences? = getSharedPreferences("consentsdk", MODE_PRIVATE)
        consentStatus = consentSharePref?.getString("consentstatus", "")
        val musicStatus: String? = prf?.getString("musicstatus", "on")

        adContainer = findViewById(R.id.adContainerView3)
        remoteConfig!!.getString("Silver_banner_adid_23")

        // The banner shows only when all three checks pass: the account type is "free" ignoring
        // case, DebugLog.hasValue finds the remote flag "Allverses_banner23" set to "on", and a
        // network is connected or connecting; otherwise the container is hidden.
        if (accountType.equals("free", true) && DebugLog.hasValue(
                remoteConfig,
                "Allverses_banner23",
                "on"
            ) && isNetworkAvailable()
        ) {
            adBanner = AdView(this)
            adBanner!!.setAdUnitId(remoteConfig!!.getString("Silver_banner_adid_23"))

            // Clearing the container first keeps exactly one banner in it.
            adContainer!!.removeAllViews()
            adContainer!!.addView(adBanner)
            // Create an ad request.
            var adRequest: AdRequest? = null

            // Personalised ads are requested only when a non-empty consent value other than
            // "non_personalized" is stored; the npa extra marks the AdMob request as
            // non-personalised.
            if (consentStatus.equals(
                    "non_personalized",
                    true
                ) || TextUtils.isEmpty(consentStatus)
            ) {
                adRequest = AdRequest.Builder().addNetworkExtrasBundle(
                    AdMobAdapter::class.java, DebugLog.extrasOf("npa", "1")
                ).build()
            } else {
                adRequest = AdRequest.Builder().build()
            }
            val display: Display = windowManager.defaultDisplay

            // Create AdSize instance
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels: Float = outMetrics.widthPixels.toFloat()
            val density: Float = outMetrics.density

            // Adaptive banner sizes take their width in dp: a screen 1080 pixels wide at density
            // 2.75 gives 1080 / 2.75 = 392 dp.
            val adWidth: Int = (widthPixels / density).toInt()

            val adSize: AdSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

            adBanner!!.setAdSize(adSize)
            adBanner!!.loadAd(adRequest)
            adBanner!!.setAdListener(BannerAdListener(3))
            Log.d("banner", "onCreate: ")
        } else {
            adContainer!!.visibility = View.GONE
        }

        val selectedData = intent.extras
        // The name comes from the launching intent's "SelectedName" extra, with "John" when that
        // extra is absent; it stays null only when the intent carries no extras at all.
        var selectedVerseName: String? = selectedData?.getString("SelectedName", "John")

        Log.d("title", "onCreate: " + title)

        val intent = intent.extras
        val accountStatus: String? = if (intent != null) {
            intent.getString("AccountStatus", "free")
        } else {
            null
        }

        languageCode = prf?.getString("selected_language", "en")
        val db = BibleDatabaseHelper(this)
        val databs: SQLiteDatabase? = db.readableDatabase
        val mainQuery: String
        // Each supported language code has its own table with the same query shape; "en", a
        // missing value and any code not listed fall through to BibleTable.
        if (languageCode == "es") {
            // Rows for the selected name come back ordered by chapter and then by verse, so the
            // list follows that order.
            mainQuery = "SELECT * FROM BibleTableEs WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
            DebugLog.log("spanish data retrived__", languageCode, "table")

        } else if (languageCode == "pt") {
            mainQuery =
                "SELECT * FROM BibleTablePt WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "fr") {
            mainQuery =
                "SELECT * FROM BibleTableFr WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "it") {
            mainQuery =
                "SELECT * FROM BibleTableIt WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "ru") {
            mainQuery =
                "SELECT * FROM BibleTableRu WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "de") {
            mainQuery =
                "SELECT * FROM BibleTableDe WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "fi") {
            mainQuery =
                "SELECT * FROM BibleTableFi WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "nl") {
            mainQuery =
                "SELECT * FROM BibleTableNl WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "da") {
            mainQuery =
                "SELECT * FROM BibleTableDa WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "el") {
            mainQuery =
                "SELECT * FROM BibleTableEl WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "sv") {
            mainQuery =
                "SELECT * FROM BibleTableSv WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "no") {
            mainQuery =
                "SELECT * FROM BibleTableNo WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "pl") {
            mainQuery =
                "SELECT * FROM BibleTablePl WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "cs") {
            mainQuery =
                "SELECT * FROM BibleTableCs WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "ro") {
            mainQuery =
                "SELECT * FROM BibleTableRo WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "hu") {
            mainQuery =
                "SELECT * FROM BibleTableHu WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else if (languageCode == "th") {
            mainQuery =
                "SELECT * FROM BibleTableTh WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"
        } else {
            mainQuery =
                "SELECT * FROM BibleTable WHERE Users=? ORDER BY ChapterNumber Asc, VerseNumber Asc"

        }

        Log.d("asce", "${mainQuery}--${languageCode}")

        // The selected name is bound as a parameter; a missing name matches the text "null"
        val newdataAdded: Cursor =
            databs!!.rawQuery(mainQuery, arrayOf(selectedVerseName.toString()))
        newdataAdded.count

        // Column 1 becomes the row title and column 2 the row body; because the lists start empty
        // and verseIndex counts up from 0, each add appends. An empty result leaves the list
        // empty.
        while (newdataAdded.moveToNext()) {
            verseTitles.add(verseIndex, newdataAdded.getString(1))
            verseBodies.add(verseIndex, newdataAdded.getString(2))
            verseIndex++
        }

        versesAdapter = VerseListAdapter(
            this,
            verseTitles,
            verseBodies,
            verseFavorites,
            verseSelections
        )
        versesList!!.setAdapter(versesAdapter)
        // The cursor is closed only after its strings were copied into the lists, so the adapter
        // never reads from it.
        newdataAdded.close()

        Handler(Looper.getMainLooper()).postDelayed({
        }, 3000)

        val bn = findViewById<BottomNavigationView>(R.id.bnw)
        bn.selectedItemId = R.id.nav_verses
        // Returning true keeps the tapped item selected; the verses item does nothing because this
        // screen is already showing. These taps open screens directly, without an interstitial.
        bn.setOnNavigationItemSelectedListener { item ->
            when(item.itemId) {
                R.id.nav_verses -> {
                }
                R.id.nav_alnotia -> navigateToScreen("alnotia")
                R.id.nav_notifications -> navigateToScreen("reminder")
                R.id.nav_testaments -> navigateToScreen("testaments")
            }
            true
        }
    }
    /**
     * Used by the "allverses" key and by the back press.
     */
    fun openAllVerses(){
        DebugLog.openActivity(this, AllVersesMain::class.java, 0, 0)
    }
    fun openBibleWords(){
        DebugLog.openActivity(this, BibleWords::class.java, 0, 0)
    }

    /**
     * Maps a screen key to its activity; a key not listed here, including an empty string, opens
     * nothing. It covers every key that showInterstitialAd accepts, plus "allverses".
     */
    fun navigateToScreen(screen: String) {
        when (screen) {
            "verses" -> openBibleWords()
            "allverses" -> openAllVerses()
            "alnotia" -> {
                DebugLog.openActivity(this, AlnoTia::class.java, 0, 0)
            }
            "testaments" -> {
                DebugLog.openActivity(this, BibleActivity::class.java, 0, 0)
            }
            "category" -> {
                DebugLog.openActivity(this, Main_Category::class.java, 0, 0)
            }
            "privacy" -> {
                DebugLog.openActivity(this, PrivacyPolicy::class.java, 0, 0)
            }
            "favorite" -> {
                DebugLog.openActivity(this, FavBibleWord::class.java, 0, 0)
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
        }
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    /**
     * Shows a loading dialog and starts an interstitial load under the "Silver_inter_adid_23"
     * unit; AdLoadCallback gets the dialog, this activity and the screen key for the steps after
     * loading. If any step here throws, the user goes straight to the screen with no ad.
     */
    fun showInterstitialAd(screen: String) {
        try {
            when (screen) {
                "privacy" -> {
                    remoteConfig!!.getString("Allverses_privacy_inter_adid_23")
                }
                "language" -> {
                    remoteConfig!!.getString("Allverses_selectlang_inter_adid_23")
                }
                "premium" -> {
                    remoteConfig!!.getString("Allverses_premium_inter_adid_23")
                }
                "reminder" -> {
                    remoteConfig!!.getString("Allverses_notification_inter_adid_23")
                }
                "favorite" -> {
                    remoteConfig!!.getString("Allverses_fav_inter_adid_23")
                }
                "verses" -> {
                    remoteConfig!!.getString("Allverses_verses_inter_adid_23")
                }
                "category" -> {
                    remoteConfig!!.getString("Allverses_categories_inter_adid_23")
                }
                "alnotia" -> {
                    remoteConfig!!.getString("Allverses_alnotia_inter_adid_23")
                }
                "testaments" -> {
                    remoteConfig!!.getString("Allverses_testaments_inter_adid_23")
                }
            }
            val progress = ProgressDialog(this)
            progress.setMessage(this.getString(R.string.loadingads))
            progress.setCancelable(false)
            // The user can't dismiss the dialog; AdLoadCallback, which is handed it, holds the
            // only other reference to it.
            progress.show()

               // The consent value read in onCreate is handed to DebugLog.adRequestFor to build
               // the interstitial request.
               val adRequest = DebugLog.adRequestFor(consentStatus)

            // Load interstitial ad
            InterstitialAd.load(
                this,
                remoteConfig!!.getString("Silver_inter_adid_23"),
                adRequest,
                AdLoadCallback(3, progress, this, screen)
            )
        } catch (e: Exception) {
            navigateToScreen(screen)
        }

    }

    /**
     * After the default back handling, AllVersesMain is opened, so leaving this screen with back
     * leads to the all-verses screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        openAllVerses()
        System.currentTimeMillis()
    }


}
