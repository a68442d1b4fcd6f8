/*
 * Builds the app's main category screen: a grid of distinct verse categories read from a
 * per-language database table, over a random background, with an optional adaptive banner and a
 * bottom navigation bar. onCreate reads consent status, account type and language from shared
 * preferences and remote config, and those values decide whether the banner loads, whether ads are
 * non-personalized and which table is queried. Navigation goes through string keys:
 * showInterstitialThen shows a blocking progress dialog and starts an interstitial load, and
 * openScreen maps the same keys to activities. A failure while setting up that load falls straight
 * through to openScreen, so the user still reaches the requested screen.
 */
package com.selrito.daily.category

import com.google.android.gms.ads.interstitial.InterstitialAd

import app.purchase.PurchaseCallback

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import com.google.android.ump.UserMessagingPlatform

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

import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.ads2.ScreenConstantReader
import app.category.CategoryAdapter
import app.category.RatingPromptRunnable
import app.category.TextHolder
import app.consent.ConsentManager
import app.database.BibleDatabaseHelper
import app.verses.ItemClickListener
import com.google.android.gms.ads.AdRequest
import com.google.ads.mediation.admob.AdMobAdapter
import util.DebugLog
import com.google.android.gms.ads.MobileAds

import com.selrito.daily.R
import com.selrito.daily.Bible.BibleActivity
import com.selrito.daily.allVerses.AllVersesMain
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.changelanguage.ChangeLanguage
import com.selrito.daily.favourites.FavBibleWord
import com.selrito.daily.notificationalarm.NotificationReminder
import com.selrito.daily.premium.RemoveAds
import com.selrito.daily.privacypolicy.PrivacyPolicy
import com.selrito.daily.alnotia.AlnoTia
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView

import androidx.appcompat.app.AppCompatActivity

import kotlin.random.Random

import java.util.ArrayList

import com.google.android.gms.ads.AdSize

class Main_Category : AppCompatActivity() {
    lateinit var prefs: SharedPreferences
    @JvmField var interstitialAd: InterstitialAd? = null
    lateinit var remoteConfig: FirebaseRemoteConfig
    var consentStatus: String? = null
    lateinit var adContainer: FrameLayout
    lateinit var adView: AdView
    /**
     * Placeholder only; onCreate overwrites it from remote config before any banner uses it.
     */
    var adUnitId = "ca-app-pub-0000000000000000/0000000000"
    var language: String? = null
    /**
     * Starts as an empty string, but onCreate replaces it with the stored account type, which
     * defaults to "free".
     */
    var accountType: String? = ""

    lateinit var categoryGrid: GridView
    lateinit var titleView: TextView
    lateinit var backgroundLayout: RelativeLayout
    /**
     * Mirrors the "dialog_shown" preference, read in onCreate and defaulting to false when the key
     * has never been written.
     */
    @JvmField var dialogShown = false
    @JvmField var consentChecked = false



    /**
     * Holds exactly 65 drawables, which matches Random.nextInt(65) in onCreate: that call returns
     * 0 to 64, so adding or removing an entry means changing that bound too.
     */
    val backgroundResIds = intArrayOf(
        R.drawable.g1,R.drawable.g10,R.drawable.g19,R.drawable.g28,R.drawable.g37,
        R.drawable.g59,R.drawable.g63,R.drawable.g64,R.drawable.gif1,R.drawable.gif3,
        R.drawable.gif4,R.drawable.gif15,R.drawable.gif6,R.drawable.gif7,R.drawable.gif8,
        R.drawable.gif9,R.drawable.gif12,R.drawable.gif13,R.drawable.gif14,R.drawable.gif16,
        R.drawable.gif17,R.drawable.gif18,R.drawable.gif19,R.drawable.gif20,R.drawable.gif21,
        R.drawable.gif23,R.drawable.gif24,R.drawable.gif25,R.drawable.gif26,R.drawable.gif27,
        R.drawable.gif29,R.drawable.gif30,R.drawable.gif31,R.drawable.gif32,R.drawable.gif34,
        R.drawable.gif35,R.drawable.gif36,R.drawable.gif37,R.drawable.gif38,R.drawable.gif39,
        R.drawable.gif40,R.drawable.gif41,R.drawable.gif42,R.drawable.gif43,
        R.drawable.gif45,R.drawable.gif46,R.drawable.gif47,R.drawable.gif48,R.drawable.gif49,
        R.drawable.gif50,R.drawable.gif51,R.drawable.gif52,R.drawable.gif54,
        R.drawable.gif56, R.drawable.gif57, R.drawable.gif58,R.drawable.gif59,
        R.drawable.gif60,R.drawable.g2,R.drawable.gif62,R.drawable.gif63,R.drawable.gif64,
        R.drawable.gif66,R.drawable.gif67,R.drawable.gif68
    )


    /**
     * Holds NONE (0) until onCreate replaces it with a random index into backgroundResIds.
     */
    var backgroundIndex = NONE


    lateinit var adsHelper: ConsentManager
    @JvmField var pendingAdCount = 0


    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // requestWindowFeature must run before setContentView, or Android throws, so the window
        // setup stays ahead of inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        supportActionBar!!.hide()
        setContentView(R.layout.activity_main_category)
        adsHelper = ConsentManager.getInstance(applicationContext)
        val widthDp = UserMessagingPlatform.getConsentInformation(this)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        titleView = findViewById(R.id.maintitle)
        backgroundLayout = findViewById(R.id.main_category_parent)
        // Example: nextInt(65) returning 64 selects the last drawable, gif68; 65 itself is never
        // returned.
        backgroundIndex = Random.nextInt(65)
        backgroundLayout.setBackgroundResource(backgroundResIds[backgroundIndex])
        titleView.isSelected = true
        // ScreenConstantReader(6) is passed as the initialization listener.
        MobileAds.initialize(this, ScreenConstantReader(6))

        consentStatus =
            getSharedPreferences("consentsdk", MODE_PRIVATE).getString("consentstatus", "")

        adContainer = findViewById(R.id.adContainer)


        // App settings live in this preferences file, separate from the "consentsdk" file that
        // holds the consent status.
        prefs = getSharedPreferences("com.selrito.daily", MODE_PRIVATE)
        dialogShown = prefs.getBoolean("dialog_shown", false)

        // A missing "accounttype" key yields "free", so a user with no stored type is treated as a
        // free user and may be shown the banner.
        accountType = prefs?.getString("accounttype", "free")
        language = prefs.getString("selected_language", "en")



        adUnitId = remoteConfig.getString("Silver_banner_adid_23")

        // The banner needs all three conditions: a free account (compared ignoring case), the
        // "Category_banner_23" remote flag checked by DebugLog.hasValue against "on", and an
        // active or connecting network.
        if (accountType.equals("free", true) && DebugLog.hasValue(
                remoteConfig,
                "Category_banner_23", "on"
            ) && isNetworkAvailable()
        ) {

            adView = AdView(this)

            adView.adUnitId = adUnitId


            // Clearing the container first means only this one AdView is ever inside it.
            adContainer.removeAllViews()
            adContainer.addView(adView)
            // Non-personalized ads unless a personalized consent status is stored
            val adRequest = (
                if (!consentStatus.equals(
                        "non_personalized",
                        true
                    ) && !TextUtils.isEmpty(consentStatus)
                )
                    AdRequest.Builder()
                else
                    AdRequest.Builder().addNetworkExtrasBundle(
                        AdMobAdapter::class.java, DebugLog.extrasOf("npa", "1")
                    )
            ).build()

            val display = this.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            // Adaptive banners take their width in dp. For example, 1080 px at density 2.625 gives
            // 411.4, truncated to 411 dp.
            val adWidth = (adWidthPixels / density).toInt()
            val adsize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)


            // AdMob requires the size to be set before loadAd, so this line must stay above the
            // load call.
            adView.setAdSize(adsize);

            adView.loadAd(adRequest)

            adView.setAdListener(BannerAdListener(6))
            Log.d("banner", "onCreate: ")
        } else {
            // Hiding the container with GONE means it takes no layout space when no banner is
            // shown.
            adContainer.visibility = View.GONE
        }
        categoryGrid = findViewById(R.id.gridView)


        val dbHelper = BibleDatabaseHelper(this)
        val db = dbHelper.readableDatabase

        // Read data from table
        val query =
            if (language == "es") {
                DebugLog.log(
                    "spanish data retrived__",
                    language,
                    "tablespan"
                )
                "SELECT distinct(Category) FROM BibleTableEs"
            } else if (language == "pt") "SELECT distinct(Category) FROM BibleTablePt"
            else if (language == "fr") "SELECT distinct(Category) FROM BibleTableFr"
            else if (language == "it") "SELECT distinct(Category) FROM BibleTableIt"
            else if (language == "ru") "SELECT distinct(Category) FROM BibleTableRu"
            else if (language == "de") "SELECT distinct(Category) FROM BibleTableDe"
            else if (language == "fi") "SELECT distinct(Category) FROM BibleTableFi"
            else if (language == "nl") "SELECT distinct(Category) FROM BibleTableNl"
            else if (language == "da") "SELECT distinct(Category) FROM BibleTableDa"
            else if (language == "el") "SELECT distinct(Category) FROM BibleTableEl"
            else if (language == "sv") "SELECT distinct(Category) FROM BibleTableSv"
            else if (language == "no") "SELECT distinct(Category) FROM BibleTableNo"
            else if (language == "pl") "SELECT distinct(Category) FROM BibleTablePl"
            else if (language == "cs") "SELECT distinct(Category) FROM BibleTableCs"
            else if (language == "ro") "SELECT distinct(Category) FROM BibleTableRo"
            else if (language == "hu") "SELECT distinct(Category) FROM BibleTableHu"
            else if (language == "th") "SELECT distinct(Category) FROM BibleTableTh"
            else "SELECT distinct(Category) FROM BibleTable"

        val cursor: Cursor = db.rawQuery(query, null)
        // With no categories, a toast appears and the grid gets no adapter or click listener.
        if (cursor.getCount() == 0) {
            Toast.makeText(this, "" + getString(R.string.bibleVersesCap), Toast.LENGTH_SHORT)
                .show()
        } else {
            val categoryList: ArrayList<TextHolder> = ArrayList<TextHolder>()
            while (cursor.moveToNext()) {
                val category: String? = cursor.getString(0)
                // Rows whose Category is NULL are skipped, so the list can be shorter than the
                // cursor's row count.
                if (category != null) {
                    val item = TextHolder().apply { text = category }

                    categoryList.add(item)
                }
            }
            cursor.close()

            val adapter = CategoryAdapter(this, categoryList)
            categoryGrid.setAdapter(adapter)
            // The listener gets the same list the adapter shows, so a clicked grid position
            // matches an entry in categoryList.
            categoryGrid.setOnItemClickListener(ItemClickListener(this, categoryList, 1))
        }

        // The no-argument Handler binds to the current thread's looper, here the main thread, so
        // the rating prompt runs on the UI thread about 5000 ms after onCreate.
        Handler().postDelayed(RatingPromptRunnable(this, 0), 5000)



        val bottomNavigationView: BottomNavigationView =
            findViewById(R.id.bottomNavigationView)
        // The selection is set before the listener is attached, so marking this tab as current
        // does not trigger a navigation callback.
        bottomNavigationView.setSelectedItemId(R.id.menu_bibleverses)
        bottomNavigationView.setOnNavigationItemSelectedListener(
            PurchaseCallback(
                this,
                15,
                widthDp
            )
        )
    }

    fun openBibleWords() {
        DebugLog.openActivity(this, BibleWords::class.java, 0, 0)
    }

    /**
     * Keys are compared exactly and with case; a key that matches no branch opens nothing.
     * "verses" goes through openBibleWords instead of opening a class directly.
     */
    fun openScreen(s: String) {
        if (s.equals("privacy")) {
            DebugLog.openActivity(this, PrivacyPolicy::class.java, 0, 0)
        } else if (s.equals("language")) {
            DebugLog.openActivity(this, ChangeLanguage::class.java, 0, 0)
        } else if (s.equals("premium")) {
            DebugLog.openActivity(this, RemoveAds::class.java, 0, 0)
        } else if (s.equals("reminder")) {
            DebugLog.openActivity(this, NotificationReminder::class.java, 0, 0)
        } else if (s.equals("favorite")) {
            DebugLog.openActivity(this, FavBibleWord::class.java, 0, 0)
        } else if (s.equals("verses")) {
            openBibleWords()
        } else if (s.equals("allverses")) {
            DebugLog.openActivity(this, AllVersesMain::class.java, 0, 0)
        } else if (s.equals("alnotia")) {
            DebugLog.openActivity(this, AlnoTia::class.java, 0, 0)
        } else if (s.equals("testaments")) {
            DebugLog.openActivity(this, BibleActivity::class.java, 0, 0)
        }
    }

    /**
     * Returns true while a network is connected or still connecting; with no active network the
     * result is false.
     */
    fun isNetworkAvailable(): Boolean {
        val connMgr =
            getBaseContext().getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connMgr!!.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }


     /**
      * The default back handling runs first, and BibleWords is opened after it.
      */
     override fun onBackPressed() {
        super.onBackPressed()
         openBibleWords()
         Log.d("media", "onBackPressed: ")
    }


    companion object {
        const val NONE = 0

        @JvmStatic
        fun setImagesForCount(
            count: Int, one: ImageView, two: ImageView, thre: ImageView,
            four: ImageView, five: ImageView
        ) {
            one.setImageResource(R.drawable.star_blank)
            two.setImageResource(R.drawable.star_blank)
            thre.setImageResource(R.drawable.star_blank)
            four.setImageResource(R.drawable.star_blank)
            five.setImageResource(R.drawable.star_blank)
            when (count) {
                5 -> {
                    one.setImageResource(R.drawable.star_filled)
                    two.setImageResource(R.drawable.star_filled)
                    thre.setImageResource(R.drawable.star_filled)
                    four.setImageResource(R.drawable.star_filled)
                    five.setImageResource(R.drawable.star_filled)
                }

                4 -> {
                    one.setImageResource(R.drawable.star_filled)
                    two.setImageResource(R.drawable.star_filled)
                    thre.setImageResource(R.drawable.star_filled)
                    four.setImageResource(R.drawable.star_filled)
                }

                3 -> {
                    one.setImageResource(R.drawable.star_filled)
                    two.setImageResource(R.drawable.star_filled)
                    thre.setImageResource(R.drawable.star_filled)
                }

                2 -> {
                    one.setImageResource(R.drawable.star_filled)
                    two.setImageResource(R.drawable.star_filled)
                }

                1 -> one.setImageResource(R.drawable.star_filled)
            }
        }
    }


    /** showInterstitialThen under the name ads2/NavMenuClickListener calls it by. */
    fun showInterstitialThenOpen(screen: String) = showInterstitialThen(screen)

    fun showInterstitialThen(screen: String) {
        try {

            if (screen.equals("privacy")) {
                remoteConfig.getString("Category_privacy_inter_adid_23")
            } else if (screen.equals("language")) {
                remoteConfig.getString("Category_selectlang_inter_adid_23")
            } else if (screen.equals("premium")) {
                remoteConfig.getString("Category_premium_inter_adid_23")
            } else if (screen.equals("reminder")) {
                remoteConfig.getString("Category_notification_inter_adid_23")
            } else if (screen.equals("favorite")) {
                remoteConfig.getString("Category_fav_inter_adid_23")
            } else if (screen.equals("verses")) {
                remoteConfig.getString("Category_verses_inter_adid_23")
            } else if (screen.equals("allverses")) {
                remoteConfig.getString("Category_allverses_inter_adid_23")
            } else if (screen.equals("alnotia")) {
                remoteConfig.getString("Category_alnotia_inter_adid_23")
            } else if (screen.equals("testaments")) {
                remoteConfig.getString("Category_testaments_inter_adid_23")
            }

            // The dialog cannot be dismissed by the user. It is handed to AdLoadCallback together
            // with this activity and the screen key, so that callback owns closing it and
            // continuing to the screen.
            val dialog = ProgressDialog(this)
            dialog.setMessage(getString(R.string.showingAd))
            dialog.setCancelable(false)
            dialog.show()
            val adRequestBuilder = (
                DebugLog.adRequestFor(consentStatus)
            )

            // The interstitial always uses the "Silver_inter_adid_23" unit id, whatever the screen
            // key, and the request carries the consent-dependent settings built by
            // DebugLog.adRequestFor.
            InterstitialAd.load(
                this, remoteConfig.getString("Silver_inter_adid_23"),
                adRequestBuilder, AdLoadCallback(6, dialog, this, screen)
            )
        } catch (e: Exception) {
            // If anything in the setup throws, for example while creating the dialog or starting
            // the load, no ad is shown and the requested screen opens at once.
            openScreen(screen)
        }

    }

}
