/*
 * Shows the verses of one category, named by the "SelectedName" intent extra, as a list read from
 * the language-specific table of the verse database, under a random background and an optional
 * banner ad. onCreate does all setup in a fixed order: window flags, preferences, the banner
 * decision, the query into the parallel titles and phrases lists, the adapter, a delayed
 * PremiumLockRunnable and the bottom navigation. Play Billing results arrive through
 * onPurchasesUpdated, which writes "premium" to the "accounttype" preference that onCreate reads
 * when deciding on the banner. Named screen changes go through navigateTo, either directly or
 * after showInterstitialThenOpen tries to load an interstitial.
 */
package com.selrito.daily.allVerses

import androidx.appcompat.app.AppCompatActivity
import app.verses.VerseListAdapter2
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.verses.PremiumLockRunnable
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase
import com.selrito.daily.R
import com.selrito.daily.Bible.BibleActivity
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
import app.consent.ConsentManager
import app.database.BibleDatabaseHelper
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.collect.ChapterState
import com.google.android.gms.ads.interstitial.InterstitialAd
import util.DebugLog
import app.purchase.PurchaseCallback
import java.util.ArrayList
import kotlin.random.Random

class Showcategories : AppCompatActivity(),PurchasesUpdatedListener {

    /**
     * Background resource ids for backgroundLayout; onCreate draws an index with
     * Random.nextInt(65), which yields 0 to 64 and so covers exactly these 65 entries, so adding
     * or removing one means changing that bound too.
     */
    val backgroundResIds = intArrayOf(2131230950, 2131230959, 2131230970, 2131230981, 2131230992, 2131231014, 2131231018, 2131231019,  2131230949, 2131230951, 2131230952, 2131230963, 2131230954, 2131230955, 2131230956, 2131230957, 2131230960, 2131230961, 2131230962, 2131230964, 2131230965, 2131230966, 2131230967, 2131230968, 2131230969, 2131230971, 2131230972, 2131230973, 2131230974, 2131230975, 2131230977, 2131230978, 2131230979, 2131230980, 2131230982, 2131230983, 2131230984, 2131230985, 2131230986, 2131230987, 2131230988, 2131230989, 2131230990, 2131230991, 2131230993, 2131230994, 2131230995, 2131230996, 2131230997, 2131230998, 2131230999, 2131231000, 2131231002, 2131231005, 2131231006, 2131231007, 2131231008, 2131231009, 2131230948, 2131231011, 2131231012, 2131231013, 2131231015, 2131231016, 2131231017)

    /**
     * Index into backgroundResIds of the current background; starts at DEFAULT_INDEX and is
     * replaced in onCreate by the random pick.
     */
    var backgroundIndex: Int = DEFAULT_INDEX
    lateinit var backgroundLayout: RelativeLayout

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Language code read from the "selected_language" preference (default "en"); it picks which
     * verse table onCreate queries.
     */
    var selectedLanguage: String? = null

    lateinit var remoteConfig: FirebaseRemoteConfig
    lateinit var consentManager: ConsentManager
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Holds the "accounttype" preference after onCreate; only a case-insensitive "free" lets the
     * banner be shown.
     */
    var accountType:String=""

    var textView: TextView? = null
    var imageView: ImageView?=null
    @JvmField var billingClient: BillingClient? = null
    @JvmField var selectedProduct: ProductDetails? = null
    @JvmField var yearlyProduct: ProductDetails? = null
    @JvmField var oneTimeProduct: ProductDetails? = null
    @JvmField var cardOne: MaterialCardView? = null
    @JvmField var yearlyPriceView: TextView? = null
    @JvmField var cardTwo: MaterialCardView? = null
    @JvmField var oneTimePriceView: TextView? = null

    lateinit var titleView: TextView
    lateinit var categoryList: ListView
    lateinit var adapter: VerseListAdapter2

    lateinit var adContainer: FrameLayout
    lateinit var adView: AdView
    /**
     * Overwritten in onCreate with the "Silver_banner_adid_23" remote config value before the
     * banner is built.
     */
    var adUnitId: String = "ca-app-pub-0000000000000000/0000000000"

    var prefs: SharedPreferences? = null

    /**
     * titles and phrases are parallel lists: position i of each comes from columns 1 and 2 of the
     * same database row.
     */
    var titles=ArrayList<String>()
    var phrases=ArrayList<String>()
    var verseIds=ArrayList<Int>()
    var verseFlags=ArrayList<Int>()
    /**
     * Read from the "consentstatus" key of the "consentsdk" preferences; an empty, null or
     * "non_personalized" value leads to non-personalized ad requests.
     */
    var consentStatus: String? = null
    @JvmField var yearlyOfferToken: String = ""
    @JvmField var yearlyPrice: String = ""
    val emptyLabel: String = ""
    /**
     * Receives Play Billing purchase results. On OK, each purchase not yet in the PURCHASED state
     * is skipped; an unacknowledged one is acknowledged with PurchaseCallback handling the reply,
     * while an acknowledged one whose product is "bible_yearlypre" or "bible_onetime" (as
     * DebugLog.hasProduct checks) marks the account premium and opens BibleWords.
     * ITEM_ALREADY_OWNED also marks premium and opens BibleWords without looking at the list; a
     * cancel shows a toast and any other code is only logged.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: List<@JvmSuppressWildcards Purchase?>?
    ) {

        val responseCode = billingResult.responseCode

        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (purchase in list) {
                if (purchase!!.purchaseState != Purchase.PurchaseState.PURCHASED)
                    continue

                if (!purchase.isAcknowledged) {
                    val purchaseToken = purchase.purchaseToken
                        ?: throw IllegalArgumentException("Purchase token must be set")
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken).build()
                    billingClient!!.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        PurchaseCallback(purchase, 9, this)
                    )
                } else {
                    // Both products set the same premium flag; a purchase matching neither is
                    // skipped so it does not open BibleWords. openBibleWords runs once for each
                    // matching purchase in the list.
                    if (DebugLog.hasProduct(purchase, 0, "bible_yearlypre")) {
                        prefs?.edit()?.putString("accounttype", "premium")?.apply()
                    } else if (DebugLog.hasProduct(purchase, 0, "bible_onetime")) {
                        prefs?.edit()?.putString("accounttype", "premium")?.apply()
                    } else {
                        continue
                    }
                    openBibleWords()
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, getString(R.string.purchasecancelled), Toast.LENGTH_SHORT).show()
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            prefs?.edit()?.putString("accounttype", "premium")?.apply()
            openBibleWords()
        } else {
            Log.w("Purchase", "Other code: $responseCode")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, as Android rejects window features
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportActionBar!!.hide()
        setContentView(R.layout.activity_showcategories)

        consentManager = ConsentManager.getInstance(applicationContext)
        // This consent information is fetched only to be handed to the navigation listener at the
        // end of onCreate.
        val helper = UserMessagingPlatform.getConsentInformation(this)

        backgroundLayout = findViewById(R.id.backgroundlayout)
        // Each creation picks a fresh background; nothing here restores the previous pick across
        // recreation.
        backgroundIndex = Random.nextInt(65)
        backgroundLayout.setBackgroundResource(backgroundResIds[backgroundIndex])

        remoteConfig = FirebaseRemoteConfig.getInstance()

        val morecategories = findViewById<TextView>(R.id.moretext)
        val subtitle = findViewById<TextView>(2131362497)
        titleView = findViewById(R.id.categorytitle)

        categoryList = findViewById(R.id.categorylist)
        titles = ArrayList()
        phrases = ArrayList()
        verseIds = ArrayList()
        verseFlags = ArrayList()
        adContainer = findViewById(R.id.ad_container) as FrameLayout

        prefs = getSharedPreferences("com.selrito.daily", MODE_PRIVATE)
        // perf reads the same preferences file as prefs; both names are used below for the same
        // data.
        val perf = getSharedPreferences("com.selrito.daily", MODE_PRIVATE)

        accountType = prefs!!.getString("accounttype", "free").toString()
        val languageStatus = perf.getString("language", "default")
        val editor = perf.edit()
        if (editor != null) {
            // Resets "splashstatus" to "notseen" on every creation of this screen.
            val putResult = editor.putString("splashstatus", "notseen")
            putResult?.apply()
        }

        val sharedPreferencesResponses =
            getSharedPreferences("consentsdk", Context.MODE_PRIVATE)

        consentStatus =
            sharedPreferencesResponses.getString("consentstatus", "")

        //background music
        val MusicStatus = perf.getString("musicstatus", "on")

        adUnitId = remoteConfig.getString("Silver_banner_adid_23")
        // The banner needs all three: a free account, the remote flag "Category_banner_23" passing
        // DebugLog.hasValue against "on", and a connected or connecting network. adView is
        // initialized only inside this branch, so it must not be touched when the container is
        // hidden.
        if (accountType.equals("free", ignoreCase = true) && DebugLog.hasValue(remoteConfig, "Category_banner_23", "on") && isNetworkAvailable()) {
            adView = AdView(this)
            adView.adUnitId = adUnitId

            // Clearing the container first keeps a single AdView in it.
            adContainer.removeAllViews()
            adContainer.addView(adView)


            // non-personalized ads when consent is missing or was declined
            val adRequest_1: AdRequest
            // Personalized only when the stored status is non-empty and not "non_personalized".
            // Examples: "personalized" gives a plain request; "" or a missing key gives the "npa"
            // extra; a null status makes equals return false and isEmpty return true, so it also
            // gives "npa".
            if (!consentStatus.equals("non_personalized", ignoreCase = true) && !TextUtils.isEmpty(
                    consentStatus
                )
            )
                adRequest_1 = AdRequest.Builder().build()
            else
                adRequest_1 = AdRequest.Builder().addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                        DebugLog.extrasOf("npa", "1")
                ).build()

            val display = windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            val density = metrics.density
            val adWidthPixels = metrics.widthPixels
            // Converts the screen width to dp for the adaptive size, e.g. 1080 px at density 2.625
            // gives 411.43, truncated to 411.
            val adWidth = (adWidthPixels / density).toInt()

            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

            // The ad size has to be set before loadAd, since AdView will not load without one.
            adView.setAdSize(adSize)
            adView.loadAd(adRequest_1)

            adView.setAdListener(BannerAdListener(4))
            Log.d("banner", "onCreate: ")
        } else {
            adContainer.setVisibility(View.GONE)
        }
        val chapterState = ChapterState()
        // With extras present, a missing "SelectedName" falls back to "Love"; with no extras at
        // all it is null and the !! check below throws, so callers must always pass extras.
        chapterState.selectedName =
            if (intent.extras != null) intent.extras!!.getString("SelectedName", "Love") else null

        // Same fallback rule: "free" when the key is missing, null when there are no extras; it is
        // only passed on to PremiumLockRunnable.
        val accountStatus =
            if (intent.extras != null) intent.extras!!.getString("AccountStatus", "free") else null

        title = chapterState.selectedName as CharSequence?
        titleView.text = title
        // The category name "No" keeps its stored value for the query but shows a localized title
        // instead.
        if (chapterState.selectedName!! == "No")
            titleView.setText(R.string.alloccear)
        // load the verses of the selected category in the chosen language
        selectedLanguage = perf.getString("selected_language", "en")
        val databaseHelper = BibleDatabaseHelper(this)
        val db = databaseHelper.readableDatabase
        val category = chapterState.selectedName as String
        val cursor: Cursor
        // Each listed code maps to a BibleTable table with a matching suffix; "en" and any unknown
        // code fall through to the plain BibleTable. The category is passed as a bound argument,
        // so its text is never spliced into the SQL.
        if (selectedLanguage == "es") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableEs WHERE Category=?",
                arrayOf(category)
            )
            Log.d("tablespan", "spanish data retrived__"+selectedLanguage)
        } else if (selectedLanguage == "pt") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTablePt WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "fr") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableFr WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "it") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableIt WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "ru") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableRu WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "de") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableDe WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "fi") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableFi WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "nl") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableNl WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "da") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableDa WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "el") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableEl WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "sv") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableSv WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "no") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableNo WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "pl") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTablePl WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "cs") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableCs WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "ro") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableRo WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "hu") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableHu WHERE Category=?",
                arrayOf(category)
            )
        } else if (selectedLanguage == "th") {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTableTh WHERE Category=?",
                arrayOf(category)
            )
        } else {
            cursor = db.rawQuery(
                "SELECT * FROM BibleTable WHERE Category=?",
                arrayOf(category)
            )
        }

        // An empty category only shows a toast; the list and adapter are still set up, just empty.
        if (cursor.getCount() == 0) {
            Toast.makeText(this, "No data Found", Toast.LENGTH_SHORT).show()

        }
        var Index = 0
        // SELECT * makes these reads depend on column positions, so columns 1 and 2 must stay the
        // title and text in every language table. Adding at Index always appends, since Index
        // equals the current size.
        while (cursor.moveToNext()) {
            titles.add(Index, cursor.getString(1))
            phrases.add(Index, cursor.getString(2))
            Index++
        }

        adapter = VerseListAdapter2(this,titles,phrases,verseIds,verseFlags)
        categoryList!!.setAdapter(adapter)

        // The cursor can be closed here because its rows are already copied into titles and
        // phrases, which the adapter reads instead.
        cursor.close()

        // PremiumLockRunnable gets the account status, the chapter state and this activity after a
        // 3000 ms delay on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(
            PremiumLockRunnable(accountStatus, chapterState, this),3000)
        val navigation =findViewById<BottomNavigationView>(R.id.bottomnavigation)
        // The categories tab is selected before the listener is attached, so this selection does
        // not trigger a navigation.
        navigation.selectedItemId= (R.id.categories)
        navigation.setOnNavigationItemSelectedListener(
            PurchaseCallback(this, 27, helper))
    }



    fun openCategory() {
        DebugLog.openActivity(this, Main_Category::class.java,0,0)
    }

    fun openBibleWords() {
        DebugLog.openActivity(this, BibleWords:: class.java,0,0)
    }

    /**
     * Maps a target key to the screen it opens; keys not listed here do nothing. "verses" and
     * "category" reuse openBibleWords and openCategory, and every route goes through
     * DebugLog.openActivity with the same 0, 0 arguments.
     */
    fun navigateTo(target: String) {
        if (target == "privacy") {
            DebugLog.openActivity(this, PrivacyPolicy::class.java,0,0)
        } else if (target == "language") {
            DebugLog.openActivity(this, ChangeLanguage::class.java,0,0)
        } else if (target == "premium") {
            DebugLog.openActivity(this, RemoveAds::class.java,0,0)
        } else if (target == "reminder") {
            DebugLog.openActivity(this, NotificationReminder::class.java,0,0)
        }


        else if (target == "favorite") {
            DebugLog.openActivity(this,FavBibleWord ::class.java,0,0)
        }
        else if (target == "verses") {
            openBibleWords()
        } else if (target == "category") {
            openCategory()
        }
        else if (target == "allverses") {
            DebugLog.openActivity(this, AllVersesMain:: class.java,0,0)
        }
        else if (target == "alnotia") {
            DebugLog.openActivity(this, AlnoTia:: class.java,0,0)
        }
        else if (target == "testaments") {
            DebugLog.openActivity(this, BibleActivity::class.java,0,0)
        }
    }
    /**
     * Returns true when there is an active network that is connected or connecting; with no active
     * network activeNetworkInfo is null and the result is false.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = baseContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkInfo = connectivityManager.activeNetworkInfo

        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    // Shows an interstitial ad before opening the target screen; opens it directly if that fails
    fun showInterstitialThenOpen(target: String) {
        try {
            // the per-screen ids are read, but the shared interstitial id is the one loaded below
            when (target) {
                "privacy" -> remoteConfig.getString("Category_privacy_inter_adid_23")
                "language" -> remoteConfig.getString("Category_selectlang_inter_adid_23")
                "premium" -> remoteConfig.getString("Category_premium_inter_adid_23")
                "reminder" -> remoteConfig.getString("Category_notification_inter_adid_23")
                "favorite" -> remoteConfig.getString("Category_fav_inter_adid_23")
                "verses" -> remoteConfig.getString("Category_verses_inter_adid_23")
                "allverses" -> remoteConfig.getString("Category_allverses_inter_adid_23")
                "alnotia" -> remoteConfig.getString("Category_alnotia_inter_adid_23")
                "testaments" -> remoteConfig.getString("Category_testaments_inter_adid_23")
            }

            // The dialog cannot be cancelled, so the user waits until AdLoadCallback, which
            // receives it along with the target, handles the load result.
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage(getString(R.string.interloading))
            progressDialog.setCancelable(false)
            progressDialog.show()

            // The request is built from consentStatus, the same value that decides personalization
            // for the banner.
            val adRequest = DebugLog.adRequestFor(consentStatus)
            InterstitialAd.load(
                this,
                remoteConfig.getString("Silver_inter_adid_23"),
                adRequest, AdLoadCallback(4, progressDialog, this, target)
            )
        } catch (e: Exception) {
            // Any exception while reading config, showing the dialog or starting the load falls
            // back to opening the target without an ad.
            navigateTo(target)
        }
    }
    /**
     * The default back handling runs first, then Main_Category is started, so leaving this screen
     * by back leads to the category screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        openCategory()
        System.currentTimeMillis()
    }
}
