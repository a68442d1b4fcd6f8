/*
 * Shows the user's favourite verses from a language-specific Bible table in a swipeable pager,
 * with a banner ad for free users and an interstitial step before moving to other screens.
 * onCreate reads the account type, consent status and language from shared preferences, and uses
 * remote config and connectivity to decide whether the banner appears. It then selects the table
 * for the language, fills four parallel lists from the cursor and hands them to VerseAdapter; with
 * no favourites it adds a single placeholder page instead. showInterstitialThenOpen loads an
 * interstitial behind a blocking progress dialog and falls back to openScreen, which maps an
 * action string to a target activity, if anything throws.
 */
package com.selrito.daily.favourites

import app.bible.ui.VerseAdapter
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.ads2.ScreenConstantReader
import com.selrito.daily.Bible.BibleActivity
import com.selrito.daily.R
import com.selrito.daily.allVerses.AllVersesMain
import com.selrito.daily.biblewords.BackgroundSoundService
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.category.Main_Category
import com.selrito.daily.changelanguage.ChangeLanguage
import com.selrito.daily.notificationalarm.NotificationReminder
import com.selrito.daily.premium.RemoveAds
import com.selrito.daily.privacypolicy.PrivacyPolicy
import com.selrito.daily.alnotia.AlnoTia
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.consent.ConsentManager
import app.database.BibleDatabaseHelper
import app.purchase.PurchaseCallback
import app.help.HelpScreen
import androidx.appcompat.app.AppCompatActivity
import util.DebugLog
import app.events.store.PageListener
import app.settings.SettingsScreen
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import java.util.Locale

/**
 * Activity behind the bookmark tab of the bottom navigation; all its data is loaded once in
 * onCreate, and nothing shown here reloads it later.
 */
class FavBibleWord : AppCompatActivity() {
    var viewPager: ViewPager2? = null
    /**
     * verseIds, verseTitles, phrases and verseFlags are parallel lists filled in lockstep from one
     * cursor row at a time, so index i in each list describes the same favourite and all four
     * always have equal length.
     */
    lateinit var verseIds: ArrayList<String>
    lateinit var verseTitles: ArrayList<String>
    lateinit var phrases: ArrayList<String>
    lateinit var verseFlags: ArrayList<String>
    var myPreferences: SharedPreferences? = null
    /**
     * Defaults to "free" when the preference is missing; it is compared case-insensitively against
     * "free" for the banner and "premium" for the query.
     */
    var accountType: String? = ""
    lateinit var interstitialAd: InterstitialAd
    lateinit var adConfig: FirebaseRemoteConfig
    var selectedLanguage: String? = null
    /**
     * Read from the "consentsdk" preferences; a null, empty or "non_personalized" value (any case)
     * makes the banner request non-personalised.
     */
    var consentStatus: String? = null

    lateinit var adContainer: FrameLayout
    lateinit var adView: AdView
    lateinit var repository: ConsentManager
    /**
     * Replaced in onCreate by the "Gold_banner_adid_23" remote config value before any banner is
     * built, so this initial value is never used for an ad request.
     */
    var goldBannerAdId: String = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    /**
     * Exposed as a plain field for Java callers; it is loaded in onCreate from the same
     * preferences file as accountType.
     */
    @JvmField var dialogShown: Boolean = false
    var sessionFlag: Boolean = false
    @JvmField var pendingCount: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The !! assumes the activity theme supplies an action bar and throws otherwise.
        supportActionBar!!.hide()
        setContentView(R.layout.activity_fav_bible_words)

        repository = ConsentManager.getInstance(applicationContext)
        // Consent information is not read here; it is only handed to the navigation listener
        // further down.
        val dimenHelper = UserMessagingPlatform.getConsentInformation(this)

        adConfig = FirebaseRemoteConfig.getInstance()

        // The Mobile Ads SDK is initialised before the banner below can be loaded in this same
        // method.
        MobileAds.initialize(this, ScreenConstantReader(8))
        // The "com.selrito.daily" preferences hold the account type, the rating flags and the
        // selected language, and are also passed to PageListener.
        val sharedPrefes = getSharedPreferences("com.selrito.daily", MODE_PRIVATE)
        accountType = sharedPrefes.getString("accounttype", "free")
        var hasGivenReview = sharedPrefes.getBoolean("hasGivenReview", false)
        // Until a rating dialog is put off, "dialog_shown" reads as false.
        dialogShown = sharedPrefes.getBoolean("dialog_shown", false)

        // The run block only scopes the consent preferences variable, so prefs does not clash with
        // the other preference handles in onCreate.
        run {
            val prefs: SharedPreferences = getSharedPreferences("consentsdk", MODE_PRIVATE)
            consentStatus = prefs.getString("consentstatus", "")
        }

        // Cache views + config once
        adContainer = findViewById(R.id.adContainer_gold)
        goldBannerAdId = adConfig.getString("Gold_banner_adid_23")

        // The banner appears only when three things hold together: the account is "free" in any
        // case, the "Favorite_banner_23" flag is "on" in any case, and a network is available;
        // every other combination hides the container, and a premium user never reads the flag.
        if (accountType.equals("free", true)) {
            //FREE USER
            val cBannrFlag = adConfig.getString("Favorite_banner_23")
            if (cBannrFlag.equals("on", true)) {
                if (isNetworkAvailable()) {
                    // Create BannerView
                    adView = AdView(this)
                    adView.setAdUnitId(goldBannerAdId)
                    // Clear container & add banner
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                    // Build AdRequest
                    val adRequest: AdRequest = if (consentStatus.equals(
                            "non_personalized",
                            true
                        )
                        || TextUtils.isEmpty(consentStatus)
                    ) {
                        AdRequest.Builder().addNetworkExtrasBundle(
                            AdMobAdapter::class.java,
                            Bundle().apply { putString("npa", "1") }
                        ).build()
                    } else {
                        AdRequest.Builder().build()
                    }
                    val display = windowManager.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)

                    val density = outMetrics.density

                    // Width is converted to dp for the adaptive size, for example 1080 px at
                    // density 2.75 gives 392.7, which truncates to 392.
                    val adWidth = (outMetrics.widthPixels / density).toInt()
                    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
                    // Set adaptive banner size & load ad
                    adView.setAdSize(adSize)
                    adView.loadAd(adRequest)
                    val adListener = BannerAdListener(8)
                    adView.setAdListener(adListener)
                } else {
                    adContainer.visibility = FrameLayout.GONE
                }
            } else {
                adContainer.visibility = FrameLayout.GONE
            }
        } else {
            //PREMIUM USER
            adContainer.visibility = FrameLayout.GONE
        }
        val popupContainer = findViewById<RelativeLayout>(R.id.popupContainer)
        verseTitles = ArrayList()
        phrases = ArrayList()
        verseFlags = ArrayList()
        verseIds = ArrayList()
        myPreferences = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE)
        val editor = myPreferences?.edit()
        val id = "idKEY"
        var idValue = myPreferences?.getInt(id, defaultIndex)
        // A missing language preference defaults to "en", which selects the English branch at the
        // end of the chain below.
        selectedLanguage = sharedPrefes.getString("selected_language", "en")

        // The helper's readable database is the only source of favourites on this screen.
        val myDB = BibleDatabaseHelper(this)
        val db = myDB.readableDatabase

        var selectQuery = ""
        // Each known language code sets the matching locale and queries BibleTable followed by the
        // upper-case code, for example "pt" uses BibleTablePT; in every branch the premium and
        // free paths build the same SQL, so account type does not change the rows.
        if (selectedLanguage == "es") {
            // The locale is applied after setContentView, so only strings looked up later in
            // onCreate, such as the placeholder title and description, follow it.
            setLocale(this, "es")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableES WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableES WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "pt") {
            setLocale(this, "pt")
            selectQuery = if (accountType.equals("premium", true)) {
                " SELECT * FROM BibleTablePT WHERE  Fav_Status = 'y'"
            } else {
                " SELECT * FROM BibleTablePT WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "fr") {
            setLocale(this, "fr")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableFR WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableFR WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "it") {
            setLocale(this, "it")
            selectQuery = if (accountType.equals("premium", true)) {
                " SELECT * FROM BibleTableIT WHERE  Fav_Status = 'y'"
            } else {
                " SELECT * FROM BibleTableIT WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "ru") {
            setLocale(this, "ru")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableRU WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableRU WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "de") {
            setLocale(this, "de")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableDE WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableDE WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "fi") {
            setLocale(this, "fi")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableFI WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableFI WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "nl") {
            setLocale(this, "nl")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableNL WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableNL WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "da") {
            setLocale(this, "da")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableDA WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableDA WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "el") {
            setLocale(this, "el")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableEL WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableEL WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "sv") {
            setLocale(this, "sv")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableSV WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableSV WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "no") {
            setLocale(this, "no")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableNO WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableNO WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "pl") {
            setLocale(this, "pl")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTablePL WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTablePL WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "cs") {
            setLocale(this, "cs")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableCS WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableCS WHERE  Fav_Status = 'y' "
            }
        } else if (selectedLanguage == "ro") {
            setLocale(this, "ro")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableRO WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableRO WHERE  Fav_Status = 'y' "
            }
        }  else if (selectedLanguage == "hu") {
            setLocale(this, "hu")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableHU WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableHU WHERE  Fav_Status = 'y' "
            }
        }   else if (selectedLanguage == "th") {
            setLocale(this, "th")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTableTH WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTableTH WHERE  Fav_Status = 'y' "
            }
        }
        else {
            // Any other value, including null or an unlisted code such as "ja", falls back to the
            // English locale and the plain BibleTable.
            setLocale(this, "en")
            if (accountType.equals("premium", true)) {
                selectQuery = " SELECT * FROM BibleTable WHERE  Fav_Status = 'y' "
            } else {
                selectQuery = " SELECT * FROM BibleTable WHERE  Fav_Status = 'y' "
            }
        }


        // The query text is fixed per branch and takes no bound arguments; only rows whose
        // Fav_Status is 'y' are returned.
        val cursor = db.rawQuery(selectQuery, null)
        // Columns 0 to 3 are copied by position into verseIds, verseTitles, phrases and
        // verseFlags, so SELECT * relies on the table's column order.
        if (cursor.count != 0) {
            var i = 0
            while (cursor.moveToNext()) {
                // Since i always equals the current list size, add(i, ...) behaves like a plain
                // append.
                verseIds.add(i, cursor.getString(0))
                verseTitles.add(i, cursor.getString(1))
                phrases.add(i, cursor.getString(2))
                verseFlags.add(i, cursor.getString(3))
                i++
            }
            cursor.close()
        }

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // The bookmark tab is marked as selected before the listener is attached, so this
        // selection does not reach PurchaseCallback.
        bottomNavigationView.selectedItemId = R.id.action_bookmark

        bottomNavigationView.setOnNavigationItemSelectedListener(PurchaseCallback(this, 0, dimenHelper))

        viewPager = findViewById(R.id.verse_view_pager)

        // The page-change callback is registered only when real favourites exist; the placeholder
        // page gets no listener.
        if (verseIds.size > 0) {
            val verseAdapter = VerseAdapter(this, verseIds, verseTitles, phrases, verseFlags)
            viewPager?.adapter = verseAdapter
            viewPager?.registerOnPageChangeCallback(PageListener(sharedPrefes, this))
        } else {
            // With no favourites, a single placeholder page carries the localised no-favourites
            // title and description with flag "y", so the pager is never empty.
            verseIds.add(0, "11000")
            verseTitles.add(0, getString(R.string.no_fav_verses))
            phrases.add(0, getString(R.string.no_fav_verses_desc))
            verseFlags.add(0, "y")
            val verseAdapter = VerseAdapter(this, verseIds, verseTitles, phrases, verseFlags)
            viewPager?.adapter = verseAdapter
        }

    }

    /**
     * Every known action opens its activity through DebugLog.openActivity with the same two zero
     * arguments; an unknown action does nothing.
     */
    fun openScreen(action: String) {
        when (action) {
            "privacy" -> {

                DebugLog.openActivity(
                    this,
                    PrivacyPolicy::class.java,
                    0,
                    0
                )

            }

            "verses" -> {

                DebugLog.openActivity(
                    this,
                    BibleWords::class.java,
                    0,
                    0
                )
            }

            "premium" -> {

                DebugLog.openActivity(
                    this,
                    RemoveAds::class.java,
                    0,
                    0
                )
            }

            "reminder" -> {

                DebugLog.openActivity(
                    this,
                    NotificationReminder::class.java,
                    0,
                    0
                )
            }

            "language" -> {


                DebugLog.openActivity(
                    this,
                    ChangeLanguage::class.java,
                    0,
                    0
                )
            }
            "allverses" -> {

                DebugLog.openActivity(
                    this,
                    AllVersesMain::class.java,
                    0,
                    0
                )
            }

            "category" -> {
                DebugLog.openActivity(
                    this,
                    Main_Category::class.java,
                    0,
                    0
                )
            }
            "alnotia" -> {
                DebugLog.openActivity(
                    this,
                    AlnoTia::class.java,
                    0,
                    0
                )
            }
            "testaments" -> {
                DebugLog.openActivity(
                    this,
                    BibleActivity::class.java,
                    0,
                    0
                )
            }

        }


    }

    /**
     * A network that is still connecting counts as available, and a null active network gives
     * false.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * A blocking progress dialog is shown, then an interstitial is requested with the
     * "Gold_inter_adid_23" unit and the consent-based request, and AdLoadCallback receives the
     * dialog, this activity and the action; if any step throws, the screen opens directly without
     * an ad.
     */
    fun showInterstitialThenOpen(action: String) {
        try {
            // Per-screen interstitial ad ID lookup; the ad itself loads with the gold ID
            val adUnitId = when (action) {
                "privacy" -> adConfig.getString("Favorite_privacy_inter_adid_23")
                "verses" -> adConfig.getString("Favorite_verses_inter_adid_23")
                "premium" -> adConfig.getString("Favorite_premium_inter_adid_23")
                "reminder" -> adConfig.getString("Favorite_notification_inter_adid_23")
                "language" -> adConfig.getString("Favorite_selectlang_inter_adid_23")
                "allverses" -> adConfig.getString("Favorite_allverses_inter_adid_23")
                "category" -> adConfig.getString("Favorite_categories_inter_adid_23")
                "alnotia" -> adConfig.getString("Favorite_alnotia_inter_adid_23")
                "testaments" -> adConfig.getString("Favorite_testaments_inter_adid_23")
                else -> null
            }

            // Common progress
            val progress = ProgressDialog(this).apply {
                // The dialog cannot be cancelled by the user, and AdLoadCallback holds the only
                // reference to it outside this method.
                setMessage(getString(R.string.loading_please_wait))
                setCancelable(false)
                show()
            }

            // Non-personalised unless a personalised consent status is stored, as for the banner
            fun buildInterstitialRequest(): AdRequest =
                DebugLog.adRequestFor(consentStatus)


            // Load interstitial
            InterstitialAd.load(
                this,
                adConfig.getString("Gold_inter_adid_23"),
                buildInterstitialRequest(),
                AdLoadCallback(
                    8, progress,
                    this,
                    action,
                )
            )
        } catch (e: Exception) {
            // A failure in the config lookup, the dialog or the load call leads straight to the
            // target screen, so navigation does not depend on ads.
            openScreen(action)
        }
    }

    /**
     * The default JVM locale is changed and the resource configuration of the given context is
     * updated; the effect on this activity's strings comes from updateConfiguration, because the
     * context returned by createConfigurationContext is not kept.
     */
    fun setLocale(context: Context, languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources = context.getResources()
        val configuration = resources.getConfiguration()
        configuration.setLocale(locale)
        context.createConfigurationContext(configuration)
        resources.updateConfiguration(configuration, context.getResources().getDisplayMetrics())
    }

    /**
     * Besides finishing, leaving this screen stops BackgroundSoundService, and any exception from
     * stopService is swallowed so the back action always completes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        val currentTimeMillis = System.currentTimeMillis()
        try {
            stopService(Intent(this, BackgroundSoundService::class.java))
        } catch (e: java.lang.Exception) {
        }
        Log.d("media", "onBackPressed: ")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Home and fav both open BibleWords, bookmark is consumed because it is this screen, and
     * settings, help and reminder open their own screens; the 0,0 transitions switch screens
     * without animation, and unknown ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_home) {
            val intent = Intent(applicationContext, BibleWords::class.java)
            startActivity(intent)
            overridePendingTransition(
                0,0
            )
            return true
        }
        if (id == R.id.action_fav) {
            val intent = Intent(applicationContext, BibleWords::class.java)
            startActivity(intent)
            overridePendingTransition(
                0,0
            )
            return true
        }
        if (id == R.id.action_bookmark) {
            return true
        }
        if (id == R.id.action_settings) {
            val intent = Intent(applicationContext, SettingsScreen::class.java)
            startActivity(intent)
            overridePendingTransition(
                0,0
            )
            return true
        }
        if (id == R.id.action_help) {
            val intent = Intent(applicationContext, HelpScreen::class.java)
            startActivity(intent)
            overridePendingTransition(
                0,0
            )
            return true
        }

        if (id == R.id.action_reminder) {
            val intent = Intent(applicationContext, NotificationReminder::class.java)
            startActivity(intent)
            overridePendingTransition(
                0,0
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Default value used when "idKEY" is missing from the "MyPREFERENCES" preferences.
         */
        const val defaultIndex = 0

        /**
         * Every image is first reset to ic_rate_ek, then the first rate images are set to
         * ic_rate_sk; for example, rate 3 marks one, two and three and leaves four and five reset,
         * while 0, a negative value or anything above 5 leaves all five reset.
         */
        @JvmStatic
        @SuppressLint("UseCompatLoadingForDrawables")
        fun setStarRating(
            rate: Int,
            imgOne: ImageView,
            imgTwo: ImageView,
            imgThree: ImageView,
            imgFour: ImageView,
            imgFive: ImageView
        ) {
            imgOne.setImageResource(R.drawable.ic_rate_ek)
            imgTwo.setImageResource(R.drawable.ic_rate_ek)
            imgThree.setImageResource(R.drawable.ic_rate_ek)
            imgFour.setImageResource(R.drawable.ic_rate_ek)
            imgFive.setImageResource(R.drawable.ic_rate_ek)
            when (rate) {
                5 -> {
                    imgOne.setImageResource(R.drawable.ic_rate_sk)
                    imgTwo.setImageResource(R.drawable.ic_rate_sk)
                    imgThree.setImageResource(R.drawable.ic_rate_sk)
                    imgFour.setImageResource(R.drawable.ic_rate_sk)
                    imgFive.setImageResource(R.drawable.ic_rate_sk)
                }

                4 -> {
                    imgOne.setImageResource(R.drawable.ic_rate_sk)
                    imgTwo.setImageResource(R.drawable.ic_rate_sk)
                    imgThree.setImageResource(R.drawable.ic_rate_sk)
                    imgFour.setImageResource(R.drawable.ic_rate_sk)
                }

                3 -> {
                    imgOne.setImageResource(R.drawable.ic_rate_sk)
                    imgTwo.setImageResource(R.drawable.ic_rate_sk)
                    imgThree.setImageResource(R.drawable.ic_rate_sk)
                }

                2 -> {
                    imgOne.setImageResource(R.drawable.ic_rate_sk)
                    imgTwo.setImageResource(R.drawable.ic_rate_sk)
                }

                1 -> imgOne.setImageResource(R.drawable.ic_rate_sk)
            }
        }
    }
}
