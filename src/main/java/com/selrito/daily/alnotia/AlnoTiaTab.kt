/*
 * Hosts a three-tab Bible screen (books, chapters, verses) with a bottom navigation bar, and
 * decides at startup whether to show an adaptive banner ad. onCreate reads the account type from
 * shared preferences and ad flags from Firebase Remote Config, builds the banner only for free
 * accounts with a live network, attaches the ViewPager to the TabLayout, runs a text search when a
 * "query" extra is present, and schedules the rating dialog. Moving to another screen goes through
 * openScreen directly, or through showInterstitialThenOpen, which first loads an interstitial and
 * hands the target name to the load callback.
 */
package com.selrito.daily.alnotia

import app.database.BibleDatabaseHelper
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.purchase.PurchaseCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.alnotia.ui.BibleUserFragment
import app.alnotia.ui.ChaptersFragment
import app.alnotia.ui.TabPagerAdapter
import app.alnotia.ui.VersesFragment
import com.google.android.ump.UserMessagingPlatform
import com.selrito.daily.R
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
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentInformation
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import util.DebugLog
import androidx.viewpager.widget.ViewPager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.ads2.KeyCallbackWrapper
import app.alnotia.ui.RatingDialogListener2
import app.alnotia.ui.TabSelectListener
import app.consent.ConsentManager
import java.util.Locale

class AlnoTiaTab : AppCompatActivity() {
    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout
    var pagerAdapter: TabPagerAdapter? = null
    var prefs: SharedPreferences? = null
    var remoteConfig: FirebaseRemoteConfig? = null
    var adContainer: FrameLayout? = null
    var adView: AdView? = null
    /**
     * Kept as plain JVM fields so other classes can read and write them directly; this class never
     * assigns it.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    var dialogShown = false
    /**
     * Read by showRatingDialog: while true, the rating dialog is skipped. This class never sets
     * it.
     */
    @JvmField var bannerLoaded = false
    lateinit var googleMobileAdsConsentManager: ConsentManager
    /**
     * A plain JVM field for other classes; the code here never reads or writes it.
     */
    @JvmField var pendingAdAction = 0

    /**
     * Defaults to "free" when the preference is missing, and only "free" (any letter case) makes
     * the banner eligible.
     */
    var accountType: String? = ""
    var adID = "ca-app-pub-0000000000000000/0000000000"
    /**
     * Setup order matters: preferences and remote config are read before the banner check that
     * needs them, and the pager adapter gets all three fragments before it is attached to the
     * pager and tab strip.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val actionBar: ActionBar? = this.supportActionBar
        // Throws if the theme supplies no action bar, because of the forced unwrap.
        actionBar!!.hide()
        setContentView(R.layout.activity_whole_bible_tab)
        googleMobileAdsConsentManager = ConsentManager.getInstance(applicationContext)
        val activityHelper: ConsentInformation = UserMessagingPlatform.getConsentInformation(this)

        remoteConfig = FirebaseRemoteConfig.getInstance()

        getSharedPreferences("consentsdk", Context.MODE_PRIVATE)
        prefs = getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
        accountType = prefs?.getString("accounttype", "free")

        // Until a rating dialog is put off, "dialog_shown" reads as false.
        dialogShown = prefs!!.getBoolean("dialog_shown", false)
        val languageCode = prefs?.getString("selected_language", "en")

        adContainer = findViewById<FrameLayout>(R.id.ad_container)
        // Replaces the field's initial value before the AdView below uses it, so the banner unit
        // always comes from the "Silver_banner_adid_23" remote key.
        adID = remoteConfig!!.getString("Silver_banner_adid_23")

        // All three must hold: a free account, a passing "Alnotia_banner_23" check against "on",
        // and an active connection. Otherwise the container is hidden, so it takes no layout
        // space.
        if (accountType.equals("free", ignoreCase = true) && DebugLog.hasValue(remoteConfig, "Alnotia_banner_23", "on") && isNetworkAvailable()) {
            adView = AdView(this)
            adView!!.setAdUnitId(adID)
            // Clears the container so the new AdView is its only child.
            adContainer!!.removeAllViews()
            adContainer!!.addView(adView)

            val extras = Bundle().apply {
                putString("npa", "1")
            }
            // No consent value is stored here, so the request always asks for non-personalized ads
            val consentStatus: String? = null
            val adRequest = if (!consentStatus.equals("non_personalized", ignoreCase = true) && !TextUtils.isEmpty(consentStatus)) {
                AdRequest.Builder().build()
            } else {
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
            }


            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val adWidthPixels = displayMetrics.widthPixels
            val density = displayMetrics.density
            // Converts the screen width from pixels to dp for the adaptive size. For example, 1080
            // px at density 2.75 gives 392 dp, truncated by toInt.
            val adWidth = (adWidthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            adView!!.setAdSize(adSize)
            adView!!.loadAd(adRequest)
            adView!!.setAdListener(BannerAdListener(15))
            Log.d("banner", "onCreate: ")
        } else {
            adContainer!!.visibility = View.GONE
        }

        viewPager = findViewById(R.id.viewPager)
        // ViewPager treats a limit below 1 as 1, so the pages next to the current one are still
        // kept alive.
        viewPager.setOffscreenPageLimit(0)
        tabLayout = findViewById(R.id.tabLayout)
        // Tab order follows the addFragment order: books at position 0, chapters at 1, verses at
        // 2.
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        pagerAdapter!!.addFragment(BibleUserFragment(), getString(R.string.books))
        pagerAdapter!!.addFragment(ChaptersFragment(), getString(R.string.chapters))
        pagerAdapter!!.addFragment(VersesFragment(), getString(R.string.verses))

        viewPager.setAdapter(pagerAdapter)
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.addOnTabSelectedListener(KeyCallbackWrapper(this, 1))
        val selectedTitle = intent.getStringExtra("selected_title")
        val selectedPhrase = intent.getStringExtra("selected_phrase")
        val query = intent.getStringExtra("query")

        // The search runs only when the launching intent carries a "query" extra. The collected
        // title and phrase pairs are only written to the log.
        if (query != null) {
            val dbHelper = BibleDatabaseHelper(this@AlnoTiaTab)
            val bibleTables = mapOf(
                "en" to "BibleTable",
                "es" to "BibleTableES",
                "pt" to "BibleTablePT",
                "fr" to "BibleTableFR",
                "it" to "BibleTableIT",
                "ru" to "BibleTableRU",
                "de" to "BibleTableDE",
                "fi" to "BibleTableFI",
                "nl" to "BibleTableNL",
                "da" to "BibleTableDA",
                "el" to "BibleTableEL",
                "sv" to "BibleTableSV",
                "no" to "BibleTableNO",
                "pl" to "BibleTablePL",
                "cs" to "BibleTableCS",
                "ro" to "BibleTableRO",
                "hu" to "BibleTableHU",
                "th" to "BibleTableTH"
            )
            val currentLang = Locale.getDefault().language
            // The table is chosen by the device's default locale language, not by the stored
            // "selected_language". For example, "de" maps to BibleTableDE, and any language not in
            // the map falls back to "Bible_Table".
            val tableName = bibleTables[currentLang] ?: "Bible_Table"
            val searchResults = mutableListOf<Pair<String?, String?>>()
            val db: SQLiteDatabase = dbHelper.readableDatabase
            val searchQuery = "SELECT Title, Phrase FROM $tableName WHERE Title LIKE ? OR Phrase LIKE ?"
            // Wraps the term in % wildcards and binds it as an argument, so "love" matches any
            // Title or Phrase containing "love". Quotes in the term cannot break the SQL.
            val selectionArgs = arrayOf("%$query%", "%$query%")
            val cursor: Cursor = db.rawQuery(searchQuery, selectionArgs)

            // moveToFirst returns false on an empty result, so the loop is skipped and the list
            // stays empty.
            if (cursor.moveToFirst()) {
                do {
                    val title = cursor.getString(cursor.getColumnIndexOrThrow("Title"))
                    val phrase = cursor.getString(cursor.getColumnIndexOrThrow("Phrase"))
                    searchResults.add(Pair(title, phrase))
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
            Log.d("getSearchResults", "Returning ${searchResults.size} results")
            searchResults.forEach {
                Log.d("searchresults", "Title: ${it.first}, Phrase: ${it.second}")
            }

        } else {
            Log.e("AlnoTia", "Query is null")

        }

        // Fires 5000 ms after creation. showRatingDialog checks isFinishing and isDestroyed
        // because the activity may be gone by then.
        Handler().postDelayed({ showRatingDialog() }, 5000)

        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Selected before the listener is attached, so this first selection does not trigger
        // PurchaseCallback.
        bottomNavigation.selectedItemId = R.id.bottom_bible

        bottomNavigation.setOnNavigationItemSelectedListener(PurchaseCallback(this, 25, activityHelper))
    }

    /**
     * Maps a screen name to its activity. A name not listed does nothing.
     */
    fun openScreen(screen: String) {
        when (screen) {
            "privacy" -> DebugLog.openActivity(this, PrivacyPolicy::class.java, 0, 0)
            "language" -> DebugLog.openActivity(this, ChangeLanguage::class.java, 0, 0)
            "premium" -> DebugLog.openActivity(this, RemoveAds::class.java, 0, 0)
            "reminder" -> DebugLog.openActivity(this, NotificationReminder::class.java, 0, 0)
            "favorite" -> DebugLog.openActivity(this, FavBibleWord::class.java, 0, 0)
            "verses" -> DebugLog.openActivity(this, BibleWords::class.java, 0, 0)
            "category" -> DebugLog.openActivity(this, Main_Category::class.java, 0, 0)
            "allverses" -> DebugLog.openActivity(this, AllVersesMain::class.java, 0, 0)
            "alnotia" -> DebugLog.openActivity(this, AlnoTia::class.java, 0, 0)
            "testaments" -> DebugLog.openActivity(this, BibleActivity::class.java, 0, 0)
        }
    }

    /**
     * Shows the five-star rating dialog once, while no rating is stored and no feedback was sent.
     */
    fun showRatingDialog() {
        // The stored "ratingtatus" value must still be the default "notgiven". Any other stored
        // value, an earlier call in this instance, or bannerLoaded being true stops the dialog.
        if (prefs!!.getString("ratingtatus", "notgiven") != "notgiven" || dialogShown || bannerLoaded) return
        if (!isFinishing && !isDestroyed) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.layout_rate_dialog)
            dialog.setCancelable(false)
            // Order in this list sets each star's index: star1 is 0 and star5 is 4. Every listener
            // gets all five stars, the rate button and its own index.
            val stars = listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5).map { dialog.findViewById<ImageView>(it) }
            val rateButton = dialog.findViewById<Button>(R.id.rate_us_button)
            // Uses INVISIBLE rather than GONE, so the button still takes its space and the layout
            // does not shift when it becomes visible.
            rateButton.visibility = View.INVISIBLE
            stars.forEachIndexed { index, star ->
                star.setOnClickListener(TabSelectListener(this, stars[0], stars[1], stars[2], stars[3], stars[4], rateButton, index))
            }
            dialog.findViewById<Button>(R.id.cancel_button).setOnClickListener(RatingDialogListener2(dialog, this))
            // Cancel and rate share RatingDialogListener2 but pass the dialog and activity in
            // opposite order, so they use different constructors.
            rateButton.setOnClickListener(RatingDialogListener2(this, dialog))
            dialog.show()
            // Applied after show, the window fills the screen width while its height wraps the
            // content.
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // Set even when the activity was finishing and no dialog appeared, so later calls in this
        // instance return early. The flag is not saved to preferences here.
        dialogShown = true
    }

    fun isNetworkAvailable(): Boolean {
        val cm = baseContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // Returns false when there is no active network. A network that is still connecting counts
        // as available.
        return netInfo != null && netInfo.isConnectedOrConnecting
    }
    /**
     * Shows a non-cancelable progress dialog, then loads an interstitial. The dialog, this
     * activity and the target name go to AdLoadCallback.
     */
    fun showInterstitialThenOpen(targetActivity: String) {
        try {
            val key = when (targetActivity) {
                "privacy" -> "Alnotia_privacy_inter_adid_23"
                "language" -> "Alnotia_selectlang_inter_adid_23"
                "premium" -> "Alnotia_premium_inter_adid_23"
                "reminder" -> "Alnotia_notification_inter_adid_23"
                "favorite" -> "Alnotia_fav_inter_adid_23"
                "verses" -> "Alnotia_verses_inter_adid_23"
                "category" -> "Alnotia_categories_inter_adid_23"
                "allverses" -> "Alnotia_allverses_inter_adid_23"
                "testaments" -> "Alnotia_testaments_inter_adid_23"
                else -> null
            }

            key?.let {
                remoteConfig!!.getString(it)
            }

            val dialog = ProgressDialog(this).apply {
                setMessage(getString(R.string.loading_ad))
                setCancelable(false)
                show()
            }

            var adRequest: AdRequest
                    adRequest = AdRequest.Builder().build()

            // Every target uses the same unit id, read from the "Silver_inter_adid_23" remote key.
            val interstitialAdUnitId = remoteConfig!!.getString("Silver_inter_adid_23")

            InterstitialAd.load(
                this,
                interstitialAdUnitId,
                adRequest,
                AdLoadCallback(15, dialog, this, targetActivity)
            )
        } catch (e: Exception) {
            // Any exception while building or starting the load opens the target screen directly,
            // so navigation still happens without an ad.
            openScreen(targetActivity)
        }
    }

    /**
     * Calls finish after the default back handling, so the activity closes even if the default
     * handling did not close it.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {
        const val DEFAULT_TAB = 0

        /**
         * Resets all five stars to ic_star, then fills the first count stars with ic_star2. For
         * example, 3 fills stars one to three and leaves four and five empty. A count outside 1..5
         * leaves all five empty.
         */
        @JvmStatic
        fun setImagesByCount(
            count: Int,
            img1: ImageView, img2: ImageView, img3: ImageView, img4: ImageView, img5: ImageView
        ) {
            img1.setImageResource(R.drawable.ic_star)
            img2.setImageResource(R.drawable.ic_star)
            img3.setImageResource(R.drawable.ic_star)
            img4.setImageResource(R.drawable.ic_star)
            img5.setImageResource(R.drawable.ic_star)
            when (count) {
                1 -> {
                    img1.setImageResource(R.drawable.ic_star2)
                }

                2 -> {
                    img1.setImageResource(R.drawable.ic_star2)
                    img2.setImageResource(R.drawable.ic_star2)
                }

                3 -> {
                    img1.setImageResource(R.drawable.ic_star2)
                    img2.setImageResource(R.drawable.ic_star2)
                    img3.setImageResource(R.drawable.ic_star2)
                }

                4 -> {
                    img1.setImageResource(R.drawable.ic_star2)
                    img2.setImageResource(R.drawable.ic_star2)
                    img3.setImageResource(R.drawable.ic_star2)
                    img4.setImageResource(R.drawable.ic_star2)
                }

                5 -> {
                    img1.setImageResource(R.drawable.ic_star2)
                    img2.setImageResource(R.drawable.ic_star2)
                    img3.setImageResource(R.drawable.ic_star2)
                    img4.setImageResource(R.drawable.ic_star2)
                    img5.setImageResource(R.drawable.ic_star2)
                }
            }
        }
    }
}
