/*
 * Runs the main verse screen. onCreate reads the account, consent and language settings from
 * shared preferences and shows an adaptive banner for free accounts. It then loads every row of
 * the chosen language's verse table, in random order, into ten parallel lists and hands them to a
 * ViewPager2 adapter. Other screens open either directly through openScreen or through
 * showInterstitialThenOpen, which loads an interstitial from a Firebase Remote Config unit id and
 * passes the screen name to AdLoadCallback. showRatingDialog builds a two-card dialog and connects
 * a BillingClient whose results arrive in onPurchasesUpdated. That method writes "premium" to the
 * shared preferences and restarts the activity, so onCreate reads the new account type; background
 * music runs between onResume and onPause.
 */
package com.selrito.daily.biblewords

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager2.widget.ViewPager2

import com.android.billingclient.api.Purchase
import com.selrito.daily.Bible.BibleActivity
import com.selrito.daily.R
import com.selrito.daily.allVerses.AllVersesMain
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

import app.ads.CloseDialogListener
import app.ads.DismissDialogListener
import app.ads.ExitClickListener
import app.ads.PageSwipeListener
import app.ads.PlanClickListener
import app.ads.PostRequestTask
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.ads2.BannerAdListener2
import app.ads2.BillingSetupHandler
import app.ads2.ScreenConstantReader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import app.bible.ui.VerseAdapter2
import app.collect.SelectedChapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.consent.ConsentManager
import app.consent.SplashBase
import com.google.ads.mediation.admob.AdMobAdapter
import app.database.BibleDatabaseHelper
import app.help.HelpScreen
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import util.DebugLog
import app.menu.MenuScreen
import app.purchase.PurchaseCallback
import com.google.android.ump.UserMessagingPlatform

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The activity is its own PurchasesUpdatedListener: showRatingDialog passes it to
 * BillingClient.setListener, so every purchase result for that client lands in onPurchasesUpdated
 * below.
 */
class BibleWords : AppCompatActivity(), PurchasesUpdatedListener {
/**
 * Starts empty and is set in onCreate from the "accounttype" preference with default "free";
 * "free" in any case enables both banners, and "premium" is the value every billing path writes.
 */
var accountType = ""
    @JvmField val placeholderText = ""
    /**
     * Opened readable in onCreate and passed to loadVerses, which closes it after reading the
     * rows.
     */
    var database : SQLiteDatabase? = null
    /**
     * appPrefs opens "MyPREFERENCES", which holds the daily record counter; the other two handles
     * both open "com.selrito.daily", so a value written through shareForValues is read back
     * through shared_preferences.
     */
    lateinit var appPrefs : SharedPreferences
    lateinit var shared_preferences : SharedPreferences
    lateinit var shareForValues: SharedPreferences
    
    private var isInterstitialShown = AtomicBoolean(false)
    
    @JvmField var pendingCount:Int = 0
    @JvmField var pendingTitle:String? = ""
    @JvmField var pendingQuery:String? = ""
    @JvmField var viewPager: ViewPager2? = null
    var selectedLanguage: String? = ""

    //Random Data

    lateinit var wordIds : ArrayList<String>
    /**
     * These ten lists are parallel: loadVerses appends one entry per row to each, from columns 0
     * to 9 in order, so position n in every list describes the same verse; VerseAdapter2 receives
     * all ten.
     */
    lateinit var wordTitles : ArrayList<String>
    lateinit var wordMeanings : ArrayList<String>
    lateinit var wordExamples : ArrayList<String>
    lateinit var wordSources : ArrayList<String>
    lateinit var wordTags : ArrayList<String>
    lateinit var wordAuthors : ArrayList<String>
    lateinit var wordShares : ArrayList<String>
    lateinit var wordLikeFlags : ArrayList<Int>
    lateinit var wordRecordIds : ArrayList<Int>

    /**
     * Set in onCreate from "dialogshown" with default true, then replaced in onResume by
     * "dialog_shown" with default false before the rating dialog decision is made.
     */
    @JvmField var dialogShown: Boolean = false
    /**
     * Only guards the not_now_clicked path in onResume; it does not suppress a dialog requested
     * through "dialog_shown".
     */
    @JvmField var resumeDialogBlocked = false

    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var fullscreenAd: InterstitialAd? = null


    lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * showInterstitialThenOpen replaces this with the remote value for the chosen screen; in the
     * shown code it is only logged, while the load itself uses "Gold_inter_adid_23".
     */
    private var highInterstitialAdUnitId: String? = "YOUR_HIGH_INTERSTITIAL_AD_UNIT_ID"
    @JvmField val NormalInterstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    /**
     * Read in onCreate from the "consentsdk" preferences with default "", and used to choose
     * between personalized and npa ad requests.
     */
    @JvmField var consentStatus: String? = null

    //AdMob media
    private var bannerAdUnitId: String? = "YOUR_BANNER_AD_UNIT_ID"
    /**
     * Created in onCreate only when a free account, the remote banner flag and a connection all
     * hold; otherwise the container is collapsed and bannerAdView stays null.
     */
    private var bannerAdView: AdView? = null
    private var adContainer: FrameLayout? = null

//Premium Media
    var closeButton: ImageView? = null
    /**
     * Filled by showRatingDialog from its inflated layout; on each showing, selectedCard starts
     * checked and unselectedCard starts unchecked.
     */
    @JvmField var unselectedCard: MaterialCardView? = null
    @JvmField var unselectedLabel: TextView? = null
    @JvmField var selectedCard: MaterialCardView? = null
    @JvmField var selectedLabel: TextView? = null
    var mainActionView: TextView? = null

    /**
     * Built only by showRatingDialog, and only when a network is available; onPurchasesUpdated
     * dereferences it with !!, which holds because only a client built with this activity as
     * listener calls that method.
     */
    @JvmField var billingClient: BillingClient? = null
    @JvmField var stateFirst: ProductDetails? = null
    @JvmField var stateSecond: ProductDetails? = null
    @JvmField var stateThird: ProductDetails? = null
    
    val x = java.util.ArrayList<String>()
    val y = java.util.ArrayList<String>()

    /**
     * Branches on Billing library response codes: 0 (OK) walks the purchases, 1 (user canceled)
     * shows a toast, 7 (item already owned) grants premium directly, and any other code is only
     * logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        if ((billingResult.responseCode) == 0 && list != null){
            for (purchase in list) {
                // Purchase state 1 is PURCHASED; purchases in any other state are skipped without
                // writing anything.
                if (purchase.purchaseState == 1) {
                    // An unacknowledged purchase is only acknowledged here, and premium is not
                    // written in this branch; PurchaseCallback receives the purchase and this
                    // activity. An acknowledged purchase is checked against the yearly and then
                    // the one-time product.
                    if (!purchase.isAcknowledged) {
                        // requireNotNull throws IllegalArgumentException with this message when
                        // the token is null, and nothing here catches it.
                        val token = requireNotNull(purchase.purchaseToken) { "Purchase token must be set" }
                        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        acknowledgeParams.setPurchaseToken(token)
                        billingClient!!.acknowledgePurchase(acknowledgeParams.build(), PurchaseCallback(purchase, 12, this))
                    }
                    else if (DebugLog.hasProduct(purchase, 0, "bible_yearlypre")){
                        // Written to "com.selrito.daily", the same file onCreate reads
                        // "accounttype" from, so the restarted screen sees "premium" and skips the
                        // free-account banner.
                        shareForValues.edit()?.putString("accounttype", "premium")?.apply()
                        restartActivity()
                    }
                    else if (DebugLog.hasProduct(purchase, 0, "bible_onetime")){
                        shareForValues.edit()?.putString("accounttype", "premium")?.apply()
                        restartActivity()
                    }
                }
            }
        } else if ((billingResult.responseCode) == 1) {
            Toast.makeText(this, getString(R.string.user_cancelled), Toast.LENGTH_SHORT).show()
        } else if ((billingResult.responseCode) == 7) {

            // Already owned means the user holds a product, so premium is granted without looking
            // at the purchase list.
            shareForValues.edit()?.putString("accounttype", "premium")?.apply()
            restartActivity()

        } else {
            DebugLog.log("Other code", billingResult.responseCode, "Purchase")
        }
    }

    /**
     * Replaces the default back behaviour with an exit dialog: leaving goes through
     * ExitClickListener, closing goes through CloseDialogListener, and free accounts also get a
     * banner inside the dialog.
     */
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        // "show" is set only for a free account and means the dialog's banner is loaded; every
        // other account type hides the container.
        var isAdFree = "notshow"
        if (accountType.equals("free", ignoreCase = true)) {
            isAdFree = "show"
        }
        val dialog = Dialog(this@BibleWords)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.alert_style)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.alert_style, null)
        dialog.setContentView(view)
        val layoutParams = WindowManager.LayoutParams()
        val bannerAdContainer: FrameLayout? = dialog.findViewById(2131362050)
        // A failed banner load, including a missing container that makes !! throw, hides the
        // container instead of stopping the dialog from opening.
        try {
            if (isAdFree.equals("show", ignoreCase = true)) {
                loadBannerAd(bannerAdContainer!!)
            } else {
                bannerAdContainer?.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            bannerAdContainer?.visibility = View.INVISIBLE
        }
        // Not cancelable, so back presses and outside taps leave it open; only the two buttons act
        // on it.
        dialog.setCancelable(false)
        val exitButton = dialog.findViewById<Button>(R.id.exit_app)
        exitButton.setOnClickListener(ExitClickListener(this@BibleWords, dialog))
        val cancelButton = dialog.findViewById<TextView>(2131361921)
        cancelButton.setOnClickListener(CloseDialogListener(dialog))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The window attributes are assigned after show(), so the dialog spans the screen width
        // and wraps its content height.
        dialog.show()
        dialog.window!!.attributes = layoutParams
        dialog.window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        Log.d("media", "onBackPressed: ")
    }


    //INIT
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title removal and full-screen flags come before setContentView, because
        // requestWindowFeature must be called before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val flag = WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        supportActionBar!!.hide()
        setContentView(R.layout.activity_bible_verse)
        val consentManager = ConsentManager.getInstance(applicationContext)
        var banCheck = UserMessagingPlatform.getConsentInformation(this)
        try {
            // The SIM country, or the locale country when the SIM reports none, is only logged;
            // any failure in this lookup is ignored.
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val countryCodeValue = tm.simCountryIso
            Log.d("testedrandom s", "--" + countryCodeValue)
            if (countryCodeValue.isEmpty() || countryCodeValue == "") {
                Log.d("testedrandom l", "--" + resources.configuration.locale.country)
            }
        } catch (_: Exception) {
        }
        // Every remote value below comes from getString on this shared instance, which returns an
        // empty string for a key that has no value.
        remoteConfig = FirebaseRemoteConfig.getInstance()
        MobileAds.initialize(
            this, ScreenConstantReader(
                4
            )
        )
        // Both handles open the same file, so the account type written during purchases is the one
        // read on the next line.
        shared_preferences = getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
        shareForValues = getSharedPreferences("com.selrito.daily", MODE_PRIVATE)!!
        accountType = shared_preferences.getString("accounttype", "free").toString()
        dialogShown = shared_preferences.getBoolean("dialogshown", true)
        val langu = shared_preferences.getString("language", "default")
        // Reset to "notseen" on every creation of this screen.
        shared_preferences.edit()?.putString("splashstatus", "notseen")?.apply()
        consentStatus = getSharedPreferences("consentsdk", MODE_PRIVATE).getString(
            "consentstatus",
            ""
        )
        val musicStatus = shared_preferences.getString("musicstatus", "on")
        var pauseCount = shared_preferences.getInt("musicPauseCount", 0)
        val isReviewed = shared_preferences.getBoolean("hasGivenReview", false)

        // pauseCount cycles through 1 to 5: it rises by one on each creation and wraps from 6 back
        // to 1. For example, a stored 5 becomes 6 and then 1, and a stored 0 becomes 1.
        if (++pauseCount == 6) {
            pauseCount = 1
        }


        shared_preferences.edit()?.putInt("musicPauseCount", pauseCount)?.apply()
        //AdMob implementation
        //banner
        bannerAdUnitId = remoteConfig.getString("Gold_banner_adid_23")
        adContainer = findViewById(2131361864)
        // The adaptive banner needs all three conditions: a free account, the remote
        // "Verses_banner_23" value checked through DebugLog.hasValue against "on", and a live
        // connection.
        if (accountType.equals(
                "free", ignoreCase = true
            ) && DebugLog.hasValue(
                remoteConfig,
                "Verses_banner_23",
                "on"
            ) && isNetworkAvailable
        ) {
            val jbann = remoteConfig.getString("Gold_banner_adid_23")
            Log.d("rcbanner", "onCreate1: $jbann------$bannerAdUnitId")
            Log.d(
                "rcbanner",
                "onCreate3: " + remoteConfig.getString("Gold_banner_adid_23") + "------$bannerAdUnitId"
            )
            bannerAdView = AdView(this)
            bannerAdView!!.setAdUnitId(bannerAdUnitId)
            // Clearing the container first keeps exactly one AdView in it.
            adContainer!!.removeAllViews()
            adContainer!!.addView(bannerAdView)

            // Personalized ads only when consent was given; otherwise request non-personalized ads
            val adRequest: AdRequest = if (!consentStatus.equals(
                    "non_personalized",
                    ignoreCase = true
                )
                && !TextUtils.isEmpty(consentStatus)
            ) {
                val extras = AdRequest.Builder()
                extras.build()
            } else {
                // A null or "" status (no choice stored) or "non_personalized" lands here, and the
                // request carries npa=1 in the AdMob adapter extras.
                val extras = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, DebugLog.extrasOf("npa", "1"))
                extras.build()
            }
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            // The adaptive width is in dp: for example, 1080 px wide at density 2.625 gives 1080 /
            // 2.625 = 411.4, truncated to 411.
            val adWidth = (adWidthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth
            )
            @Suppress("deprecation")
            run {

                // The size is set before loadAd, because an AdView must have its size before it
                // can load.
                bannerAdView!!.setAdSize(adSize)
                bannerAdView!!.loadAd(adRequest)
                bannerAdView!!.setAdListener(BannerAdListener(5))
                Log.d(
                    "rcbanner",
                    "onCreate2: " + remoteConfig.getString("Gold_banner_adid_23") + "------" + bannerAdUnitId
                )
            }
        } else {
            // GONE rather than INVISIBLE, so the empty container takes no space in the layout.
            adContainer!!.visibility = View.GONE
        }
        //Arrays(Random)
        wordIds = ArrayList()
        // Fresh empty lists on every creation, so loadVerses starts appending at index 0.
        wordTitles = ArrayList()
        wordMeanings = ArrayList()
        wordExamples = ArrayList()
        wordSources = ArrayList()
        wordTags = ArrayList()
        wordAuthors = ArrayList()
        wordShares = ArrayList()
        wordLikeFlags = ArrayList()
        wordRecordIds = ArrayList()

        val toast_layout = findViewById<RelativeLayout>(R.id.toast_layout)
        // "storeddate" holds the last day seen as yyyy-MM-dd, and "recid" holds a counter that
        // advances once per new day.
        appPrefs = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE)
        val idKEY = appPrefs.getInt("idKEY", 0)
        appPrefs.edit()?.putString("appOpen", "y")?.apply()

        val currentTime = Calendar.getInstance().time
        val stcurrentTime = SimpleDateFormat("yyyy-MM-dd").format(currentTime)


        val storedDate = appPrefs.getString("storeddate", "0")

        // Three cases. On first run the "0" sentinel sets recid to 0. The same day leaves it
        // unchanged. Any other stored day adds exactly 1, however many days passed, so recid 4
        // after a three-day gap becomes 5.
        if (storedDate.equals("0", ignoreCase = false)) {
            appPrefs.edit()?.putInt("recid", 0)?.apply()
            appPrefs.edit()?.putString("storeddate", stcurrentTime)?.apply()
        } else if (storedDate.equals(stcurrentTime, ignoreCase = false)) {
            val storedRecId = appPrefs.getInt("recid", 0)
        } else if (!storedDate.equals(stcurrentTime, ignoreCase = false)) {
            val oldRecId = appPrefs.getInt("recid", 0)
            val newRecId = oldRecId + 1
            appPrefs.edit()?.putInt("recid", newRecId)?.apply()
            appPrefs.edit()?.putString("storeddate", stcurrentTime)?.apply()
        }

        // Defaults to "en"; loadVerses sends any code it does not list to the English table.
        selectedLanguage = shared_preferences.getString("selected_language", "en")
        val dbHelper = BibleDatabaseHelper(this)
        database = dbHelper.readableDatabase
        // Both branches read the local database, so the pager fills even without a connection.
        if (isNetworkAvailable) {
            loadVerses(database!!)
        } else {
            loadVerses(database!!)
        }


        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Home is preselected so the bar matches this screen before the listener is attached.
        bottomNavigationView.selectedItemId = R.id.action_home
        bottomNavigationView.setOnNavigationItemSelectedListener(
            PurchaseCallback(
                this, 11, banCheck
            )
        )

        //Click Tracking
        val storedCount = shared_preferences.getInt("LikeCount", 0)
        // Once the stored like count exceeds nine (10 or more), the stored title is appended to a
        // URL string resource and sent in one PostRequestTask. Title and LikeCount are then
        // cleared so the next batch starts from 0; at 9 nothing is sent.
        val storedTitle = shared_preferences.getString("Title", "No")
        DebugLog.log("onCreate: ", storedCount, "storedcount")
        if (storedCount > 9) {
            val task2 = PostRequestTask()
            task2.requestType = "selectedTitleArr"

                var url = getString( 2131951807 )
                url = DebugLog.concat(url, storedTitle, "")
                val urls = arrayOf(url)
                Log.d("urltenverse", "onCreate: $urls"
            )
                // execute takes varargs, so the one-element array is spread into it.
                task2.execute(*urls)
            
            shared_preferences.edit().putString("Title", "").apply()
            shared_preferences.edit()?.putInt("LikeCount", 0)?.apply()
        }
        //Click Tracking

        viewPager = findViewById(R.id.viewPager)

        // The adapter and page callback are attached only when loadVerses found rows; an empty
        // table leaves the pager without an adapter after the toast.
        if(wordIds.size > 0) {


            val verseAdapter2 = VerseAdapter2(
                this,
                wordIds,
                wordTitles,
                wordMeanings,
                wordExamples,
                wordSources,
                wordTags,
                wordAuthors,
                wordShares,
                wordLikeFlags,
                wordRecordIds
            )
            viewPager?.adapter = verseAdapter2

            val s = SelectedChapter()
            val k = SelectedChapter()
            val l = SelectedChapter()


            viewPager?.registerOnPageChangeCallback(
                PageSwipeListener(
                    l,
                    k,
                    s,
                    this
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Music starts each time the screen returns to the foreground and is stopped again in
        // onPause and onDestroy.
        startBackgroundMusic()
        dialogShown = shared_preferences.getBoolean("dialog_shown", false)
        var not_now_clicked = shared_preferences.getBoolean("dialog_shown", false)
        not_now_clicked = shared_preferences.getBoolean("not_now_clicked", false)

        // Kotlin binds && tighter than ||, so this reads as dialogShown || (not_now_clicked &&
        // !resumeDialogBlocked). A set "dialog_shown" flag therefore shows the dialog even when
        // resumeDialogBlocked is true.
        if (dialogShown || not_now_clicked && !resumeDialogBlocked) {
            // Skipped while finishing or destroyed, because showing a Dialog on a window that is
            // going away throws.
            if (!isFinishing && !isDestroyed) {
                runOnUiThread {
                    showRatingDialog(this)
                }
            }
            // Both flags are cleared after one trigger, so each request produces at most one
            // dialog, even when the show was skipped above.
            shared_preferences.edit().putBoolean("dialog_shown", false).apply()
            shared_preferences.edit().putBoolean("not_now_clicked", false).apply()
        }
    }

    /**
     * Hands this activity's own class to DebugLog.openActivity, the same helper openScreen uses
     * for every other screen, so onCreate runs again with the updated preferences.
     */
    fun restartActivity() {
        DebugLog.openActivity(this, BibleWords::class.java, 0, 0)
    }

    val isNetworkAvailable: Boolean
        get() {
            // Evaluated fresh on every access: true when an active network is connected or
            // connecting, false when there is none.
            val connectivityManager = baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        }


    //Screen Navigation
    fun openScreen(screenName: String) {
            // Accepts the same names as showInterstitialThenOpen; any other name matches no branch
            // and does nothing.
            when {
                screenName == "privacy" -> {
                    DebugLog.openActivity(this, PrivacyPolicy::class.java, 0, 0)
                }

                screenName == "language" -> {
                    DebugLog.openActivity(this, ChangeLanguage::class.java, 0, 0)
                }

                screenName == "premium" -> {
                    DebugLog.openActivity(this, RemoveAds::class.java, 0, 0)
                }

                screenName == "reminder" -> {
                    DebugLog.openActivity(this, NotificationReminder::class.java, 0, 0)
                }

                screenName == "favorite" -> {
                    DebugLog.openActivity(this, FavBibleWord::class.java, 0, 0)
                }

                screenName == "allverses" -> {
                    DebugLog.openActivity(this, AllVersesMain::class.java, 0, 0)
                }

                screenName == "category" -> {
                    DebugLog.openActivity(this, Main_Category::class.java, 0, 0)
                }

                screenName == "alnotia" -> {
                    DebugLog.openActivity(this, AlnoTia::class.java, 0, 0)
                }

                screenName == "testaments" -> {
                    DebugLog.openActivity(this, BibleActivity::class.java, 0, 0)
                }
            }
        }

    //InterAd
    fun showInterstitialThenOpen(screenName: String) {
        // Each screen name picks its own remote key. An unknown name gives null and leaves
        // highInterstitialAdUnitId unchanged, but the progress dialog and the load still run.
        try {
            val interstitialAdUnitIdKey: String?
            when (screenName) {
                "privacy" -> interstitialAdUnitIdKey = "Verses_privacy_inter_adid_23"
                "language" -> interstitialAdUnitIdKey = "Verses_selectlang_inter_adid_23"
                "premium" -> interstitialAdUnitIdKey = "Verses_premium_inter_adid_23"
                "reminder" -> interstitialAdUnitIdKey = "Verses_notification_inter_adid_23"
                "favorite" -> interstitialAdUnitIdKey = "Verses_fav_inter_adid_23"
                "allverses" -> interstitialAdUnitIdKey = "Verses_allverses_inter_adid_23"
                "category" -> interstitialAdUnitIdKey = "Verses_categories_inter_adid_23"
                "alnotia" -> interstitialAdUnitIdKey = "Verses_alnotia_inter_adid_23"
                "testaments" -> interstitialAdUnitIdKey = "Verses_testaments_inter_adid_23"
                else -> interstitialAdUnitIdKey = null
            }

            if (interstitialAdUnitIdKey != null) {
                val jstrFullEnable = remoteConfig.getString(interstitialAdUnitIdKey)
                highInterstitialAdUnitId = jstrFullEnable
            }
            Log.d("strhigh", "loadAdandshowHighInter: $highInterstitialAdUnitId")
            // A non-cancelable progress dialog is shown before the load and handed to
            // AdLoadCallback together with the screen name.
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage(getString(R.string.loading_message))
            progressDialog.setCancelable(false)
            progressDialog.show()
            val adRequest = DebugLog.adRequestFor(consentStatus)

            InterstitialAd.load(
                this,
                remoteConfig.getString("Gold_inter_adid_23"),
                adRequest,
                AdLoadCallback(5, progressDialog, this, screenName)
            )
        } catch (e: Exception) {
            // Any exception before the load call returns skips the ad and opens the screen
            // directly.
            openScreen(screenName)
        }
    }

    /**
     * Called only by the exit dialog. It uses the fixed BANNER size and the remote key
     * "banneradid", unlike the adaptive banner built in onCreate.
     */
    fun loadBannerAd(bannerAdContainer: FrameLayout) {
        val adView = AdView(this@BibleWords)
        adView.setAdUnitId(remoteConfig.getString("banneradid"))
        bannerAdContainer.removeAllViews()
        bannerAdContainer.addView(adView)
        val adSize = AdSize.BANNER
        adView.setAdSize(adSize)
        val extras2 = AdRequest.Builder()
        val adRequest = extras2.build()
        adView.loadAd(adRequest)
        @Suppress("deprecation")
        adView.setAdListener(BannerAdListener2(this, 2))
    }

    /**
     * Chooses the table from selectedLanguage, switches the app locale to that language and
     * appends every row, in random order, to the parallel lists.
     */
    fun loadVerses(database: SQLiteDatabase) {
        // Null, "en" and any code not listed take the else branch, which sets the English locale
        // and reads BibleTable.
        val query: String = when {
            selectedLanguage == "es" -> {
                setAppLocale(this@BibleWords, "es")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableES Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableES Order BY RANDOM() "
            }

            selectedLanguage == "pt" -> {
                setAppLocale(this@BibleWords, "pt")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTablePT Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTablePT Order BY RANDOM() "
            }

            selectedLanguage == "fr" -> {
                setAppLocale(this@BibleWords, "fr")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableFR Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableFR Order BY RANDOM() "
            }

            selectedLanguage == "it" -> {
                setAppLocale(this@BibleWords, "it")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableIT Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableIT Order BY RANDOM() "
            }

            selectedLanguage == "ru" -> {
                setAppLocale(this@BibleWords, "ru")
                val russianQuery = if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableRU Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableRU Order BY RANDOM() "
                Log.d("table", "russian data retrived")
                russianQuery
            }

            selectedLanguage == "de" -> {
                setAppLocale(this@BibleWords, "de")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableDE Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableDE Order BY RANDOM() "
            }

            selectedLanguage == "fi" -> {
                setAppLocale(this@BibleWords, "fi")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableFI Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableFI Order BY RANDOM() "
            }

            selectedLanguage == "nl" -> {
                setAppLocale(this@BibleWords, "nl")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableNL Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableNL Order BY RANDOM() "
            }

            selectedLanguage == "da" -> {
                setAppLocale(this@BibleWords, "da")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableDA Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableDA Order BY RANDOM() "
            }

            selectedLanguage == "el" -> {
                setAppLocale(this@BibleWords, "el")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableEL Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableEL Order BY RANDOM() "
            }

            selectedLanguage == "sv" -> {
                setAppLocale(this@BibleWords, "sv")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableSV Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableSV Order BY RANDOM() "
            }

            selectedLanguage == "no" -> {
                setAppLocale(this@BibleWords, "no")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableNO Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableNO Order BY RANDOM() "
            }

            selectedLanguage == "pl" -> {
                setAppLocale(this@BibleWords, "pl")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTablePL Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTablePL Order BY RANDOM() "
            }

            selectedLanguage == "cs" -> {
                setAppLocale(this@BibleWords, "cs")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableCS Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableCS Order BY RANDOM() "
            }

            selectedLanguage == "ro" -> {
                setAppLocale(this@BibleWords, "ro")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableRO Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableRO Order BY RANDOM() "
            }

            selectedLanguage == "hu" -> {
                setAppLocale(this@BibleWords, "hu")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableHU Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableHU Order BY RANDOM() "
            }

            selectedLanguage == "th" -> {
                setAppLocale(this@BibleWords, "th")
                if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTableTH Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTableTH Order BY RANDOM() "
            }

            else -> {
                setAppLocale(this@BibleWords, "en")
                val englishQuery = if (accountType.equals("premium", ignoreCase = true))
                    " SELECT * FROM BibleTable Order BY RANDOM()  "
                else
                    " SELECT * FROM BibleTable Order BY RANDOM() "
                Log.d("engdatataaa", "onCreate: $englishQuery")
                englishQuery
            }
        }

        val cursor = database.rawQuery(query, null)
        // An empty result only shows a toast; the lists stay empty, and onCreate then skips the
        // adapter.
        if (cursor.count == 0) {
            Toast.makeText(this@BibleWords, "" + getString(2131951964), Toast.LENGTH_SHORT).show()
        }
        if (cursor.count > 0) {
            // i starts at -1 and is pre-incremented in the first add, so row n goes to index n in
            // all ten lists. Each add at index i appends, because every list holds exactly i
            // entries at that point.
            var i = -1
            try {
                while (cursor.moveToNext()) {
                    wordIds.add(++i, cursor.getString(0))
                    wordTitles.add(i, cursor.getString(1))
                    wordMeanings.add(i, cursor.getString(2))
                    wordExamples.add(i, cursor.getString(3))
                    wordSources.add(i, cursor.getString(4))
                    wordTags.add(i, cursor.getString(5))
                    wordAuthors.add(i, cursor.getString(6))
                    wordShares.add(i, cursor.getString(7))
                    wordLikeFlags.add(i, cursor.getInt(8))
                    wordRecordIds.add(i, cursor.getInt(9))
                }
                // This closes the connection opened in onCreate, so the same database object
                // cannot run another query after this call.
                cursor.close()
                database.close()
            } catch (e: Exception) {
                // The exception is printed and the method returns normally; rows added before the
                // failure stay in the lists.
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets both the JVM default locale and this context's resource configuration, so getString
     * calls made afterwards, such as the empty-table toast, use the chosen language.
     */
    fun setAppLocale(context: Context, languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)

        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.createConfigurationContext(configuration)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bottom_nav, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The music service is stopped in onDestroy as well as onPause.
        stopBackgroundMusic()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item starts its screen with overridePendingTransition(0, 0) so no animation
        // plays; action_home is consumed without navigating because this is the home screen.
        if (item.itemId == 2131362105) {
            val intent = Intent(applicationContext, BibleWords::class.java)
            startActivity(intent)
            overridePendingTransition(0, 0)
            return true
        } else if (item.itemId == R.id.action_home) {
            return true
        } else if (item.itemId == R.id.action_fav) {
            val intent = Intent(applicationContext, FavBibleWord::class.java)
            startActivity(intent)
            overridePendingTransition(0, 0)
            return true
        } else if (item.itemId == 2131362352) {
            val intent = Intent(applicationContext, HelpScreen::class.java)
            startActivity(intent)
            overridePendingTransition(0, 0)
            return true
        } else if (item.itemId == 2131361900) {
            val intent = Intent(applicationContext, MenuScreen::class.java)
            startActivity(intent)
            overridePendingTransition(0, 0)
            return true
        } else if (item.itemId == 2131362270) {
            // This last branch starts the reminder screen and then returns the result of super
            // rather than true.
            startActivity(Intent(applicationContext, NotificationReminder::class.java))
            overridePendingTransition(0, 0)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        stopBackgroundMusic()
    }

    fun startBackgroundMusic() {
        try {
            // Exceptions from startService are swallowed, so a refused start leaves the screen
            // silent without crashing.
            startService(Intent(this, BackgroundSoundService::class.java))
        } catch (ignored: Exception) {
        }
    }

    fun stopBackgroundMusic() {
        try {
            stopService(Intent(this, BackgroundSoundService::class.java))
        } catch (ignored: Exception) {
        }
    }

    companion object {
        /**
         * Builds the dialog_rate_then_open dialog at 80% of the screen height along the bottom
         * edge. When online, it also connects a new BillingClient whose listener is the activity.
         */
        @JvmStatic fun showRatingDialog(activity: BibleWords) {
            val dialog = Dialog(activity)

            val inflater = activity.layoutInflater
            val view = inflater.inflate(
                R.layout.dialog_rate_then_open,
                null
            )

            // Find views in that layout
            activity.closeButton = view.findViewById(2131362124)
            activity.unselectedCard = view.findViewById(2131362211)
            activity.selectedCard = view.findViewById(2131362543)
            activity.mainActionView = view.findViewById(2131362520)

            activity.unselectedLabel = view.findViewById(2131362499)
            activity.selectedLabel = view.findViewById(2131362501)

            // closeButton gets DismissDialogListener; the plan listeners get codes 0, 1 and 2 for
            // the main action and the two cards.
            activity.closeButton?.setOnClickListener( DismissDialogListener(dialog, 0) )
            activity.mainActionView?.setOnClickListener(PlanClickListener(activity,0))


            // The second card starts checked with a grey stroke and the first starts unchecked, so
            // one plan is preselected whenever the dialog opens.
            activity.selectedCard!!.isChecked = true
            activity.selectedCard?.setStrokeColor(activity.resources.getColor(R.color.grey))


            activity.unselectedCard!!.isChecked = false

            activity.unselectedCard?.setOnClickListener(PlanClickListener(activity,1))

            activity.selectedCard?.setOnClickListener(PlanClickListener(activity,2))


            // Offline, no BillingClient is created here, and billingClient keeps whatever value it
            // held before.
            if (activity.isNetworkAvailable) {
                val applicationContext = activity.applicationContext
                    ?: throw IllegalArgumentException("Please provide a valid Context.")
                // The Billing library requires enablePendingPurchases before build(); with the
                // activity as listener, results go to onPurchasesUpdated.
                activity.billingClient = BillingClient.newBuilder(applicationContext).setListener(activity).enablePendingPurchases().build()

                activity.billingClient!!.startConnection(BillingSetupHandler(activity,3))
            }
            try {
                val screenHeight = activity.resources.displayMetrics.heightPixels
                // 80% of the screen height: for example, 2400 px gives 1920.
                val desiredHeight = (screenHeight * 0.80).toInt()

                dialog.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    desiredHeight
                )
                dialog.window?.setGravity(Gravity.BOTTOM)
                dialog.setCancelable(false)
                // The content is set before show(); any exception in this block is swallowed, and
                // the dialog simply does not appear.
                dialog.setContentView(view)
                dialog.show()
            } catch (_: Exception) {
            }
        }



        const val DEFAULT_INDEX = 0
        /**
         * Resets all five stars to white, then turns the first count stars green. For example,
         * count 3 gives stars 1 to 3 green and 4 to 5 white; 0, negative values and anything above
         * 5 leave all five white.
         */
        @JvmStatic fun setRatingStars(count: Int, star1: ImageView, star2: ImageView, star3: ImageView, star4: ImageView, star5: ImageView) {
            // Reset all stars to off state
            star1.setImageResource(R.drawable.whitestar)
            star2.setImageResource(R.drawable.whitestar)
            star3.setImageResource(R.drawable.whitestar)
            star4.setImageResource(R.drawable.whitestar)
            star5.setImageResource(R.drawable.whitestar)
            when (count) {
                5 -> {
                    star1.setImageResource(R.drawable.greenstar)
                    star2.setImageResource(R.drawable.greenstar)
                    star3.setImageResource(R.drawable.greenstar)
                    star4.setImageResource(R.drawable.greenstar)
                    star5.setImageResource(R.drawable.greenstar)
                }

                4 -> {
                    star1.setImageResource(R.drawable.greenstar)
                    star2.setImageResource(R.drawable.greenstar)
                    star3.setImageResource(R.drawable.greenstar)
                    star4.setImageResource(R.drawable.greenstar)
                }

                3 -> {
                    star1.setImageResource(R.drawable.greenstar)
                    star2.setImageResource(R.drawable.greenstar)
                    star3.setImageResource(R.drawable.greenstar)
                }

                2 -> {
                    star1.setImageResource(R.drawable.greenstar)
                    star2.setImageResource(R.drawable.greenstar)
                }

                1 -> star1.setImageResource(R.drawable.greenstar)
            }
        }
    }
}
