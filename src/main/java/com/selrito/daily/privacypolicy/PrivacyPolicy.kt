/*
 * Shows the app's privacy policy page in a WebView and wraps it with an optional adaptive banner,
 * a bottom navigation bar and routes to the app's other screens. onCreate does all the setup. It
 * reads the account type and the stored consent status from shared preferences, reads ad settings
 * from FirebaseRemoteConfig, and hands the bottom bar to PurchaseCallback. showInterstitialThen
 * loads an interstitial behind a blocking progress dialog and passes that dialog, this activity
 * and the feature name to AdLoadCallback. navigateToFeature turns a feature name into a screen.
 * adConfig and consentStatus are filled in onCreate, so the ad helpers depend on onCreate having
 * run first.
 */
package com.selrito.daily.privacypolicy

import com.google.android.gms.ads.interstitial.InterstitialAd
import app.purchase.PurchaseCallback
import app.privacy.PolicyWebViewClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.ump.UserMessagingPlatform
import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import com.selrito.daily.Bible.BibleActivity
import com.selrito.daily.R
import com.selrito.daily.allVerses.AllVersesMain
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.category.Main_Category
import com.selrito.daily.changelanguage.ChangeLanguage
import com.selrito.daily.favourites.FavBibleWord
import com.selrito.daily.notificationalarm.NotificationReminder
import com.selrito.daily.premium.RemoveAds
import com.selrito.daily.alnotia.AlnoTia
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import util.DebugLog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.ads2.ScreenConstantReader
import app.consent.VpnStatusTracker

class PrivacyPolicy : AppCompatActivity() {
    private var bannerContainer: FrameLayout? = null
    private var adView: AdView? = null
    /**
     * Public JVM field, so outside code can read or assign it directly; nothing in this class sets
     * it.
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null
    private var adConfig: FirebaseRemoteConfig? = null
    /**
     * The empty default is replaced in onCreate, where a missing preference becomes "free".
     */
    private var accountType: String? = ""
    /**
     * Stays null until onCreate reads it; an empty or null value leads to non-personalized banner
     * requests.
     */
    private var consentStatus: String? = null
    private var preferenceStore: VpnStatusTracker? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView, so this step must stay ahead
        // of the layout inflation.
        delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The fullscreen flag is cleared again further down, so the finished window is not
        // fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_policy);
        preferenceStore = VpnStatusTracker.create(applicationContext)

        // The consent information is passed to PurchaseCallback along with this activity and 4.
        val dimens = UserMessagingPlatform.getConsentInformation(this);
        val preferences = getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
        adConfig = FirebaseRemoteConfig.getInstance()
        MobileAds.initialize(this, ScreenConstantReader(13))
        preferences?.getString("selected_language", "en")
        val bnv = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The item is selected before a listener is attached, so this first selection never
        // reaches PurchaseCallback.
        bnv.selectedItemId = R.id.navigation_back14
        bnv.setOnNavigationItemSelectedListener(PurchaseCallback(this, 4, dimens))
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        val window = getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = getResources().getColor(R.color.colorPrimaryDark)
        val color = resources.getColor(R.color.colorPrimaryDark)
        val taskBitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val taskDescription =
            ActivityManager.TaskDescription(null, taskBitmap, color)
        setTaskDescription(taskDescription)
        // The bitmap is recycled only after setTaskDescription has been given it.
        taskBitmap.recycle()


        val sharedPreferences =
            getSharedPreferences("consentsdk", Context.MODE_PRIVATE)
        // A missing entry gives "", which counts as empty and so as non-personalized below.
        consentStatus = sharedPreferences.getString("consentstatus", "")
        accountType = preferences.getString("accounttype", "free")
        bannerContainer = findViewById(R.id.bannerContainer)
        var adId: String? = adConfig!!.getString("Silver_banner_adid_23")
        // The banner is built only for a "free" account (case ignored), when DebugLog.hasValue
        // accepts "on" for Privacy_banner_23, and when a network is present; otherwise the
        // container is hidden.
        if (accountType.equals(
                "free",
                true
            ) && DebugLog.hasValue(
                adConfig,
                "Privacy_banner_23",
                "on"
            ) && isNetworkAvailable()
        ) {
            adView = AdView(this)
            adId = adConfig!!.getString("Silver_banner_adid_23")
            adView!!.adUnitId = adId
            bannerContainer!!.removeAllViews()
            bannerContainer!!.addView(adView)
            // Personalized requests are made only for a non-empty status other than
            // "non_personalized". For example, "" or null adds the npa=1 extras bundle, while any
            // other non-empty value builds a plain request.
            var adRequest: AdRequest?
            if (!consentStatus.equals(
                    "non_personalized",
                    true
                ) && !TextUtils.isEmpty(consentStatus)
            ) {
                adRequest = AdRequest.Builder().build()
            } else {
                adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, DebugLog.extrasOf("npa", "1")).build()
            }

            val display = this.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            // Width in dp for the adaptive size; for example, 1080 px at density 2.625 gives
            // 411.4, which toInt truncates to 411.
            val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            adView!!.setAdSize(adSize)
            adView!!.loadAd(adRequest)
            // The listener is attached after loadAd has already been called.
            adView!!.setAdListener(BannerAdListener(13))
        } else {
            bannerContainer!!.setVisibility(View.GONE)
        }



        val webView = findViewById<WebView>(R.id.webView)

        // The page loads only when online. Offline, a toast is shown and the WebView stays blank,
        // with no retry when the connection returns.
        if (isNetworkAvailable()) {
            webView.webViewClient = PolicyWebViewClient()
            webView.settings.javaScriptEnabled = true
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webView.loadUrl(getString(R.string.privacy_policy_url))
        } else {
            Toast.makeText(this, getString(R.string.networkerr), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A plain string match; null or an unrecognised name opens nothing. Every branch passes 0 and
     * 0 to DebugLog.openActivity.
     */
    fun navigateToFeature(feature: String?) {
        if (feature == "premium") {
            DebugLog.openActivity(
                this,
                RemoveAds::class.java,
                0,
                0
            )
        } else if (feature == "verses") {
            DebugLog.openActivity(
                this,
                BibleWords::class.java,
                0,
                0
            )
        } else if (feature == "favorite") {
            DebugLog.openActivity(
                this,
                FavBibleWord::class.java,
                0,
                0
            )
        } else if (feature == "reminder") {
            DebugLog.openActivity(
                this,
                NotificationReminder::class.java,
                0,
                0
            )
        } else if (feature == "language") {
            DebugLog.openActivity(
                this,
                ChangeLanguage::class.java,
                0,
                0
            )
        } else if (feature == "allverses") {
            DebugLog.openActivity(
                this,
                AllVersesMain::class.java,
                0,
                0
            )
        } else if (feature == "category") {
            DebugLog.openActivity(
                this,
                Main_Category::class.java,
                0,
                0
            )
        } else if (feature == "alnotia") {
            DebugLog.openActivity(
                this,
                AlnoTia::class.java,
                0,
                0
            )
        } else if (feature == "testaments") {
            DebugLog.openActivity(
                this,
                BibleActivity::class.java,
                0,
                0
            )
        }
    }


    /**
     * Also true while a connection is still being set up, so later loads can still fail. The
     * deprecated activeNetworkInfo returns null when there is no network.
     */
    fun isNetworkAvailable(): Boolean {

        val connectivityManager = this.baseContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    // Looks up the feature's interstitial ad id; unknown features skip the lookup
    private fun getInterstitialAdId(feature: String?): String? {
        // The map is rebuilt on every call. For example, "favorite" maps to the key
        // Privacy_fav_inter_adid_23, whose remote config value is returned. Null or unknown
        // features find no entry and return null before adConfig is touched.
        val interstitialMap: MutableMap<String?, String?> =
            HashMap()
        interstitialMap["premium"] = "Privacy_premium_inter_adid_23"
        interstitialMap["verses"] = "Privacy_verses_inter_adid_23"
        interstitialMap["favorite"] = "Privacy_fav_inter_adid_23"
        interstitialMap["reminder"] = "Privacy_notification_inter_adid_23"
        interstitialMap["language"] = "Privacy_selectlang_inter_adid_23"
        interstitialMap["allverses"] = "Privacy_allverses_inter_adid_23"
        interstitialMap["category"] = "Privacy_categories_inter_adid_23"
        interstitialMap["alnotia"] = "Privacy_alnotia_inter_adid_23"
        interstitialMap["testaments"] = "Privacy_testaments_inter_adid_23"
        val key = interstitialMap[feature] ?: return null
        return adConfig!!.getString(
            key
        )
    }

    fun showInterstitialThen(feature: String?) {
        try {
            val adId = getInterstitialAdId(feature)
            // The dialog cannot be cancelled and this class never dismisses it; it is handed to
            // AdLoadCallback with the feature name.
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage(getString(R.string.emaciated_bolt))
            progressDialog.setCancelable(false)
            progressDialog.show()
            val adRequest = DebugLog.adRequestFor(consentStatus)
            val adId2 = adConfig!!.getString("Silver_inter_adid_23")
            // The load is asynchronous, so this method returns at once; what happens next is up to
            // AdLoadCallback.
            InterstitialAd.load(this, adId2, adRequest, AdLoadCallback(13, progressDialog, this, feature))
        } catch (e: java.lang.Exception) {
            // Any exception in the steps above, such as adConfig still being null before onCreate,
            // falls back to going straight to the feature.
            navigateToFeature(feature)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after the default back handling, so the activity is finished either way.
        finish()
        val currentTimeMillis = System.currentTimeMillis()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's home/up button is handled like the back key. Every other item returns
        // false.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return if (id == android.R.id.home) {
            super.onOptionsItemSelected(item)
        } else false
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
