/*
 * Shows a language picker screen with eighteen language rows, highlights the language stored in
 * preferences and attaches a click handler to each row. onCreate reads account type, consent
 * status and selected language from two preference files, shows an adaptive banner only for free,
 * online users when a remote-config switch allows it, and runs a query on the Bible table for the
 * stored language. The remote-config instance is kept in a field and read again by
 * showInterstitialThenOpen, which loads an interstitial and hands the progress dialog and target
 * screen name to its load callback, or falls back to openScreen if anything throws.
 * downloadBibleFile starts a background CSV import for the device locale, and
 * highlightSelectedLanguage repaints all rows after a new choice.
 */
package com.selrito.daily.changelanguage

import util.DebugLog
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.purchase.PurchaseCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.ump.UserMessagingPlatform
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.ads2.ScreenConstantReader
import app.ads2.SwitchClickListener
import app.changelanguage.handlers.CsvImporter
import app.changelanguage.handlers.LanguageClickListener
import kotlin.jvm.internal.Ref
import app.consent.ConsentManager
import app.database.BibleDatabaseHelper
import com.selrito.daily.R
import com.selrito.daily.Bible.BibleActivity
import com.selrito.daily.allVerses.AllVersesMain
import com.selrito.daily.biblewords.BackgroundSoundService
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.category.Main_Category
import com.selrito.daily.favourites.FavBibleWord
import com.selrito.daily.notificationalarm.NotificationReminder
import com.selrito.daily.premium.RemoveAds
import com.selrito.daily.privacypolicy.PrivacyPolicy
import com.selrito.daily.alnotia.AlnoTia
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.appcompat.app.AppCompatActivity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.MobileAds
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

/**
 * Activity for choosing the Bible language; the eighteen row fields are null until onCreate
 * assigns them, so highlightSelectedLanguage and the click handlers only work after onCreate has
 * run.
 */
class ChangeLanguage : AppCompatActivity() {
    /**
     * The "com.selrito.daily" preferences file, assigned in onCreate and holding account type,
     * selected language, user, chapter and verse.
     */
    @JvmField var prefs: SharedPreferences? = null
    @JvmField var progressDialog: ProgressDialog? = null
    var database: SQLiteDatabase? = null
    /**
     * Holds the FirebaseRemoteConfig singleton, not an ad; it supplies the banner and interstitial
     * unit ids and the banner on/off switch.
     */
    var interstitialAds: FirebaseRemoteConfig? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * One row per language; highlighting swaps each row's background between language_bg and
     * language_bg_border.
     */
    @JvmField var englishLayout: LinearLayout? = null
    @JvmField var spanishLayout: LinearLayout? = null
    @JvmField var portugueseLayout: LinearLayout? = null
    @JvmField var frenchLayout: LinearLayout? = null
    @JvmField var russianLayout: LinearLayout? = null
    @JvmField var italianLayout: LinearLayout? = null
    @JvmField var germanLayout: LinearLayout? = null
    @JvmField var dutchLayout: LinearLayout? = null
    @JvmField var finnishLayout: LinearLayout? = null
    @JvmField var danishLayout: LinearLayout? = null
    @JvmField var swedishLayout: LinearLayout? = null
    @JvmField var greekLayout: LinearLayout? = null
    @JvmField var norwegianLayout: LinearLayout? = null
    @JvmField var polishLayout: LinearLayout? = null
    @JvmField var czechLayout: LinearLayout? = null
    @JvmField var romanianLayout: LinearLayout? = null
    @JvmField var hungarianLayout: LinearLayout? = null
    @JvmField var thaiLayout: LinearLayout? = null
    /**
     * Assigned at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adsHelper: ConsentManager
    /**
     * Read from the "consentsdk" file; it is empty when nothing was stored, and that empty value
     * leads to non-personalized ad requests.
     */
    var consentStatus: String? = null
    var adContainer: FrameLayout? = null
    var adView: AdView? = null

    /**
     * Replaced in onCreate by the remote-config value "Silver_banner_adid_23" before any AdView
     * uses it.
     */
    var bannerAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    /**
     * Defaults to "free" and is always compared ignoring case, so "FREE" also enables the banner
     * branch.
     */
    var accountType: String? = ""
    /**
     * Two-letter language code, defaulting to "en"; it picks both the highlighted row and the
     * queried table in onCreate.
     */
    @JvmField var selectedLanguage: String? = ""

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Order matters here: window features are set before the content view, the views are looked up
     * before they are highlighted or wired, and the bottom navigation selection is set before its
     * listener is attached.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must precede setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val actionBar = supportActionBar
        // Throws a NullPointerException if the activity theme provides no support action bar.
        actionBar!!.hide()
        setContentView(R.layout.activity_changelanguage)
        adsHelper = ConsentManager.getInstance(
            applicationContext
        )
        // The UMP consent information is passed to the bottom navigation callback further down.
        val mActivityHelper = UserMessagingPlatform.getConsentInformation(this)
        // Starts the Mobile Ads SDK with a ScreenConstantReader as its initialization listener;
        // the banner request below is issued without waiting for that listener.
        MobileAds.initialize(this, ScreenConstantReader(7))
        val consentStatusPrefs = getSharedPreferences("consentsdk", MODE_PRIVATE)
        // An empty string is returned when no consent status was ever saved.
        consentStatus = consentStatusPrefs.getString("consentstatus", "")

        // Initialize the ad container
        adContainer = findViewById(R.id.adContainer)
        // The adContainer lookup above and these preferences must both be ready before the banner
        // decision that follows.
        prefs = getSharedPreferences("com.selrito.daily", MODE_PRIVATE)

        // Retrieve account type and other essential preferences
        accountType = prefs?.getString("accounttype", "free")
        prefs?.getString("datainserted", "no")
        prefs!!.getString("language", "default")
        // The value is kept in the field; the neighbouring getString and getInt calls read values
        // without storing them.
        selectedLanguage = prefs!!.getString("selected_language", "en")
        prefs?.getString("selected_language", "en")

        // Defaults to "John" and is handed only to the French row's SwitchClickListener.
        val selectedUser = prefs?.getString("selected_user", "John")
        prefs?.getInt("selected_chapter", 0)
        prefs?.getInt("selected_verse", 0)

        interstitialAds = FirebaseRemoteConfig.getInstance()

        // Reads the banner unit id from remote config; if the key is not in the fetched or default
        // config, the library returns an empty string.
        bannerAdUnitId = interstitialAds!!.getString("Silver_banner_adid_23")

        // Initialize the banner ad for free accounts
        if (accountType.equals(
                "free",
                true
            ) && DebugLog.hasValue(interstitialAds, "Selectlang_banner_23", "on") && isOnline()
        ) {
            // Runs only when the account is free (ignoring case), DebugLog.hasValue accepts the
            // "Selectlang_banner_23" key with "on", and isOnline is true; if any of these fails,
            // the container is hidden instead.
            adView = AdView(this) // Initialize AdView
            adView!!.adUnitId = bannerAdUnitId // Set the ad unit ID
            // Clearing the container first means it holds exactly one AdView, even if this code
            // runs again.
            adContainer!!.removeAllViews()
            adContainer!!.addView(adView)
            // Non-personalized ads are requested when consent is missing or limited
            val adRequest: AdRequest = if (!consentStatus.equals(
                    "non_personalized",
                    true
                ) && !TextUtils.isEmpty(consentStatus)
            ) {
                // Personalized request only when a status exists and is not "non_personalized";
                // for example "personalized" takes this branch, while "" or "NON_PERSONALIZED"
                // takes the npa branch below.
                AdRequest.Builder().build()
            } else {
                // The extras bundle built by DebugLog.extrasOf("npa", "1") is attached for the
                // AdMob adapter, marking the request as non-personalized.
                AdRequest.Builder().addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                        DebugLog.extrasOf("npa", "1")
                ).build()
            }

            // Calculate adaptive ad size
            val display = windowManager.defaultDisplay
            // The anchored adaptive size needs the width in dp: for example 1080 px at density
            // 2.625 gives 411.43, truncated to 411 dp.
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            // The SDK chooses the banner height for this width and the current orientation; the
            // size must be set before loadAd.
            val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

            // Set the adaptive ad size on the ad view.
            adView!!.setAdSize(adSize)

            // The load is asynchronous; the listener set next and the log line both run before any
            // result arrives.
            adView!!.loadAd(adRequest)


            // Set an ad listener
            adView!!.setAdListener(BannerAdListener(7))
            // Logged as soon as the load is requested, not when the ad actually arrives.
            Log.d("banner", "banner loaded")
        } else {
            // hide adcontainer
            adContainer!!.visibility = View.GONE
        }

        // Find TextView for explanation
        val explanationTextView = findViewById<TextView>(R.id.text_explain)


        // Map the language codes to their corresponding usernames
        val languageUsernames = mapOf(
            "es" to "Juan",
            "pt" to "João",
            "fr" to "Jean",
            "ru" to "Иоанна",
            "it" to "Giovanni",
            "de" to "Johannes",
            "nl" to "Johannes",
            "fi" to "Johanneksen",
            "da" to "Johannes",
            "sv" to "Johannes",
            "el" to "Ιωάννης", // Modern Greek
            "no" to "Johannes",
            "pl" to "Jana",
            "cs" to "Jan",
            "ro" to "Ioan",
            "hu" to "János",
            "th" to "ยอห์น"
        )

        // Get the list of layouts (LinearLayouts representing languages)
        englishLayout = findViewById(R.id.layout_english)
        // Each lookup returns null if the id is missing from activity_changelanguage; the !! calls
        // in the highlight and listener code would then throw.
        spanishLayout = findViewById(R.id.layout_spanish)
        portugueseLayout = findViewById(R.id.layout_portuguese)
        frenchLayout = findViewById(R.id.layout_french)
        russianLayout = findViewById(R.id.layout_russian)
        italianLayout = findViewById(R.id.layout_italian)
        germanLayout = findViewById(R.id.layout_german)
        dutchLayout = findViewById(R.id.layout_dutch)
        finnishLayout = findViewById(R.id.layout_finnish)
        danishLayout = findViewById(R.id.layout_danish)
        swedishLayout = findViewById(R.id.layout_swedish)
        greekLayout = findViewById(R.id.layout_greek)
        norwegianLayout = findViewById(R.id.layout_norwegian)
        polishLayout = findViewById(R.id.layout_polish)
        czechLayout = findViewById(R.id.layout_czech)
        romanianLayout = findViewById(R.id.layout_romanian)
        hungarianLayout = findViewById(R.id.layout_hungarian)
        // After this line all eighteen rows are set; the highlight switch that follows gives only
        // the matching row language_bg, and an unknown code leaves every row with its layout
        // background.
        thaiLayout = findViewById(R.id.layout_thai)

        // Highlight the currently selected language
        when (selectedLanguage) {
            "en" -> englishLayout!!.setBackgroundResource(R.drawable.language_bg)
            "es" -> spanishLayout!!.setBackgroundResource(R.drawable.language_bg)
            "pt" -> portugueseLayout!!.setBackgroundResource(R.drawable.language_bg)
            "it" -> italianLayout!!.setBackgroundResource(R.drawable.language_bg)
            "fr" -> frenchLayout!!.setBackgroundResource(R.drawable.language_bg)
            "ru" -> russianLayout!!.setBackgroundResource(R.drawable.language_bg)
            "de" -> germanLayout!!.setBackgroundResource(R.drawable.language_bg)
            "nl" -> dutchLayout!!.setBackgroundResource(R.drawable.language_bg)
            "fi" -> finnishLayout!!.setBackgroundResource(R.drawable.language_bg)
            "da" -> danishLayout!!.setBackgroundResource(R.drawable.language_bg)
            "sv" -> swedishLayout!!.setBackgroundResource(R.drawable.language_bg)
            "el" -> greekLayout!!.setBackgroundResource(R.drawable.language_bg)
            "no" -> norwegianLayout!!.setBackgroundResource(R.drawable.language_bg)
            "pl" -> polishLayout!!.setBackgroundResource(R.drawable.language_bg)
            "cs" -> czechLayout!!.setBackgroundResource(R.drawable.language_bg)
            "ro" -> romanianLayout!!.setBackgroundResource(R.drawable.language_bg)
            "hu" -> hungarianLayout!!.setBackgroundResource(R.drawable.language_bg)
            "th" -> thaiLayout!!.setBackgroundResource(R.drawable.language_bg)
        }


        // Opening a writable database through the helper may first run the helper's create or
        // upgrade step.
        database = BibleDatabaseHelper(this).writableDatabase

        // Used unchanged when selectedLanguage matches none of the branches below, for example a
        // null or "ja" code.
        var sqliteQuery = " SELECT * FROM BibleTable "

        // Each code maps to "BibleTable" plus its uppercase code, so "de" gives " SELECT * FROM
        // BibleTableDE", while "en" keeps the plain BibleTable.
        when (selectedLanguage) {
            "es" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableES " else " SELECT * FROM BibleTableES "
            }

            "pt" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTablePT " else " SELECT * FROM BibleTablePT "
            }

            "fr" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableFR " else " SELECT * FROM BibleTableFR "
            }

            "it" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableIT " else " SELECT * FROM BibleTableIT "
            }

            "ru" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableRU " else " SELECT * FROM BibleTableRU"
            }

            "de" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableDE " else " SELECT * FROM BibleTableDE"
            }

            "fi" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableFI " else " SELECT * FROM BibleTableFI"
            }

            "nl" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableNL " else " SELECT * FROM BibleTableNL"
            }

            "da" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableDA " else " SELECT * FROM BibleTableDA"
            }

            "el" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableEL " else " SELECT * FROM BibleTableEL"
            }

            "sv" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableSV " else " SELECT * FROM BibleTableSV"
            }

            "no" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableNO " else " SELECT * FROM BibleTableNO"
            }

            "pl" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTablePL " else " SELECT * FROM BibleTablePL"
            }

            "cs" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableCS " else " SELECT * FROM BibleTableCS"
            }

            "ro" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableRO " else " SELECT * FROM BibleTableRO"
            }

            "hu" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableHU " else " SELECT * FROM BibleTableHU"
            }

            "th" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTableTH " else " SELECT * FROM BibleTableTH"
            }

            "en" -> {
                sqliteQuery = if (accountType?.equals(
                        "premium",
                        true
                    ) == true
                ) " SELECT * FROM BibleTable " else " SELECT * FROM BibleTable "
            }
        }

        // Runs on the main thread against the database just opened.
        database?.rawQuery(sqliteQuery, null)

        // English and Spanish use safe calls while the rest use !!; the seventeen
        // LanguageClickListener rows get the distinct indexes 0 to 16, assigned out of row order
        // (Danish 0 through Thai 8, then English 9 through Finnish 16).
        englishLayout?.setOnClickListener(
            LanguageClickListener(this, 9)
        )

        spanishLayout?.setOnClickListener(
            LanguageClickListener(this, 10)
        )


        portugueseLayout!!.setOnClickListener(
            LanguageClickListener(this, 11)
        )

        // French is the only row with a different handler: a SwitchClickListener that also
        // receives the stored "selected_user" name.
        frenchLayout!!.setOnClickListener(
            SwitchClickListener(this, 5, selectedUser)
        )

        russianLayout!!.setOnClickListener(
            LanguageClickListener(this, 12)
        )

        italianLayout!!.setOnClickListener(
            LanguageClickListener(this, 13)
        )

        germanLayout!!.setOnClickListener(
            LanguageClickListener(this, 14)
        )

        dutchLayout!!.setOnClickListener(
            LanguageClickListener(this, 15)
        )

        finnishLayout!!.setOnClickListener(
            LanguageClickListener(this, 16)
        )


        danishLayout!!.setOnClickListener(
            LanguageClickListener(this, 0)
        )

        swedishLayout!!.setOnClickListener(
            LanguageClickListener(this, 1)
        )

        greekLayout!!.setOnClickListener(
            LanguageClickListener(this, 2)
        )

        norwegianLayout!!.setOnClickListener(
            LanguageClickListener(this, 3)
        )

        polishLayout!!.setOnClickListener(
            LanguageClickListener(this, 4)
        )

        czechLayout!!.setOnClickListener(
            LanguageClickListener(this, 5)
        )

        romanianLayout!!.setOnClickListener(
            LanguageClickListener(this, 6)
        )

        hungarianLayout!!.setOnClickListener(
            LanguageClickListener(this, 7)
        )

        thaiLayout!!.setOnClickListener(
            LanguageClickListener(this, 8)
        )


        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Setting the selected item before attaching the listener keeps the initial selection from
        // triggering PurchaseCallback.
        bottomNavigationView.selectedItemId = R.id.changelanguage
        // PurchaseCallback receives this activity and the UMP consent information for handling
        // item taps.
        bottomNavigationView.setOnNavigationItemSelectedListener(
            PurchaseCallback(
                this,
                17,
                mActivityHelper
            )
        )


    }


    /**
     * Chooses the table and CSV from the device locale (Locale.getDefault), not from
     * selectedLanguage, and returns right away while CsvImporter runs on the IO dispatcher; the
     * IntRef starts at 0 and is passed to the importer as its progress holder.
     */
    fun downloadBibleFile() {

        val downloadmanager = Ref.IntRef()

        val language = Locale.getDefault().language

        val languageDetails = mapOf(
            "en" to Pair("BibleTable", "bible_en.csv"),
            "es" to Pair("BibleTableES", "bible_es.csv"),
            "pt" to Pair("BibleTablePT", "bible_pt.csv"),
            "cs" to Pair("BibleTableCS", "bible_cs.csv"),
            "da" to Pair("BibleTableDA", "bible_da.csv"),
            "de" to Pair("BibleTableDE", "bible_de.csv"),
            "el" to Pair("BibleTableEL", "bible_el.csv"),
            "fi" to Pair("BibleTableFI", "bible_fi.csv"),
            "fr" to Pair("BibleTableFR", "bible_fr.csv"),
            "hu" to Pair("BibleTableHU", "bible_hu.csv"),
            "it" to Pair("BibleTableIT", "bible_it.csv"),
            "nl" to Pair("BibleTableNL", "bible_nl.csv"),
            "no" to Pair("BibleTableNO", "bible_no.csv"),
            "pl" to Pair("BibleTablePL", "bible_pl.csv"),
            "ro" to Pair("BibleTableRO", "bible_ro.csv"),
            "ru" to Pair("BibleTableRU", "bible_ru.csv"),
            "sv" to Pair("BibleTableSV", "bible_sv.csv"),
            "th" to Pair("BibleTableTH", "bible_th.csv")
        )

        // Unknown locales fall back to English: for "ja" the table is BibleTable and the file
        // bible_en.csv, while languageCode is still passed as "ja"; error() cannot be reached
        // because the map contains "en".
        val defaultValues =
            languageDetails[language] ?: languageDetails["en"] ?: error("Default values not found")

        val tableName = defaultValues.first
        val page = defaultValues.second

        // A new scope not tied to the activity lifecycle, so the import continues after the screen
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            CsvImporter(
                activity = this@ChangeLanguage,
                fileName = page,
                languageCode = language,
                tableName = tableName,
                progress = downloadmanager
            ).invoke()
        }
    }


    /**
     * Opens one of nine screens by name through DebugLog.openActivity with zeros for the last two
     * arguments; null or any other name does nothing.
     */
    fun openScreen(screenName: String?) {
        when (screenName) {
            "privacy" -> DebugLog.openActivity(this, PrivacyPolicy::class.java, 0, 0)
            "verses" -> DebugLog.openActivity(this, BibleWords::class.java, 0, 0)
            "premium" -> DebugLog.openActivity(this, RemoveAds::class.java, 0, 0)
            "reminder" -> DebugLog.openActivity(this, NotificationReminder::class.java, 0, 0)
            "favorite" -> DebugLog.openActivity(this, FavBibleWord::class.java, 0, 0)
            "allverses" -> DebugLog.openActivity(this, AllVersesMain::class.java, 0, 0)
            "category" -> DebugLog.openActivity(this, Main_Category::class.java, 0, 0)
            "alnotia" -> DebugLog.openActivity(this, AlnoTia::class.java, 0, 0)
            "testaments" -> DebugLog.openActivity(this, BibleActivity::class.java, 0, 0)
        }
    }

    /**
     * Returns true while a network is still connecting as well as once it is connected, and false
     * when there is no active network.
     */
    fun isOnline(): Boolean {
        val cm =
            baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        return netInfo != null && netInfo.isConnectedOrConnecting
    }

    /**
     * Shows a non-cancelable loading dialog and requests an interstitial using
     * "Silver_inter_adid_23"; AdLoadCallback receives the dialog, this activity and the screen
     * name for handling the result, and any exception thrown here opens the screen directly with
     * no ad.
     */
    fun showInterstitialThenOpen(screenName: String?) {
        try {
            // Maps each of the nine screen names accepted by openScreen to its own remote-config
            // key; other names give null, and the lookup below is skipped.
            val interstitialKey = when (screenName) {
                "privacy" -> "Selectlang_privacy_inter_adid_23"
                "verses" -> "Selectlang_verses_inter_adid_23"
                "premium" -> "Selectlang_premium_inter_adid_23"
                "reminder" -> "Selectlang_notification_inter_adid_23"
                "favorite" -> "Selectlang_fav_inter_adid_23"
                "allverses" -> "Selectlang_aaverses_inter_adid_23"
                "category" -> "Selectlang_categories_inter_adid_23"
                "alnotia" -> "Selectlang_alnotia_inter_adid_23"
                "testaments" -> "Selectlang_testaments_inter_adid_23"
                else -> null
            }
            interstitialKey?.let {
                interstitialAds!!.getString(it)
            }
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage(getString(R.string.loading_ad))
            // The back key cannot dismiss this dialog; the callback gets the only reference to it.
            progressDialog.setCancelable(false)
            progressDialog.show()
            // DebugLog.adRequestFor builds the request from the stored consent status.
            val adRequest = DebugLog.adRequestFor(consentStatus)
            InterstitialAd.load(
                this,
                interstitialAds!!.getString("Silver_inter_adid_23"),
                adRequest, AdLoadCallback(7, progressDialog, this, screenName)
            )
        } catch (e: Exception) {
            openScreen(screenName)
        }
    }

    /**
     * Changes the JVM default locale and updates the passed context's resources in place, so
     * string lookups through those resources use the new language from then on.
     */
    fun setAppLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        val updatedContext = context.createConfigurationContext(config)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }


    /**
     * Walks all eighteen rows, giving the selected one language_bg and every other non-null row
     * language_bg_border; rows that are still null are skipped, and passing null puts the border
     * on every row.
     */
    fun highlightSelectedLanguage(selectedLayout: LinearLayout?) {
        val layouts = arrayOf(
            englishLayout,
            spanishLayout,
            portugueseLayout,
            frenchLayout,
            russianLayout,
            italianLayout,
            germanLayout,
            dutchLayout,
            finnishLayout,
            danishLayout,
            greekLayout,
            norwegianLayout,
            swedishLayout,
            polishLayout,
            czechLayout,
            romanianLayout,
            hungarianLayout, thaiLayout
        )

        // Highlight the selected layout and give every other one the border background
        for (layout in layouts) {
            layout?.setBackgroundResource(
                if (layout == selectedLayout) R.drawable.language_bg else R.drawable.language_bg_border
            )
        }
    }

    /**
     * Leaving this screen with back also stops BackgroundSoundService; any exception from
     * stopService is swallowed so that leaving the screen is not interrupted.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        val exitTimeStamp = System.currentTimeMillis()
        try {
            stopService(
                Intent(
                    this,
                    BackgroundSoundService::class.java
                )
            )
        } catch (e: Exception) {
            // Ignore non-critical errors
        }

    }
}
