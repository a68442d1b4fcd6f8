/*
 * Home screen that runs fullscreen and reads the account type, consent status and remote config
 * values. It shows an adaptive banner only for free accounts, only when the remote flag is on and
 * only when a network is up. It then builds a two-tab pager of Old and New Testament fragments and
 * passes this activity to the tab, bottom navigation and delayed rating callbacks. Other screens
 * open through showInterstitialThenNavigate, which blocks with a progress dialog while an
 * interstitial loads and passes the screen key to the load callback. navigateTo maps keys to
 * activities and is the fallback when loading throws.
 */
package com.selrito.daily.Bible

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.ads.mediation.admob.AdMobAdapter
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.ads2.KeyCallbackWrapper
import app.ads2.RatingPromptRunnable
import app.ads2.ScreenConstantReader
import app.alnotia.ui.TabPagerAdapter
import app.ads2.UserGridFragment
import app.ads2.VerseGridFragment
import app.consent.ConsentManager
import androidx.appcompat.app.AppCompatActivity
import app.purchase.PurchaseCallback
import com.selrito.daily.R
import com.selrito.daily.allVerses.AllVersesMain
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.category.Main_Category
import com.selrito.daily.changelanguage.ChangeLanguage
import com.selrito.daily.favourites.FavBibleWord
import com.selrito.daily.notificationalarm.NotificationReminder
import com.selrito.daily.premium.RemoveAds
import com.selrito.daily.privacypolicy.PrivacyPolicy
import com.selrito.daily.alnotia.AlnoTiaTab
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import util.DebugLog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.UserMessagingPlatform

class BibleActivity : AppCompatActivity() {
    @JvmField var interstitialAd: InterstitialAd? = null
    lateinit var remoteConfig: FirebaseRemoteConfig
    var consentStatus: String? = null
    lateinit var adContainer: FrameLayout
    lateinit var bannerAd: AdView
    /**
     * Overwritten in onCreate with the Silver_banner_adid_23 remote config value before any banner
     * is created.
     */
    var bannerAdId = "YOUR_BANNER_AD_UNIT_ID"
    /**
     * Read from the accounttype preference with a default of free; the banner is built only when
     * this equals free, ignoring case.
     */
    var accountType: String? = ""
    lateinit var pagerAdapter: TabPagerAdapter
    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout
    lateinit var prefs: SharedPreferences
    /**
     * Loaded from the dialog_shown preference in onCreate.
     */
    @JvmField var dialogShown: Boolean = false
    @JvmField var pendingFlag: Boolean = false
    lateinit var consentHelper: ConsentManager

    @JvmField var counter = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView; otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val supportActionBar = this.supportActionBar
        // The !! throws NullPointerException if the theme supplies no action bar.
        supportActionBar!!.hide()
        setContentView(R.layout.fragment_home_screen)
        consentHelper = ConsentManager.getInstance(this.applicationContext)

        // Consent information from the User Messaging Platform, used only to build the bottom
        // navigation callback.
        val activityHelper = UserMessagingPlatform.getConsentInformation(this)

        remoteConfig = FirebaseRemoteConfig.getInstance()
        // Initialized here, ahead of the banner request built below.
        MobileAds.initialize(this, ScreenConstantReader(0))
        val consentPrefs: SharedPreferences = this.getSharedPreferences("consentsdk", MODE_PRIVATE)
        val prefs2 = this.getSharedPreferences("com.selrito.daily", MODE_PRIVATE)
        this.prefs = prefs2
        accountType = prefs2?.getString("accounttype", "free")
        val language = prefs2.getString("selected_language", "en")
        // The empty default means a consent status that was never recorded is treated below like
        // non_personalized.
        consentStatus = consentPrefs.getString("consentstatus", "")
        adContainer = findViewById(R.id.frame_layout_1)
        dialogShown = prefs2.getBoolean("dialog_shown", false)
        bannerAdId = remoteConfig.getString("Silver_banner_adid_23")

        // All three conditions must hold. Because && short-circuits, connectivity is checked only
        // for free accounts whose Testaments_banner_23 value is on.
        if (accountType.equals(
                "free",
                ignoreCase = true
            ) && remoteConfig.getString(
                "Testaments_banner_23"
            ) == "on" && isNetworkAvailable()
        ) {

            bannerAd = AdView(this)
            bannerAd.adUnitId = bannerAdId
            adContainer.removeAllViews()
            adContainer.addView(bannerAd)
            val adRequest: AdRequest
            // Non-personalized or unknown consent sends the npa=1 extra through AdMobAdapter, so
            // only non-personalized ads are requested.
            if (consentStatus.equals(
                    "non_personalized",
                    ignoreCase = true
                ) || TextUtils.isEmpty(consentStatus)
            ) {
                adRequest = AdRequest.Builder().addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    DebugLog.extrasOf("npa", "1")
                ).build()
            } else {
                adRequest = AdRequest.Builder().build()
            }
            // Converts the screen width to dp for the adaptive size; for example, 1080 px at
            // density 2.625 gives 411.4, truncated to 411.
            val display: Display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            // The size is set before loadAd because an AdView needs its size before the first
            // load.
            bannerAd.adSize = adSize
            bannerAd.loadAd(adRequest)
            bannerAd.adListener = BannerAdListener(0)
            Log.d("banner", "onCreate: ")

        } else {
            // Uses GONE, not INVISIBLE, so the empty container takes no space in the layout.
            adContainer.visibility = View.GONE
        }


        viewPager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)
        // Fragments are added in this order, Old Testament and then New Testament, with titles
        // from string resources.
        pagerAdapter = TabPagerAdapter(supportFragmentManager)

        val fragment = VerseGridFragment()
        var title = this.getString(R.string.old_testament)
        pagerAdapter.addFragment(fragment, title)

        val newTestamentFragment = UserGridFragment()
        title = this.getString(R.string.new_testament)
        pagerAdapter.addFragment(newTestamentFragment, title)

        viewPager.adapter = pagerAdapter
        // Links the tabs to the pager, so selecting a tab or swiping a page keeps both in step.
        tabLayout.setupWithViewPager(viewPager)



        tabLayout.addOnTabSelectedListener(KeyCallbackWrapper(this, 0))

        // Handler() binds to this thread's looper, which is the main one during onCreate, so
        // RatingPromptRunnable runs on the UI thread 5000 ms later.
        Handler().postDelayed(RatingPromptRunnable(this, 0), 5000)

        val bottom = findViewById<BottomNavigationView>(R.id.nawViewField)
        // Home is selected before the listener is attached, so this initial selection does not
        // reach PurchaseCallback.
        bottom.setSelectedItemId(R.id.tabbar_home)
        bottom.setOnNavigationItemSelectedListener(
            PurchaseCallback(this, 1, activityHelper)
        )

    }

    /**
     * Matches nine keys exactly and case-sensitively, each opening its activity through
     * DebugLog.openActivity with arguments 0, 0; an unknown key does nothing.
     */
    fun navigateTo(screen: String) {
        if (screen == "privacy") {
            DebugLog.openActivity(this, PrivacyPolicy::class.java, 0, 0)
        } else if (screen == "language") {
            DebugLog.openActivity(this, ChangeLanguage::class.java, 0, 0)
        } else if (screen == "premium") {
            DebugLog.openActivity(this, RemoveAds::class.java, 0, 0)
        } else if (screen == "reminder") {
            DebugLog.openActivity(this, NotificationReminder::class.java, 0, 0)
        } else if (screen == "favorite") {
            DebugLog.openActivity(this, FavBibleWord::class.java, 0, 0)
        } else if (screen == "verses") {
            DebugLog.openActivity(this, BibleWords::class.java, 0, 0)
        } else if (screen == "category") {
            DebugLog.openActivity(this, Main_Category::class.java, 0, 0)
        } else if (screen == "allverses") {
            DebugLog.openActivity(this, AllVersesMain::class.java, 0, 0)
        } else if (screen == "alnotia") {
            DebugLog.openActivity(this, AlnoTiaTab::class.java, 0, 0)
        }
    }

    /**
     * Returns false when there is no active network, and true while that network is connected or
     * still connecting.
     */
    fun isNetworkAvailable(): Boolean {
        val cm = getBaseContext()
            .getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    fun showInterstitialThenNavigate(screen: String) {
        // Look up the per-screen interstitial ad unit id in the remote config; the value itself is not used
        try {
            if (screen == "privacy") {
                remoteConfig.getString("Testaments_privacy_inter_adid_23")
            } else if (screen == "language") {
                remoteConfig.getString("Testaments_selectlang_inter_adid_23")
            } else if (screen == "premium") {
                remoteConfig.getString("Testaments_premium_inter_adid_23")
            } else if (screen == "reminder") {
                remoteConfig.getString("Testaments_notification_inter_adid_23")
            } else if (screen == "favorite") {
                remoteConfig.getString("Testaments_fav_inter_adid_23")
            } else if (screen == "verses") {
                remoteConfig.getString("Testaments_verses_inter_adid_23")
            } else if (screen == "category") {
                remoteConfig.getString("Testaments_categories_inter_adid_23")
            } else if (screen == "allverses") {
                remoteConfig.getString("Testaments_allverses_inter_adid_23")
            } else if (screen == "alnotia") {
                remoteConfig.getString("Testaments_alnotia_inter_adid_23")
            }
            // The dialog is not cancelable, so the user cannot dismiss it while the ad loads; it
            // is passed to AdLoadCallback together with the screen key.
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage(getString(R.string.string_loading_ad))
            progressDialog.setCancelable(false)
            progressDialog.show()
            // The request is built by DebugLog.adRequestFor from the stored consent status.
            val adRequest = DebugLog.adRequestFor(consentStatus)
            // Every screen loads its interstitial from the same Silver_inter_adid_23 unit.
            InterstitialAd.load(
                this,
                remoteConfig.getString("Silver_inter_adid_23"),
                adRequest,
                AdLoadCallback(0, progressDialog, this, screen)
            )
        } catch (e: Exception) {
            // Only exceptions thrown while creating the dialog or starting the load land here; the
            // ad is then skipped and the screen opens at once. Failures reported later go to the
            // callback instead.
            navigateTo(screen)
        }
    }

    /**
     * finish() runs after super.onBackPressed, so back closes this activity even when super's
     * handling does not finish it.
     */
    override fun onBackPressed() {
        super.onBackPressed();
        finish();
        val wallClockStartMs = System.currentTimeMillis()

        Log.d("media", "onBackPressed: ")
    }


    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * All five stars are reset before any is filled, so a second call with a lower count
         * clears stars that a higher count filled. For example, count 3 gives star1 to star3 the
         * filled icon and leaves star4 and star5 as outlines.
         */
        @JvmStatic
        fun applyIconsForCount(
            count: Int,
            star1: ImageView,
            star2: ImageView,
            star3: ImageView,
            star4: ImageView,
            star5: ImageView
        ) {

            val defaultIcon: Int = R.drawable.icon_star_line
            val filledIcon: Int = R.drawable.baseline_star_24

            // default icon for all
            star1.setImageResource(defaultIcon)
            star2.setImageResource(defaultIcon)
            star3.setImageResource(defaultIcon)
            star4.setImageResource(defaultIcon)
            star5.setImageResource(defaultIcon)

            // fill the first [count] stars
            when (count) {
                5 -> {
                    star1.setImageResource(filledIcon)
                    star2.setImageResource(filledIcon)
                    star3.setImageResource(filledIcon)
                    star4.setImageResource(filledIcon)
                    star5.setImageResource(filledIcon)
                }
                4 -> {
                    star1.setImageResource(filledIcon)
                    star2.setImageResource(filledIcon)
                    star3.setImageResource(filledIcon)
                    star4.setImageResource(filledIcon)
                }
                3 -> {
                    star1.setImageResource(filledIcon)
                    star2.setImageResource(filledIcon)
                    star3.setImageResource(filledIcon)
                }
                2 -> {
                    star1.setImageResource(filledIcon)
                    star2.setImageResource(filledIcon)
                }
                1 -> star1.setImageResource(filledIcon)
            }

            // any other count leaves all icons at default
        }
    }
}
