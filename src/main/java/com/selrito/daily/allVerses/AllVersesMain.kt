/*
 * Shows a full-screen grid of the distinct names stored in the Bible table for the chosen
 * language, over a random background, with an optional adaptive banner and a bottom navigation
 * bar. onCreate does all setup in a fixed order: window flags, layout, background, ads SDK,
 * preferences, then the banner, then the database query that fills the grid. The banner appears
 * only for free accounts, when remote config switches it on and a network is up.
 * showInterstitialThenOpen loads an interstitial behind a blocking progress dialog and passes the
 * target type to AdLoadCallback, calling openScreen directly if setup throws. openScreen maps a
 * type string to an activity, and setStarRating is a static helper for star rows.
 */
package com.selrito.daily.allVerses

import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.ads2.ScreenConstantReader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.consent.ConsentManager
import app.database.BibleDatabaseHelper
import com.google.ads.mediation.admob.AdMobAdapter
import util.DebugLog
import app.purchase.PurchaseCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import app.verses.ItemClickListener
import app.verses.RatingPromptRunnable
import app.verses.TitleItem
import app.verses.UserAdapter
import androidx.appcompat.app.AppCompatActivity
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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.database.Cursor
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import kotlin.random.Random

class AllVersesMain : AppCompatActivity() {
    private lateinit var adContainer: FrameLayout
    private lateinit var repository: ConsentManager
    private lateinit var bannerAdView: AdView
    /**
     * Replaced from remote config in onCreate before the banner is created, so this starting value
     * is never used to load an ad.
     */
    private var bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";

    private var consentStatus: String? = null
    var accountType: String? = ""

    lateinit var prefs: SharedPreferences
    lateinit var remoteConfig: FirebaseRemoteConfig

    @JvmField var interstitialAd: InterstitialAd? = null
    var language: String? = ""
    @JvmField var cachedValue: String = ""

    private lateinit var rootLayout: RelativeLayout

    // Background management
    private val backgroundResIds = intArrayOf(
        2131230950, 2131230959, 2131230970, 2131230981, 2131230992, 2131231014, 2131231018,
        2131231019, 2131230949, 2131230951, 2131230952, 2131230963, 2131230954, 2131230955, 2131230956, 2131230957,
        2131230960, 2131230961, 2131230962, 2131230964, 2131230965, 2131230966, 2131230967, 2131230968, 2131230969,
        2131230971, 2131230972, 2131230973, 2131230974, 2131230975, 2131230977, 2131230978, 2131230979, 2131230980,
        2131230982, 2131230983, 2131230984, 2131230985, 2131230986, 2131230987, 2131230988, 2131230989, 2131230990,
        2131230991, 2131230993, 2131230994, 2131230995, 2131230996, 2131230997, 2131230998, 2131230999, 2131231000,
        2131231002, 2131231005, 2131231006, 2131231007, 2131231008, 2131231009, 2131230948, 2131231011, 2131231012,
        2131231013, 2131231015, 2131231016, 2131231017
    )

    /**
     * Holds the index of the background drawn in onCreate; it stays at DEFAULT_INDEX (0) only
     * until that random pick runs.
     */
    private var backgroundIndex = DEFAULT_INDEX
    @JvmField var adLoaded = false
    private lateinit var userGrid: GridView
    @JvmField var dialogShown = false
    @JvmField var pendingIndex: Int = 0

    val books = setOf(
        "John", "Matthew", "Romans", "Acts",
        "Genesis", "Hebrews", "Philippians", "2 Timothy",
        "2 Corinthians", "1 John", "Ephesians", "Isaiah"
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or Android throws; this is why it
        // comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE)


        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Fetch the support action bar
        val actionBar = supportActionBar
        // Hide the action bar
        actionBar!!.hide()
        setContentView(R.layout.activity_random_verse)
        repository = ConsentManager.getInstance(applicationContext)
        val productAnalytics = UserMessagingPlatform.getConsentInformation(this)

        remoteConfig = FirebaseRemoteConfig.getInstance()
        // A TextView only runs a marquee scroll while it is selected; setting isSelected starts it
        // if the layout asks for marquee ellipsizing.
        val randomtextview: TextView = findViewById(2131361873)
        randomtextview.isSelected = true

        rootLayout = findViewById(R.id.rootLayout)

        // Pick a random background
        Random
            .nextInt(65)
            .also { backgroundIndex = it }
            .run { rootLayout.setBackgroundResource(backgroundResIds[this]) }

        MobileAds.initialize(this, ScreenConstantReader(3));

        // Initialize consent
        val consentPrefs = getSharedPreferences("consentsdk", MODE_PRIVATE)
        prefs = getSharedPreferences("com.selrito.daily", MODE_PRIVATE)
        // A missing key defaults to "free", so a fresh install takes the banner path below if the
        // other checks pass.
        accountType = prefs.getString("accounttype", "free")
        language = prefs.getString("selected_language", "en")
        // An empty default here is treated the same as "non_personalized" when the banner request
        // is built.
        consentStatus = consentPrefs.getString("consentstatus", "")

        // Until a rating dialog is put off, "dialog_shown" reads as false.
        dialogShown = prefs.getBoolean("dialog_shown", false)

        // Initialize ads
        adContainer = findViewById(R.id.adContainer)
        bannerAdUnitId = remoteConfig.getString("Silver_banner_adid_23")

        // && short-circuits, so the network check runs only for free accounts whose remote config
        // value passes DebugLog.hasValue with "on"; any failed check hides the container instead.
        if (accountType.equals("free", ignoreCase = true)
            && DebugLog.hasValue(remoteConfig, "Allverses_banner_23","on")
            && isNetworkAvailable()
        ) {
            bannerAdView = AdView(this)
            bannerAdView.setAdUnitId(bannerAdUnitId)
            // Clearing first keeps exactly one banner in the container.
            adContainer.removeAllViews()
            adContainer.addView(bannerAdView)

            // Load banner ad
            val adRequest = if (consentStatus.equals("non_personalized", true) || TextUtils.isEmpty(consentStatus)) {
                val extras = Bundle()
                extras.putString("npa", "1")
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()

            } else {
                AdRequest.Builder().build()

            }
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            // The adaptive banner needs its width in dp: pixel width divided by density,
            // truncated. For example 1080 px at density 2.75 gives 392.7, so 392.
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            val adWidth = (widthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
           bannerAdView.setAdSize(adSize)

            bannerAdView.loadAd(adRequest)
            bannerAdView.setAdListener(BannerAdListener(2))
            Log.d("banner", "onCreate: ")


        } else {
            // GONE also frees the layout space, so no blank strip remains where the banner would
            // be.
            adContainer.setVisibility(View.GONE)
        }

        // Initialize grid and load data
        userGrid = findViewById(R.id.versesGrid)
        val users: ArrayList<String> = ArrayList()
        var countinueex: String = ""
        var cursor: Cursor? = null
        val dbHelper = BibleDatabaseHelper(this)
        val db = dbHelper.readableDatabase

        // The English table is the default; any language code not matched below, "en" included,
        // keeps this query.
        countinueex = "SELECT distinct(Users) FROM BibleTable Order By Users Asc"

        // Only the table name changes between branches; for example "pt" queries BibleTablePt.
        // Each query returns distinct values of the Users column in ascending order.
        if (language == "es") {
            DebugLog.log("spanish data retrived__", language, "tablespan")
            countinueex = "SELECT distinct(Users) FROM BibleTableEs Order By Users Asc"
        } else if (language == "pt") {
            DebugLog.log("pt data retrived__", language, "tablept")
            countinueex = "SELECT distinct(Users) FROM BibleTablePt Order By Users Asc"
        } else if (language == "fr") {
            countinueex = "SELECT distinct(Users) FROM BibleTableFr Order By Users Asc"
        } else if (language == "it") {
            countinueex = "SELECT distinct(Users) FROM BibleTableIt Order By Users Asc"
        } else if (language == "ru") {
            countinueex = "SELECT distinct(Users) FROM BibleTableRu Order By Users Asc"
        } else if (language == "de") {
            countinueex = "SELECT distinct(Users) FROM BibleTableDe Order By Users Asc"
        } else if (language == "fi") {
            countinueex = "SELECT distinct(Users) FROM BibleTableFi Order By Users Asc"
        } else if (language == "nl") {
            countinueex = "SELECT distinct(Users) FROM BibleTableNl Order By Users Asc"
        } else if (language == "da") {
            DebugLog.log("danish data retrived__", language, "tableda")
            countinueex = "SELECT distinct(Users) FROM BibleTableDa Order By Users Asc"
        } else if (language == "el") {
            countinueex = "SELECT distinct(Users) FROM BibleTableEl Order By Users Asc"
        } else if (language == "sv") {
            countinueex = "SELECT distinct(Users) FROM BibleTableSv Order By Users Asc"
        } else if (language == "no") {
            countinueex = "SELECT distinct(Users) FROM BibleTableNo Order By Users Asc"
        } else if (language == "pl") {
            countinueex = "SELECT distinct(Users) FROM BibleTablePl Order By Users Asc"
        } else if (language == "cs") {
            countinueex = "SELECT distinct(Users) FROM BibleTableCs Order By Users Asc"
        } else if (language == "ro") {
            countinueex = "SELECT distinct(Users) FROM BibleTableRo Order By Users Asc"
        } else if (language == "hu") {
            countinueex = "SELECT distinct(Users) FROM BibleTableHu Order By Users Asc"
        } else if (language == "th") {
            countinueex = "SELECT distinct(Users) FROM BibleTableTh Order By Users Asc"
        }
        Log.d("usernames", "returnUsers: $countinueex")
        cursor = db.rawQuery(countinueex, null) // Assign the cursor result to Cursor object
        val myDataset: ArrayList<TitleItem?> = ArrayList()


        // With no rows the screen only shows a toast and sets no adapter or click listener, so the
        // grid stays empty.
        if (cursor.count == 0) {
            Toast.makeText(this, "" + getString(R.string.no_favorites_found), Toast.LENGTH_SHORT)
                .show()
        } else {
            // Null values are skipped, and the adapter and click listener share the same list, so
            // a grid position always maps to the matching myDataset entry.
            while (cursor.moveToNext()) {
                val users = cursor.getString(0);
                DebugLog.log("onCreate: ", users, "userval");
                if (users != null) {
                    myDataset.add(TitleItem().apply { title = users })
                }
            }
            cursor.close()

            val userAdapter = UserAdapter(this, myDataset)
            userGrid.adapter = userAdapter

            userGrid.onItemClickListener =
                ItemClickListener(this, myDataset, 0)
        }

       // Runs RatingPromptRunnable on this thread's looper 5000 ms after setup; a Handler created
       // in onCreate is bound to the main thread.
       Handler().postDelayed(RatingPromptRunnable(this, 0), 5000)

        val bottomNavigationView: BottomNavigationView =
            findViewById(R.id.bottom_navigation_view_usernames)
        val what = R.id.random;
        // The selected item is set before the listener is attached, so this initial selection does
        // not reach PurchaseCallback; only later taps do.
        bottomNavigationView.setSelectedItemId(what)

        // perform item click listener
        bottomNavigationView.setOnNavigationItemSelectedListener(
            PurchaseCallback(
                this,
                6,
                productAnalytics
            )
        )


    }

    // Opens the screen matching the given type
    fun openScreen(type: String) {


        // A type not listed here matches no branch, and the method returns without opening
        // anything.
        when (type) {
            "privacy" -> DebugLog.openActivity(
                this,
                PrivacyPolicy::class.java,
                0,
                0
            )

            "language" -> DebugLog.openActivity(
                this,
                ChangeLanguage::class.java,
                0,
                0
            )

            "premium" -> DebugLog.openActivity(
                this,
                RemoveAds::class.java,
                0,
                0
            )

            "reminder" -> DebugLog.openActivity(
                this,
                NotificationReminder::class.java,
                0,
                0
            )

            "favorite" -> DebugLog.openActivity(
                this,
                FavBibleWord::class.java,
                0,
                0
            )

            "verses" -> DebugLog.openActivity(
                this,
                BibleWords::class.java,
                0,
                0
            )

            "category" -> DebugLog.openActivity(
                this,
                Main_Category::class.java,
                0,
                0
            )

            "alnotia" -> DebugLog.openActivity(
                this,
                AlnoTia::class.java,
                0,
                0
            )

            "testaments" -> DebugLog.openActivity(
                this,
                BibleActivity::class.java,
                0,
                0
            )
        }

    }

    /**
     * activeNetworkInfo is null when there is no default network; a network still connecting
     * counts as available.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Each known type maps to a remote config key, but the unit id loaded is always
     * "Silver_inter_adid_23". The progress dialog cannot be cancelled by the user and is handed to
     * AdLoadCallback along with the type.
     */
    fun showInterstitialThenOpen(type: String) {
        try {
            val key = when (type) {
                "privacy" -> "Allverses_privacy_inter_adid_23"
                "language" -> "Allverses_selectlang_inter_adid_23"
                "premium" -> "Allverses_premium_inter_adid_23"
                "reminder" -> "Allverses_notification_inter_adid_23"
                "favorite" -> "Allverses_fav_inter_adid_23"
                "verses" -> "Allverses_verses_inter_adid_23"
                "category" -> "Allverses_categories_inter_adid_23"
                "alnotia" -> "Allverses_alnotia_inter_adid_23"
                "testaments" -> "Allverses_testaments_inter_adid_23"
                else -> null
            }
            // The per-screen value is read but not used
            key?.let { remoteConfig.getString(it) }

            val pd = ProgressDialog(this).apply {
                setMessage(getString(R.string.loadingads))
                setCancelable(false)
                show()
            }

            val interstitialAdUnitId: String = remoteConfig.getString("Silver_inter_adid_23")
            // The consent status read in onCreate decides the request here too, so this method
            // depends on onCreate having run first.
            val adRequest = DebugLog.adRequestFor(consentStatus)

            InterstitialAd.load(
                this,
                interstitialAdUnitId,
                adRequest, AdLoadCallback(2, pd, this, type)
            )
        } catch (e: Exception) {
            // Any exception thrown while the dialog or request is set up skips the ad and opens
            // the target screen straight away, so navigation still happens.
            openScreen(type)
        }
    }

    override fun onBackPressed() {
        // Both super.onBackPressed and finish are called, so the activity finishes on back press.
        super.onBackPressed()
        finish()
        System.currentTimeMillis()
        Log.d("media", "onBackPressed: ")
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Resets all five stars to the border icon, then fills the first rating stars. For
         * example, 3 fills star1 to star3 and leaves star4 and star5 as borders. Any value outside
         * 1..5, such as 0 or 6, leaves all five as borders.
         */
        @JvmStatic
        fun setStarRating(
            rating: Int,
            star1: ImageView,
            star2: ImageView,
            star3: ImageView,
            star4: ImageView,
            star5: ImageView
        ) {
            // The reset comes first so that a lower rating clears stars filled by an earlier,
            // higher rating on the same views.
            star1.setImageResource(R.drawable.ic_star_border)
            star2.setImageResource(R.drawable.ic_star_border)
            star3.setImageResource(R.drawable.ic_star_border)
            star4.setImageResource(R.drawable.ic_star_border)
            star5.setImageResource(R.drawable.ic_star_border)
            when (rating) {
                1 -> star1.setImageResource(R.drawable.ic_drawable_star)
                2 -> {
                    star1.setImageResource(R.drawable.ic_drawable_star)
                    star2.setImageResource(R.drawable.ic_drawable_star)
                }

                3 -> {
                    star1.setImageResource(R.drawable.ic_drawable_star)
                    star2.setImageResource(R.drawable.ic_drawable_star)
                    star3.setImageResource(R.drawable.ic_drawable_star)
                }

                4 -> {
                    star1.setImageResource(R.drawable.ic_drawable_star)
                    star2.setImageResource(R.drawable.ic_drawable_star)
                    star3.setImageResource(R.drawable.ic_drawable_star)
                    star4.setImageResource(R.drawable.ic_drawable_star)
                }

                5 -> {
                    star1.setImageResource(R.drawable.ic_drawable_star)
                    star2.setImageResource(R.drawable.ic_drawable_star)
                    star3.setImageResource(R.drawable.ic_drawable_star)
                    star4.setImageResource(R.drawable.ic_drawable_star)
                    star5.setImageResource(R.drawable.ic_drawable_star)
                }
            }
        }
    }
}
