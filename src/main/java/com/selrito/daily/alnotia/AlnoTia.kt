/*
 * Shows the verses saved under the "selected_user" preference in a list over a randomly picked
 * background, read from a database table chosen by the saved language, and wraps that screen with
 * banner ads, interstitial ads and in-app purchase handling. onCreate runs the whole setup in
 * order: it reads preferences and remote config, decides on the banner, builds and runs the verse
 * query, fills the list adapter, scrolls to the saved verse, schedules two delayed actions and
 * hooks up bottom navigation. Moving to another screen goes through navigateTo, either directly or
 * after showInterstitialThenNavigate has started an interstitial load whose callback is handed the
 * target. Billing results arrive in onPurchasesUpdated, which acknowledges new purchases or opens
 * BibleWords for ones already owned.
 */
package com.selrito.daily.alnotia

import app.database.BibleDatabaseHelper
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.purchase.PurchaseCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.alnotia.ui.BannerAdCallback
import app.alnotia.ui.FavoriteListAdapter
import app.alnotia.ui.ItemArrayAdapter
import app.alnotia.ui.AlnoTiaActions
import app.alnotia.ui.AlnoTiaClickListener
import com.google.android.ump.UserMessagingPlatform
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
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
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import util.DebugLog
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.Purchase
import com.selrito.daily.Bible.BibleActivity
import com.selrito.daily.allVerses.AllVersesMain
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.category.Main_Category
import com.selrito.daily.changelanguage.ChangeLanguage
import com.selrito.daily.favourites.FavBibleWord
import com.selrito.daily.notificationalarm.NotificationReminder
import com.selrito.daily.premium.RemoveAds
import com.selrito.daily.privacypolicy.PrivacyPolicy
import com.google.android.gms.ads.AdView
import androidx.appcompat.app.ActionBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentInformation
import com.google.android.gms.ads.MobileAds
import com.google.ads.mediation.admob.AdMobAdapter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import app.ads2.AdLoadCallback
import app.ads2.ScreenConstantReader
import app.consent.ConsentManager
import java.util.ArrayList
import kotlin.random.Random

/**
 * The activity is its own PurchasesUpdatedListener, so any BillingClient built with it as listener
 * reports purchases to onPurchasesUpdated below.
 */
class AlnoTia : AppCompatActivity(), PurchasesUpdatedListener {
    @JvmField var adReady = false
    @JvmField var accountType: String? = ""
    var backgroundLayout: RelativeLayout? = null
    @JvmField var consentStatus: String? = null
    lateinit var adService: ConsentManager
    @JvmField var billingClient: BillingClient? = null
    var titleList: ArrayList<String> = ArrayList()
    var phraseList: ArrayList<String> = ArrayList()
    var versesList: ListView? = null
    var versesAdapter: FavoriteListAdapter? = null
    var selectedChapter:Int?=null
    var selectedVerse:Int?=null
    var selectedLanguage:String?=null
    @JvmField var selectedUser:String?=null


    @JvmField var headerImage: ImageView? = null
    @JvmField var headerText: TextView? = null
    @JvmField var cardOne: MaterialCardView? = null
    @JvmField var labelOne: TextView? = null
    @JvmField var cardTwo: MaterialCardView? = null
    @JvmField var labelTwo: TextView? = null
    @JvmField var tabIconOne: ProductDetails? = null
    @JvmField var tabIconTwo: ProductDetails? = null
    @JvmField var tabIconThree: ProductDetails? = null
    @JvmField var lastTarget: String? = ""
    @JvmField var placeholderText: String? = ""
    @JvmField var pendingQuery: String? = ""
    @JvmField var dialogShown = false
    var remoteConfig : FirebaseRemoteConfig?=null
    @JvmField var pageIndex = 0
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var bannerContainer: FrameLayout? = null
    @JvmField var bannerAdView: AdView? = null
    /**
     * Placeholder until onCreate replaces it with the remote config value "Silver_banner_adid_23".
     */
    var bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID"
    /**
     * Holds the "com.selrito.daily" preferences file, which supplies account type, language,
     * chapter, verse and user for the query.
     */
    @JvmField var prefs: SharedPreferences? = null
    @JvmField val fullscreenAdUnitId = "YOUR_FULLSCREEN_AD_UNIT_ID"

    @JvmField val rewardAdUnitId = "YOUR_REWARDED_AD_UNIT_ID"
    companion object {
        const val INITIAL_STATE = 0

        /**
         * Fills the first N of five stars for a rating N from 1 to 5; every star is reset to empty
         * first, so a reused row never keeps stars from an earlier rating.
         */
        @JvmStatic
        fun setRatingStars(
            rating: Int,
            star1: ImageView, star2: ImageView, star3: ImageView,
            star4: ImageView, star5: ImageView
        ) {
            val empty = 2131231116 // drawable for empty stars
            val filled = 2131230894 // drawable for filled stars

            // Default to all empty
            star1.setImageResource(empty)
            star2.setImageResource(empty)
            star3.setImageResource(empty)
            star4.setImageResource(empty)
            star5.setImageResource(empty)

            // Rating 3 fills stars one to three and leaves four and five empty; 0, negatives and
            // anything above 5 fall to else and stay all empty.
            when (rating) {
                1 -> {
                    star1.setImageResource(filled)
                }
                2 -> {
                    star1.setImageResource(filled)
                    star2.setImageResource(filled)
                }
                3 -> {
                    star1.setImageResource(filled)
                    star2.setImageResource(filled)
                    star3.setImageResource(filled)
                }
                4 -> {
                    star1.setImageResource(filled)
                    star2.setImageResource(filled)
                    star3.setImageResource(filled)
                    star4.setImageResource(filled)
                }
                5 -> {
                    star1.setImageResource(filled)
                    star2.setImageResource(filled)
                    star3.setImageResource(filled)
                    star4.setImageResource(filled)
                    star5.setImageResource(filled)
                }
                else -> {
                    // 0 or invalid: no stars filled
                }
            }
        }
    }

    // Background drawables, one is picked at random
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
    /**
     * Index into backgroundResIds chosen in onCreate; the array holds 65 entries, so valid values
     * run from 0 to 64.
     */
    var backgroundIndex = 0

    /**
     * Only a success code with a non-null list walks the purchases; other codes show a toast, call
     * restartActivity or are just logged.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        // Purchases still pending or in any state other than PURCHASED are skipped without action.
        if (responseCode == 0 && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        // A missing token stops the loop with an exception instead of sending an
                        // acknowledgement with no token.
                        val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
                        // The acknowledgement result goes to a PurchaseCallback built from the
                        // purchase, the number 23 and this activity.
                        billingClient!!.acknowledgePurchase(acknowledgePurchaseParams, PurchaseCallback(purchase, 23, this))
                    } else if (DebugLog.hasProduct(purchase, 0, "bible_yearlypre") ||
                        DebugLog.hasProduct(purchase, 0, "bible_onetime")
                    ) {
                        // Reached only for purchases already acknowledged whose products match one
                        // of the two listed ids; other acknowledged products do nothing.
                        restartActivity()
                    }
                }
            }
        } else if (responseCode == 1) {
            // User canceled
            Toast.makeText(this, getString(2131952017), Toast.LENGTH_SHORT).show()
        } else if (responseCode == 7) {
            // Item already owned
            restartActivity()
        } else {
            Log.d("Purchase", "Other code$responseCode")
        }

    }
    /**
     * The order matters: window features before setContentView, views looked up after it,
     * preferences read before the banner check and the query that depend on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android accepts window feature requests only before content is set, which is why this
        // comes before setContentView.
        requestWindowFeature(1)
        window.setFlags(1024, 1024)
        val actionBar: ActionBar? = supportActionBar
        // Throws if the theme supplies no support action bar, since the value is forced non-null.
        actionBar!!.hide()

        setContentView(com.selrito.daily.R.layout.activity_whole_bible)

        adService = ConsentManager.getInstance(applicationContext)

        val activityHelper: ConsentInformation = UserMessagingPlatform.getConsentInformation(this)

        val readableDatabase = BibleDatabaseHelper(this).readableDatabase
        remoteConfig = FirebaseRemoteConfig.getInstance()

        val chapterNumberTextView = findViewById<TextView>(com.selrito.daily.R.id.chapterNumberTextView)
        val infoTextView = findViewById<TextView>(2131362497)

        versesList = findViewById<View>(com.selrito.daily.R.id.verses_list) as? ListView
        // The list starts with no adapter; one is attached only after the query has filled the
        // verse lists.
        versesList?.setAdapter(null)

        val tabLayout = findViewById<TabLayout>(com.selrito.daily.R.id.tabLayout)
        val viewPager = findViewById<ViewPager>(com.selrito.daily.R.id.viewPager)
        titleList = ArrayList()
        phraseList = ArrayList()

        // Rows read from the database for the list
        val titles: ArrayList<String?> = ArrayList<String?>()
        val phrases: ArrayList<String?> = ArrayList<String?>()
        val storyTitles: ArrayList<String?> = ArrayList<String?>()

        val itemArrayAdapter = ItemArrayAdapter(this, storyTitles)
        val storyTextView = findViewById<TextView>(com.selrito.daily.R.id.n_storyTextView)
        // A TextView only scrolls as a marquee while it is selected, so the story text is put in
        // that state here.
        storyTextView!!.setSelected(true)


        backgroundLayout = findViewById<RelativeLayout>(com.selrito.daily.R.id.backgroundLayout)
        // nextInt(65) yields 0 to 64, matching the 65 drawables in backgroundResIds, so the lookup
        // below stays in bounds.
        val randomIndex = Random.nextInt(65)
        backgroundIndex = randomIndex
        val bgRes = backgroundResIds[backgroundIndex]
        backgroundLayout!!.setBackgroundResource(bgRes)

        // The Mobile Ads SDK is started before the banner below is requested.
        MobileAds.initialize(this, ScreenConstantReader(14))

        val sharedPref = this.getSharedPreferences(
            "consentsdk",
            Context.MODE_PRIVATE
        )
        prefs = this.getSharedPreferences(
            "com.selrito.daily",
            Context.MODE_PRIVATE
        )
        // A missing account type reads as "free", so a fresh install is treated as a free account
        // and may show ads.
        accountType = prefs?.getString("accounttype", "free")
        prefs!!.getString("selected_language", "en")
        // Consent status comes from a separate "consentsdk" preferences file; a missing value
        // reads as an empty string.
        consentStatus = sharedPref.getString("consentstatus", "")
        // A chapter of 0, the default, makes the query below return every chapter for the user
        // instead of one.
        selectedChapter=prefs?.getInt("selected_chapter", 0)
        selectedVerse=prefs?.getInt("selected_verse", 0)
        dialogShown = prefs!!.getBoolean("dialog_shown", false)
        selectedUser=prefs?.getString("selected_user", "1 Chronicles")

        bannerContainer = findViewById<FrameLayout>(com.selrito.daily.R.id.verses_banner_container)
        // Throws if remoteConfig is null, since it is forced non-null; it was set just above in
        // this method.
        bannerAdUnitId = remoteConfig!!.getString("Silver_banner_adid_23")

        // The banner needs all three: a free account, the remote flag "Alnotia_banner_23" set
        // to "on", and a network. Otherwise its container is removed from the layout.
        if (accountType.equals("free", ignoreCase = true) && DebugLog.hasValue(remoteConfig,"Alnotia_banner_23","on") && isNetworkAvailable()) {
            bannerAdView = AdView(this)
            bannerAdView!!.setAdUnitId(bannerAdUnitId)

            bannerContainer!!.removeAllViews()
            bannerContainer!!.addView(bannerAdView)

            // Request ad with consent handling
            val adRequest: AdRequest
            // An empty or "non_personalized" consent status adds the "npa" = "1" extra, asking for
            // non-personalized ads; any other status sends a plain request.
            if (consentStatus.equals("non_personalized", ignoreCase = true) || TextUtils.isEmpty(consentStatus)) {
                val extrasBundle = Bundle()
                extrasBundle.putString("npa", "1")
                adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extrasBundle).build()
            } else {
                adRequest = AdRequest.Builder().build()
            }
            // An AdView needs its size and unit id set before loadAd, so both are in place before
            // the request is made.
            val adSize = this.createAdSize()
            bannerAdView!!.setAdSize(adSize)
            bannerAdView!!.loadAd(adRequest)
            bannerAdView!!.setAdListener(BannerAdCallback(this, 0))
            Log.d("banner","onCreate: ")
        } else  {
            // When any banner condition fails, the container is hidden and takes no layout space.
            bannerContainer!!.visibility = View.GONE
        }

        findViewById<ListView>(com.selrito.daily.R.id.verses_list)!!.setVisibility(View.GONE)

        val sharedPreferencesCheck = this.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
        sharedPreferencesCheck.getString("selected_user", "1 Chronicles")

        // Add search functionality to the search button
        val searchButton = findViewById<ImageButton>(com.selrito.daily.R.id.search_btn)
        searchButton!!.setOnClickListener(AlnoTiaClickListener(this, 0))

        selectedLanguage = prefs?.getString("selected_language", "en")

        // Select the table based on the language
        val tableName = when (selectedLanguage) {
            "cs" -> "BibleTableCs"
            "da" -> "BibleTableDa"
            "nl" -> "BibleTableNl"
            "fi" -> "BibleTableFi"
            "fr" -> "BibleTableFr"
            "de" -> "BibleTableDe"
            "el" -> "BibleTableEl"
            "hu" -> "BibleTableHu"
            "it" -> "BibleTableIt"
            "no" -> "BibleTableNo"
            "pl" -> "BibleTablePl"
            "pt" -> "BibleTablePt"
            "ro" -> "BibleTableRo"
            "ru" -> "BibleTableRu"
            "es" -> "BibleTableEs"
            "sv" -> "BibleTableSv"
            "th" -> "BibleTableTh"
            else -> "BibleTable"  // Default table
        }

// Query the selected chapter, or every chapter of the book
        var cursor: Cursor? = null
        // Doubling single quotes keeps a name such as "Paul's" from ending the SQL string literal:
        // it becomes 'Paul''s'.
        val escapedUser = selectedUser?.replace("'", "''")

        // With chapter 3 saved, only chapter 3's rows are fetched in verse order; with 0, all
        // chapters come back ordered by chapter, then verse.
        val query = if (selectedChapter!! > 0) {
            "SELECT * FROM $tableName WHERE Users='$escapedUser'and ChapterNumber='$selectedChapter'" + "ORDER BY  VerseNumber Asc"
        } else {
            // Fetch all chapters and sort them
            "SELECT * FROM $tableName WHERE Users='$escapedUser' ORDER BY ChapterNumber Asc, VerseNumber Asc"
        }
        Log.d("spanishtitle", "$query--$selectedLanguage")

        // rawQuery gets no bind arguments, so the user and chapter values reach the database only
        // through the text built above.
        cursor = readableDatabase.rawQuery(query, null)
        cursor?.count
        while (cursor!!.moveToNext()) {
            // Column 1 feeds titles and column 2 feeds phrases, so for each row the two lists stay
            // at the same index.
            val verseNumber = cursor.getString(1)
            val phrase = cursor.getString(2)
            titles.add(verseNumber)
            phrases.add(phrase)
            // Log the data retrieved from the Cursor
            Log.d("CursorData", "Title: $verseNumber, Phrase: $phrase")
        }


        cursor.close()

        // Set up the adapter for versesList (if not null)
        if (versesList != null) {
            // The adapter gets the filled titles and phrases plus the activity's titleList and
            // phraseList, which are still empty at this point.
            versesAdapter = FavoriteListAdapter(this,  titles, phrases,titleList,phraseList)
            versesList!!.setAdapter(versesAdapter)

            val share = this.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
            val editor = share.edit()
            // commit writes the current user back to the preferences file at once, on this thread,
            // before the list is shown.
            editor.putString("selected_user", this.selectedUser!!).commit()
            versesAdapter!!.notifyDataSetChanged()
            versesList!!.setVisibility(View.VISIBLE)
        } else {
            Log.e("ListViewError", "ListView (versesList) is null")
        }
        Log.d("DataCheck", "Title List Size: " + titles.size)
        Log.d("DataCheck", "Phrase List Size: " + phrases.size)
        try {
            // A null verse gets past this check, but forcing it on the next line throws and lands
            // in the catch; -1 skips scrolling.
            if (selectedVerse == null || selectedVerse != -1) { // Skip only when no verse (-1) is selected
                // Positions are zero-based, so a saved verse 5 scrolls to row 4; any exception
                // here is caught and only printed.
                versesList!!.smoothScrollToPosition(selectedVerse!!-1) // Scroll to selected verse
                Log.d("smoothscroll", "Scroll to selected verse: " + selectedVerse)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Two AlnoTiaActions run later on this thread's looper: the one built with 0 after 3
        // seconds, the one with 1 after 5 seconds.
        Handler(Looper.getMainLooper()).postDelayed(AlnoTiaActions(this, 0), 3000)
        Handler().postDelayed(AlnoTiaActions(this, 1), 5000)
        val bottomNavigation = findViewById<BottomNavigationView>(com.selrito.daily.R.id.bottom_nav)
        // The Bible item is selected before the listener is attached, so this first selection is
        // not delivered to the listener.
        bottomNavigation.selectedItemId = com.selrito.daily.R.id.menu_bible
        bottomNavigation.setOnNavigationItemSelectedListener(PurchaseCallback(this,22, activityHelper))

    }

    /**
     * Adaptive banner sizes are given in density-independent pixels, so the screen width is
     * converted from pixels first.
     */
    fun createAdSize(): AdSize {
        val display = this.getWindowManager().getDefaultDisplay()
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val adWidthPixels = outMetrics.widthPixels.toFloat()

        val density = outMetrics.density

        // A width of 1080 pixels at density 2.625 gives 1080 / 2.625 = 411.43, truncated to 411.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }


    /**
     * Despite its name, it opens BibleWords through DebugLog.openActivity rather than recreating
     * this activity.
     */
    fun restartActivity() {
        DebugLog.openActivity(this, BibleWords::class.java, 0, 0)
    }


    /**
     * Maps a target string to a screen; "verses" goes through restartActivity, and an unmatched
     * string does nothing.
     */
    fun navigateTo(target: String) {
        when (target) {
            "privacy" -> DebugLog.openActivity(this, PrivacyPolicy::class.java, 0, 0)
            "language" -> DebugLog.openActivity(this, ChangeLanguage::class.java, 0, 0)
            "premium" -> DebugLog.openActivity(this, RemoveAds::class.java, 0, 0)
            "reminder" -> DebugLog.openActivity(this, NotificationReminder::class.java, 0, 0)
            "favorite" -> DebugLog.openActivity(this, FavBibleWord::class.java, 0, 0)
            "verses" -> restartActivity()
            "category" -> DebugLog.openActivity(this, Main_Category::class.java, 0, 0)
            "allverses" -> DebugLog.openActivity(this, AllVersesMain::class.java, 0, 0)
            "alnotia" -> DebugLog.openActivity(this, AlnoTiaTab::class.java, 0, 0)
            "testaments" -> DebugLog.openActivity(this, BibleActivity::class.java, 0, 0)
        }
    }


    /**
     * Uses the activity's base context to reach the connectivity service that the banner check
     * depends on.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // No active network gives false; a network that is connected or still connecting counts as
        // available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    /**
     * The when below maps each target to its own remote config key, but the load further down
     * always uses the "Silver_inter_adid_23" unit.
     */
    fun showInterstitialThenNavigate(target: String) {
        try {

            val interInterstitial=when(target){
                "privacy"->remoteConfig!!.getString("Alnotia_privacy_inter_adid_23")
                "language"->remoteConfig!!.getString("Alnotia_selectlang_inter_adid_23")
                "premium"->remoteConfig!!.getString("Alnotia_premium_inter_adid_23")
                "reminder"->remoteConfig!!.getString("Alnotia_notification_inter_adid_23")
                "favorite"->remoteConfig!!.getString("Alnotia_fav_inter_adid_23")
                "verses"->remoteConfig!!.getString("Alnotia_verses_inter_adid_23")
                "category"->remoteConfig!!.getString("Alnotia_categories_inter_adid_23")
                "allverses"->remoteConfig!!.getString("Alnotia_allverses_inter_adid_23")
                "testaments"->remoteConfig!!.getString("Alnotia_testaments_inter_adid_23")

                else -> null
            }

            // The dialog cannot be cancelled and is handed to AdLoadCallback together with the
            // target.
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage(getString(2131951646))
            progressDialog.setCancelable(false)
            progressDialog.show()

            // The request is built by DebugLog.adRequestFor from the consent status read in
            // onCreate.
            val adRequest = DebugLog.adRequestFor(consentStatus)
            InterstitialAd.load(
                this,
                remoteConfig!!.getString("Silver_inter_adid_23"),
                adRequest,
                AdLoadCallback(14 ,progressDialog,this,target)
            )
        } catch (e: Exception) {
            // If anything in the try throws, such as a null remoteConfig, the user goes straight
            // to the target without an ad.
            navigateTo(target)
        }
    }

    /**
     * The lint rule is suppressed because this override does not call super and replaces the
     * default back handling entirely.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finish()
        val intent = Intent(this, BibleWords::class.java)
        intent.setFlags(603979776)
        startActivity(intent)
        // After BibleWords is started, finishAffinity also closes the activities below this one in
        // the same task.
        finishAffinity()
    }

}
