/*
 * Runs a splash that applies the saved "selected_language" to this activity's resources, may show
 * an interstitial whose unit ID comes from Remote Config, and then opens BibleWords. When
 * "datainserted" is still "no", it imports that language's CSV into a SQLite table after 7000 ms
 * and then opens BibleWords. When offline, it skips all of this and opens BibleWords after 1000
 * ms. Several callbacks can end in openBibleWords; its isFinishing check makes every call after
 * the first do nothing.
 */
package com.selrito.daily.activities

import android.content.Intent
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import util.DebugLog
import androidx.appcompat.app.AppCompatActivity
import com.selrito.daily.R
import com.selrito.daily.biblewords.BibleWords
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.Locale
import app.database.BibleDatabaseHelper
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdRequest

class HomesplashScreen : AppCompatActivity() {

    private var accountType: String? = ""
    /**
     * In the code shown, this is used only in a log line; the loaded unit ID comes from Remote
     * Config.
     */
    private val adUnitId = "ca-app-pub-0000000000000000/0000000006"
    /**
     * Falls back to "en" only when selectedLanguage is null; an empty string stays "" and later
     * misses the CSV map.
     */
    private val languageCode: String get() = selectedLanguage ?: "en"
    /**
     * Set when an ad load starts, so the branch where data is already imported leaves navigation
     * to the ad callbacks.
     */
    private var adPending = false
    private var selectedLanguage: String? = ""
    private var savedLanguage: String? = ""
    private var logoImage : ImageView? = null
    private var bannerImage : ImageView? = null

    /**
     * Opened only on the online path and handed to importCsv; it stays null offline, where no
     * import runs.
     */
    private var database:SQLiteDatabase? = null

    private var interstitialAd: InterstitialAd? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportActionBar!!.hide()
        setContentView(R.layout.act_homesplash)



       logoImage = findViewById<ImageView>(R.id.logo_image)!!
        Glide.with(this).asGif().load(R.drawable.splash).into(logoImage!!)

        bannerImage =    findViewById<ImageView>(R.id.banner_image)!!
        Glide.with(this).asGif().load(R.drawable.banner).into(bannerImage!!)

        // Holds the language code, not a country; it is used only in a log line.
        val countryCode=Locale.getDefault().language


        if (supportActionBar != null) supportActionBar?.hide()

        // Offline launches skip the locale change, the ad and the CSV import.
        if(!isNetworkAvailable()){
            Handler(Looper.getMainLooper()).postDelayed({
                openBibleWords()
            }, 1000)

        }
        else

        {
            val databaseHelper = BibleDatabaseHelper(this)
            database = databaseHelper.readableDatabase
            Log.d("shared", "sharedpref:  $savedLanguage--$countryCode--$selectedLanguage")
            MobileAds.initialize(this@HomesplashScreen) {}
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

            val prefs = getSharedPreferences("com.selrito.daily", MODE_PRIVATE)
                accountType = prefs.getString("accounttype", "free")
                savedLanguage = prefs.getString("language", "")
                prefs.getString("datainserted", "no")
                selectedLanguage = prefs
                    .getString("selected_language", "en")
            val consentsdkprefs = getSharedPreferences("consentsdk", MODE_PRIVATE)
            consentsdkprefs.getString("consentstatus", "")
                val language = prefs
                    .getString("selected_language", "en")
                // Resets "musicPauseCount" to 0 on each online launch.
                prefs.edit()?.putInt("musicPauseCount",0)?.apply()
                Log.i("selected", "$language--$selectedLanguage")
                // Sets the process-wide default locale and updates this activity's Resources, so
                // later string lookups use the saved language.
                val locale = Locale(selectedLanguage)
                Locale.setDefault(locale)
                val config: Configuration = resources.configuration
                config.setLocale(locale)
                createConfigurationContext(config)
                resources
                    .updateConfiguration(config, resources.displayMetrics)
                prefs.edit()?.putString("splashstatus", "seen")?.apply()
                getSharedPreferences("MyPREFERENCES", MODE_PRIVATE)?.edit()
                    ?.putString("appOpen", "y")?.apply()




            // Activates earlier fetched values before the checks below; the new fetch completes
            // after those checks run.
            mFirebaseRemoteConfig!!.activate()
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build()

            mFirebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
            mFirebaseRemoteConfig!!.fetchAndActivate().addOnCompleteListener(this@HomesplashScreen) {


            }
                val splashContainer = findViewById<FrameLayout>(R.id.splashContainer)
                // Connectivity is checked again because it can change after the first check.
                if (isNetworkAvailable()) {
                    if (accountType.equals("free", true) && DebugLog.hasValue(
                            mFirebaseRemoteConfig,
                            "oldsplash_inter_adid_23",
                            "on"
                        ) && isNetworkAvailable()
                    ) {
                        adPending = true
                        val adRequest = AdRequest.Builder().build()
// The same remote key is passed to DebugLog.hasValue above and is then used here as the ad unit ID.
val adui=mFirebaseRemoteConfig!!.getString("oldsplash_inter_adid_23")
                        InterstitialAd.load(
                            this, adui, adRequest,
                            object : InterstitialAdLoadCallback() {
                                override fun onAdLoaded(ad: InterstitialAd) {
                                    interstitialAd = ad
                                    Log.i("PackageManagerCompat", "onAdLoaded")
                                    // If the import has already opened BibleWords and is finishing
                                    // this activity, the ad is not shown.
                                    if (isFinishing) return
                                    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                                        override fun onAdDismissedFullScreenContent() {
                                            openBibleWords()
                                            interstitialAd = null
                                        }

                                        // A failed show still moves on, so the user is not left on
                                        // the splash.
                                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                            openBibleWords()
                                        }

                                        // An interstitial can be shown only once, so the reference
                                        // is dropped as soon as it appears.
                                        override fun onAdShowedFullScreenContent() {
                                            interstitialAd = null
                                        }
                                    })
                                    ad.show(this@HomesplashScreen)
                                }

                                // A failed load moves on at once; if an import is also pending,
                                // its later openBibleWords call is ignored.
                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    openBibleWords()

                          // Handle the error
                                    interstitialAd = null
                                }
                            })
                    }
                    Log.d(
                        "rcold",
                        "onCreate: " + mFirebaseRemoteConfig!!.getString("oldsplash_inter_adid_23") + adUnitId
                    )
                }

                    // A missing "datainserted" counts as "no", so the CSV import runs. Once it
                    // holds anything else, BibleWords opens at once unless an ad is pending.
                    if (prefs.getString("datainserted", "no") == "no") {
                        // Language code to (table name, CSV asset)
                        val bibleMap = mapOf(
                            "en" to ("BibleTable" to "bible_en.csv"), "es" to ("BibleTableES" to "bible_es.csv"),
                            "pt" to ("BibleTablePT" to "bible_pt.csv"), "cs" to ("BibleTableCS" to "bible_cs.csv"),
                            "da" to ("BibleTableDA" to "bible_da.csv"), "de" to ("BibleTableDE" to "bible_de.csv"),
                            "el" to ("BibleTableEL" to "bible_el.csv"), "fi" to ("BibleTableFI" to "bible_fi.csv"),
                            "fr" to ("BibleTableFR" to "bible_fr.csv"), "hu" to ("BibleTableHU" to "bible_hu.csv"),
                            "it" to ("BibleTableIT" to "bible_it.csv"), "nl" to ("BibleTableNL" to "bible_nl.csv"),
                            "no" to ("BibleTableNO" to "bible_no.csv"), "pl" to ("BibleTablePL" to "bible_pl.csv"),
                            "ro" to ("BibleTableRO" to "bible_ro.csv"), "ru" to ("BibleTableRU" to "bible_ru.csv"),
                            "sv" to ("BibleTableSV" to "bible_sv.csv"), "th" to ("BibleTableTH" to "bible_th.csv")
                        )

// Make sure to run this on the main thread
                        val handler = Handler(Looper.getMainLooper())
                        // Trace: "pt" gives BibleTablePT and bible_pt.csv, while "ja" or "" is
                        // missing from the map and falls back to the "en" pair; the map literal
                        // always contains "en", so error is not reached.
                        val (tableName, csvFileName) = bibleMap[languageCode] ?: bibleMap["en"]
                            ?: error("Default values not found")
                        // The import runs on the main looper after 7000 ms, and BibleWords opens
                        // once it returns.
                        handler.postDelayed({
                            // This version bundles the CSVs at the assets root. BlobMapper was handed the
                            // screen; like this version's importers, the import leads on to BibleWords.
                            BibleDatabaseHelper.importCsv(csvFileName, database, tableName, languageCode)
                            openBibleWords()
                        }, 7000)
                    } else {
                            // Without a pending ad, nothing else will navigate, so BibleWords
                            // opens at once.
                            if (!adPending) openBibleWords()

                        }
            }


        }

    /**
     * The isFinishing guard makes this safe to call from the ad callbacks, the import and the
     * offline timer; after the first finish, later calls return.
     */
    fun openBibleWords() {
        if (isFinishing) return
        val intent = Intent(applicationContext, BibleWords::class.java)
        Log.d("freshact", "onCreate:")
        startActivity(intent)
        finish()
    }

    /**
     * Uses the older NetworkInfo API and counts a connection that is still forming as available.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

}
