/*
 * Lets the user set a reminder with a message, a time and a set of weekdays, with today's day
 * preselected, and hands saving to a listener built with the next reminder group id from the
 * database helper. On create and on every resume it checks through reflection whether exact alarms
 * may be scheduled, and asks for that permission when they may not. Free accounts get an adaptive
 * banner when a remote config flag is on and the device is online, sent as a non-personalized
 * request unless consent is stored as personalized. showInterstitialThenOpen loads an interstitial
 * behind a progress dialog, and openScreen maps a screen key to the activity it starts.
 */
package com.selrito.daily.notificationalarm

import app.ads2.ActionClickListener
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.ads2.DismissClickListener
import app.ads2.ScreenConstantReader
import app.consent.ConsentManager
import app.database.BibleDatabaseHelper
import app.purchase.PurchaseCallback
import app.reminder.AddAlarmSaveListener
import app.reminder.DayAndShareClickListener
import app.reminder.SwitchClickListener
import util.DebugLog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.ump.UserMessagingPlatform
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

import android.app.AlarmManager
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.TextView
import android.widget.TimePicker

import com.selrito.daily.R
import com.selrito.daily.Bible.BibleActivity
import com.selrito.daily.allVerses.AllVersesMain
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.category.Main_Category
import com.selrito.daily.changelanguage.ChangeLanguage
import com.selrito.daily.favourites.FavBibleWord
import com.selrito.daily.premium.RemoveAds
import com.selrito.daily.privacypolicy.PrivacyPolicy
import com.selrito.daily.alnotia.AlnoTia
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView

import java.util.Calendar

/**
 * Most view and helper fields are lateinit and are assigned in onCreate, so no other method may
 * touch them before onCreate has run.
 */
class AddAlarm : AppCompatActivity() {
    /**
     * Assigned in onCreate before either exact-alarm check runs, and onResume reads it only
     * through safe calls.
     */
    var alarmManager: AlarmManager? = null

    /**
     * The account type is read once, on first access, with "free" as its default, so a change to
     * the stored value while this activity lives is not seen.
     */
    val TAG by lazy { getSharedPreferences("com.selrito.daily", MODE_PRIVATE).getString("accounttype", "free") }

    lateinit var repository: ConsentManager
    lateinit var headerTextView: TextView
    lateinit var messageEditText: EditText
    lateinit var timePicker: TimePicker
    /**
     * Holds the visible label text of chosen days, not their indices. onCreate seeds it with
     * today's label only.
     */
    lateinit var selectedDays: ArrayList<String>
    lateinit var saveButton: Button
    var cancelButton: Button?=null
    val pendingItems: ArrayList<Any> = arrayListOf()
    val pendingShareIds: ArrayList<Int> = arrayListOf()
    val pendingEntries: ArrayList<Any> = arrayListOf()
    lateinit var alarmHelper: BibleDatabaseHelper

    @JvmField var interstitialAd: InterstitialAd? = null
    lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Read from the consent preferences in onCreate and reused for interstitial requests, so it
     * stays null until onCreate runs.
     */
    var consentStatus: String? = null
    lateinit var bannerContainer: FrameLayout
    /**
     * Initialized only in the banner branch of onCreate, so reading it when no banner was built
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adView: AdView
    /**
     * Replaced by the remote config value in onCreate before any AdView uses it.
     */
    var BANNER_AD_ID = "ca-app-pub-0000000000000000/0000000000"

    lateinit var sunTextView: TextView
    lateinit var monTextView: TextView
    lateinit var tueTextView: TextView
    lateinit var wedTextView: TextView
    lateinit var  thuTextView: TextView
    lateinit var friTextView: TextView
    lateinit var satTextView: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView, or the framework throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Throws if the theme supplies no support action bar.
        supportActionBar!!.hide()
        setContentView(R.layout.activity_add_alarm)

        repository = ConsentManager.getInstance(applicationContext)

        val activityHelper = UserMessagingPlatform.getConsentInformation(this)

        headerTextView = findViewById(R.id.headerTextView)
        messageEditText = findViewById(R.id.MessageEditText)
        timePicker = findViewById(R.id.timeSpinner)
        saveButton = findViewById(R.id.setbutton)
        cancelButton = findViewById(R.id.cancelButton)

        sunTextView = findViewById<TextView>(R.id.sunTextView)
        monTextView = findViewById<TextView>(R.id.monTextView)
        tueTextView = findViewById<TextView>(R.id.tueTextView)
        wedTextView = findViewById<TextView>(R.id.wedTextView)
        thuTextView = findViewById<TextView>(R.id.thuTextView)
        friTextView = findViewById<TextView>(R.id.friTextView)
        satTextView = findViewById<TextView>(R.id.satTextView)

        val timeSpinner: TimePicker = findViewById(R.id.timeSpinner)

        selectedDays = ArrayList() // Day Selection Part Started Here

        var daysGridLayout = findViewById<GridLayout>(R.id.daysGridLayout)
        val dayButtons = arrayOf(
            sunTextView,
            monTextView,
            tueTextView,
            wedTextView,
            thuTextView,
            friTextView,
            satTextView
        )
        val allDayButtons = dayButtons.asList()
        val calendar = Calendar.getInstance()
        // Calendar counts Sunday as 1 through Saturday as 7, so this maps to 0 through 6. For
        // example, Monday gives (2 + 6) % 7 = 1 and Sunday gives (1 + 6) % 7 = 0, matching the
        // grid's Sunday-first order.
        val deviceToday = (calendar.get(Calendar.DAY_OF_WEEK) + 6) % 7 // 0 = Sunday
        val isPremium = TAG.equals("premium", ignoreCase = true)
        // Records which day view was preselected as today.
        val initializedKeys = mutableSetOf<TextView>()

        // The day views are taken from the grid's children, in the grid's order
        for (index in allDayButtons.indices) {
            // The grid must hold at least seven children and each must be a TextView. A missing
            // child makes the cast fail on null, and any other view type throws
            // ClassCastException.
            val button = daysGridLayout?.getChildAt(index) as TextView
            if (index == deviceToday) {
                button.isSelected = true
                button.setBackgroundResource(R.drawable.selectedday)
                button.setTextColor(resources.getColor(R.color.white))
                initializedKeys.add(button)
                // The label text is stored, so selectedDays follows whatever the layout displays.
                selectedDays.add(button.text.toString())
            } else {
                button.setBackgroundResource(R.drawable.nonclickday)
                button.setTextColor(resources.getColor(R.color.colorPrimary))
            }

            // Every day view gets its own listener, which receives the full list of day views.
            button.setOnClickListener(DayAndShareClickListener(this, button, allDayButtons, 0))
        }


// Day Selection Part Ended Here


// Exact Alarm Permission Part Started Here ......
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // canScheduleExactAlarms exists only on API 31 and later. On older versions
                // getMethod throws NoSuchMethodException, which the catch swallows, so no dialog
                // appears there.
                val scheduleExactAlarmsMethod =
                    alarmManager?.javaClass?.getMethod("canScheduleExactAlarms")
                if (scheduleExactAlarmsMethod != null) {
                    val canScheduleExactAlarms =
                        scheduleExactAlarmsMethod.invoke(alarmManager)
                    // invoke returns a boxed Boolean as Any?, so both false and null lead to the
                    // dialog.
                    if (canScheduleExactAlarms != true) {
                        showExactAlarmPermissionDialog()
                    }
                }
            } catch (e: NoSuchMethodException) {
            }
        }
// Exact Alarm Permission Part Ended Here .......

// Ads Part Started Here ......
        remoteConfig = FirebaseRemoteConfig.getInstance()
        MobileAds.initialize(this, ScreenConstantReader(9))

        val sharedPreferences = getSharedPreferences("com.selrito.daily", MODE_PRIVATE)

        // Consent is kept in its own preferences file, separate from the app's main preferences.
        val prefs = getSharedPreferences("consentsdk", Context.MODE_PRIVATE)
        consentStatus = prefs.getString("consentstatus", "")
        val isPremiumUser = TAG.equals("premium", ignoreCase = true)

        bannerContainer = findViewById(R.id.bannerAdContainer)
        BANNER_AD_ID = remoteConfig.getString("Gold_banner_adid_23")

        // All three conditions must hold. A premium account, a flag other than "on", or no network
        // each hide the banner container instead.
        if (TAG.equals("free", ignoreCase = true) && remoteConfig.getString("Notification_banner_23").equals("on", ignoreCase = true) && isNetworkAvailable()) {
            adView = AdView(this)
            adView.adUnitId = BANNER_AD_ID
            bannerContainer.removeAllViews()
            bannerContainer.addView(adView)

            // Personalized ads are requested only when a consent status is stored and it is not
            // "non_personalized". A missing or empty status falls to the branch that adds the npa
            // extra.
            val builder = if (!consentStatus.equals("non_personalized", ignoreCase = true) && !TextUtils.isEmpty(consentStatus)) {
                AdRequest.Builder()
            } else {
                val extras = DebugLog.extrasOf("npa", "1")
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
            val adRequest = builder.build()

            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels
            val density = outMetrics.density
            // Converts the screen width to dp for the adaptive size. For example, 1080 px at
            // density 2.625 gives 411 dp after truncation.
            val adWidth = (widthPixels / density).toInt()

            // The ad size has to be set before loadAd, which is why this call comes first.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth))
            adView.loadAd(adRequest)

            adView.setAdListener(BannerAdListener(9))
        } else {
            // GONE removes the container from layout, so no empty space is kept for a banner.
            bannerContainer.setVisibility(View.GONE)
        }
// Ads Part Ended Here......

// Database Part Started Here .....
        alarmHelper = BibleDatabaseHelper(this)
        val calendars = Calendar.getInstance()
        // Fetched once per creation, so every save made from this instance of the screen uses the
        // same group id.
        val groupId = alarmHelper.nextReminderGroupId()
        saveButton.setOnClickListener(AddAlarmSaveListener(this, groupId))


// Database Part Ended Here .....


        cancelButton?.setOnClickListener(SwitchClickListener(this, 0))

        sharedPreferences?.getString("selected_language", "en")

        //Bottom Bar Start
        val bottomNav = findViewById<BottomNavigationView>(R.id.navigationView)

        // Default selection -> Alarm
        bottomNav.selectedItemId = R.id.nav_alarm

        // Attached after the default nav_alarm selection is set, so that preselection does not
        // fire this listener.
        bottomNav.setOnNavigationItemSelectedListener(PurchaseCallback(this, 1, activityHelper))
        //Bottom Bar End

    }




    /**
     * Repeats the exact-alarm check, so returning from the system settings re-evaluates the
     * permission. This also runs right after onCreate.
     */
    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val scheduleExactAlarmsMethod =
                    alarmManager?.javaClass?.getMethod("canScheduleExactAlarms")
                if (scheduleExactAlarmsMethod != null) {
                    val canScheduleExactAlarms =
                        scheduleExactAlarmsMethod.invoke(alarmManager)
                    if (canScheduleExactAlarms != true) {
                        showExactAlarmPermissionDialog()
                    }
                }
            } catch (e: NoSuchMethodException) {
                // Exception handling without logging
            }
        }
    }

    /**
     * Keys are compared exactly and case-sensitively. A key that matches none of these opens
     * nothing, and since the keys differ, at most one branch runs.
     */
    fun openScreen(screen: String) {
        if (screen.equals("privacy")) {
            DebugLog.openActivity(this, PrivacyPolicy::class.java, 0, 0)
        }
        if (screen.equals("verses")) {
            DebugLog.openActivity(this, BibleWords::class.java, 0, 0)
        }
        if (screen.equals("favourites")) {
            DebugLog.openActivity(this, FavBibleWord::class.java, 0, 0)
        }
        if (screen.equals("premium")) {
            DebugLog.openActivity(this, RemoveAds::class.java, 0, 0)
        }
        if (screen.equals("language")) {
            DebugLog.openActivity(this, ChangeLanguage::class.java, 0, 0)
        }
        if (screen.equals("allverses")) {
            DebugLog.openActivity(this, AllVersesMain::class.java, 0, 0)
        }
        if (screen.equals("category")) {
            DebugLog.openActivity(this, Main_Category::class.java, 0, 0)
        }
        if (screen.equals("alnotia")) {
            DebugLog.openActivity(this, AlnoTia::class.java, 0, 0)
        }
        if (screen.equals("testaments")) {
            DebugLog.openActivity(this, BibleActivity::class.java, 0, 0)
        }
    }

    /**
     * A network that is still connecting counts as available, so a banner request may go out
     * before the connection completes.
     */
    fun isNetworkAvailable(): Boolean {
        val cm = baseContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    /**
     * Maps each screen key to its own remote config key. A key that is not listed yields null, and
     * the interstitial load still goes ahead.
     */
    fun showInterstitialThenOpen(screen: String) {
        try {
            val adId = when {
                screen.equals("privacy") -> {
                    remoteConfig.getString("Notification_privacy_inter_adid_23")
                }
                screen.equals("verses") -> {
                    remoteConfig.getString("Notification_verses_inter_adid_23")
                }
                screen.equals("favourites") -> {
                    remoteConfig.getString("Notification_fav_inter_adid_23")
                }
                screen.equals("premium") -> {
                    remoteConfig.getString("Notification_premium_inter_adid_23")
                }
                screen.equals("language") -> {
                    remoteConfig.getString("Notification_selectlang_inter_adid_23")
                }
                screen.equals("allverses") -> {
                    remoteConfig.getString("Notification_allverses_inter_adid_23")
                }
                screen.equals("category") -> {
                    remoteConfig.getString("Notification_categories_inter_adid_23")
                }
                screen.equals("alnotia") -> {
                    remoteConfig.getString("Notification_alnotia_inter_adid_23")
                }
                screen.equals("testaments") -> {
                    remoteConfig.getString("Notification_testaments_inter_adid_23")
                }
                else -> null
            }

            // The dialog cannot be cancelled, so the user cannot navigate while the ad loads. It
            // is handed to AdLoadCallback together with the activity and the screen key.
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage(getString(R.string.loading_ad))
            progressDialog.setCancelable(false)
            progressDialog.show()

            val request = DebugLog.adRequestFor(consentStatus)
            // The ad unit comes from a single remote config key shared by all screens, and the
            // request carries the stored consent status.
            InterstitialAd.load(this, remoteConfig.getString("Gold_inter_adid_23"),
                request, AdLoadCallback(9, progressDialog, this, screen))

        } catch (e: Exception) {
            // Any exception thrown while setting up the load opens the target screen directly, so
            // navigation still happens without an ad.
            openScreen(screen)
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    companion object {
        const val defaultFlags: Int = 0
    }

    /**
     * Both button listeners receive the same code, 3, and the positive one also receives this
     * activity.
     */
    fun showExactAlarmPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Set Permission")
        builder.setMessage("You need to set permission for Alarm System")
        builder.setPositiveButton("Allow", ActionClickListener(this, 3))
        builder.setNegativeButton("Deny", DismissClickListener(3))
        builder.show()
    }
}
