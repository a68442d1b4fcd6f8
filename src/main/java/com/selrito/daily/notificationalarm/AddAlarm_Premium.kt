/*
 * Shows a full-screen form for creating a reminder: a time picker, a row of seven day labels, save
 * and cancel buttons, an optional adaptive banner and a bottom navigation bar. onCreate wires
 * everything in one pass. Taps on the day labels, save, cancel and navigation go to listener
 * objects that are given this activity, so they can reach its public members such as selectedDays,
 * showInterstitialThenOpen and openScreen. showInterstitialThenOpen blocks the screen with a
 * progress dialog, then loads an interstitial whose callback is given the target screen key;
 * openScreen maps that key to an activity. Exact-alarm permission is checked in onCreate and again
 * on every resume.
 */
package com.selrito.daily.notificationalarm

import android.app.AlarmManager
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.selrito.daily.Bible.BibleActivity
import com.selrito.daily.R
import com.selrito.daily.allVerses.AllVersesMain
import com.selrito.daily.biblewords.BibleWords
import com.selrito.daily.category.Main_Category
import com.selrito.daily.changelanguage.ChangeLanguage
import com.selrito.daily.favourites.FavBibleWord
import com.selrito.daily.premium.RemoveAds
import com.selrito.daily.privacypolicy.PrivacyPolicy
import com.selrito.daily.alnotia.AlnoTia
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.consent.ConsentManager
import app.database.BibleDatabaseHelper
import app.ads2.ActionClickListener
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.ads2.DismissClickListener
import app.ads2.ScreenConstantReader
import app.purchase.PurchaseCallback
import app.reminder.AddAlarmPremiumSaveListener
import app.reminder.DayAndShareClickListener
import app.reminder.SwitchClickListener
import com.google.android.ump.UserMessagingPlatform
import util.DebugLog
import java.util.Calendar

class AddAlarm_Premium : AppCompatActivity() {

    var remoteConfig: FirebaseRemoteConfig? = null
    var cancelButton: Button? = null
    var saveButton: Button? = null
    lateinit var settings: ConsentManager
    /**
     * Texts of the chosen day labels; onCreate seeds it with only the label for today.
     */
    lateinit var selectedDays: ArrayList<String>
    var titleTextView: TextView? = null
    var timeEditText: EditText? = null
    var timePicker: TimePicker? = null

    lateinit var sunTextView: TextView
    lateinit var monTextView: TextView
    lateinit var tueTextView: TextView
    lateinit var wedTextView: TextView
    lateinit var thuTextView: TextView
    lateinit var friTextView: TextView
    lateinit var satTextView: TextView

    lateinit var interstitialAd: InterstitialAd
    private var adContainer: FrameLayout? = null
    private var adView: AdView? = null

    private val flavor = ""
    /**
     * Overwritten from remote config in onCreate before any banner uses it.
     */
    private var adUnitId = "ca-app-pub-0000000000000000/0000000000"

    var dayScheduler: BibleDatabaseHelper? = null
    var alarmManager: AlarmManager? = null
    private var consentStatus: String? = null

    var Items = ArrayList<Any>()
    var changedItems = ArrayList<Any>()
    var dbfilteredItems = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this has to come before the
        // layout is inflated.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Needs a theme that provides an action bar, otherwise the !! throws here.
        supportActionBar!!.hide()
        setContentView(R.layout.activity_add_alarm_premium)

        settings = ConsentManager.getInstance(applicationContext)

        val activityHelper = UserMessagingPlatform.getConsentInformation(this)

        titleTextView = findViewById(R.id.title_edit_text)
        timeEditText = findViewById(R.id.time_edit_text)
        timePicker = findViewById(R.id.timeSpinner)

        saveButton = findViewById(R.id.save_button)
        cancelButton = findViewById(R.id.cancel_button)

        sunTextView = findViewById(R.id.sunTextView)
        monTextView = findViewById(R.id.monTextView)
        tueTextView = findViewById(R.id.tueTextView)
        wedTextView = findViewById(R.id.wedTextView)
        thuTextView = findViewById(R.id.thuTextView)
        friTextView = findViewById(R.id.friTextView)
        satTextView = findViewById(R.id.satTextView)


        val timeSpinner: TimePicker = findViewById(R.id.timeSpinner)


        selectedDays = ArrayList()
        val daysLayout: GridLayout? = findViewById(R.id.days_layout)
        val daysList = listOf(
            sunTextView,
            monTextView,
            tueTextView,
            wedTextView,
            thuTextView,
            friTextView,
            satTextView
        )

        val calendar = java.util.Calendar.getInstance()

        // Get current system day of week
        val currentDayOfWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK)
        // Maps Calendar's Sunday=1..Saturday=7 onto a zero-based index: Sunday (1+6)%7=0, Monday
        // (2+6)%7=1, Saturday (7+6)%7=6.
        val currentDayIndex =
            (currentDayOfWeek + 6) % 7 // Adjusting index as java.util.Calendar.DAY_OF_WEEK starts from Sunday=1

        val selectedDaysSet = mutableSetOf<TextView>()

        // daysList only supplies the count of seven; the views come from the grid by position, so
        // the grid's first seven children must be the day labels in Sunday-first order for the
        // index above to hit today.
        for (i in 0 until daysList.size) {
            val dayTextView = daysLayout?.getChildAt(i) as TextView
            // Only today starts selected; it goes into both the local set used by the click
            // listeners and the selectedDays field.
            if (i == currentDayIndex) {
                // Set the current day selected
                dayTextView.isSelected = true
                dayTextView.setBackgroundResource(R.drawable.selected_day_background)
                selectedDaysSet.add(dayTextView)
                selectedDays.add(dayTextView.text.toString())
            } else {
                dayTextView.setBackgroundResource(R.drawable.non_selected_day_background)
            }

            // Every label's listener shares the same selectedDaysSet, so they all see one
            // selection state.
            dayTextView.setOnClickListener(
                DayAndShareClickListener(
                    this,
                    dayTextView,
                    selectedDaysSet,
                    1
                )
            )
        }
        // Initialize AlarmManager
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // The method is looked up by reflection; where AlarmManager has no canScheduleExactAlarms,
        // getMethod throws NoSuchMethodException and the check is skipped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                val canScheduleExactAlarms = alarmManager?.javaClass?.getMethod("canScheduleExactAlarms")

                // Check if the permission is granted
                if (canScheduleExactAlarms != null && canScheduleExactAlarms.invoke(alarmManager) != true) {
                    requestExactAlarmPermission()
                }
            } catch (e: NoSuchMethodException) {
                // Permission management is handled manually by the user, ignore the exception
            }
        }

        remoteConfig = FirebaseRemoteConfig.getInstance()

        MobileAds.initialize(this, ScreenConstantReader(10))

        val sharedPreferences: SharedPreferences? = getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)

        val consentPref = getSharedPreferences("consentsdk", MODE_PRIVATE)
        // Falls back to an empty string when no consent status has been stored yet.
        consentStatus = consentPref.getString("consentstatus", "")

        if (flavor.equals("premium",true)) {

        } else {

        }


        adContainer = findViewById(R.id.adContainer)
        // Read on every creation, even when no banner is shown.
        adUnitId = remoteConfig!!.getString("Gold_banner_adid_23")

        // The banner is built only if the flavor is free, remote config has Notification_banner_23
        // set to "on" and a network is available; otherwise the container is hidden.
        if (flavor.equals("free",true) && remoteConfig!!.getString("Notification_banner_23") == "on" && isNetworkAvailable()) {
            adView = AdView(this)
            adView?.setAdUnitId(adUnitId)
            adContainer!!.removeAllViews()
            adContainer!!.addView(adView)

            val adRequest: AdRequest
            // With a stored status of non_personalized or no stored status at all, the request
            // carries npa=1 so AdMob serves non-personalized ads.
            if (consentStatus.equals("non_personalized", ignoreCase = true) || TextUtils.isEmpty(consentStatus)) {
                val extras = Bundle()
                extras.putString("npa", "1")

                val builder = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                adRequest = builder.build()
            } else {
                val builder = AdRequest.Builder()
                adRequest = builder.build()
            }

            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            // Converts the screen width from pixels to dp for the adaptive size, e.g. 1080 px at
            // density 2.625 gives 411 dp.
            val adWidth = (widthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            adView!!.setAdSize(adSize)
            adView!!.loadAd(adRequest)
            adView!!.setAdListener(BannerAdListener(10))

        } else {
            // GONE rather than INVISIBLE, so the empty container takes no room in the layout.
            adContainer!!.visibility = View.GONE
        }

        dayScheduler = BibleDatabaseHelper(this)
        val calendar2 = Calendar.getInstance()
        // The timestamp is read once here and handed to the save listener, so it reflects the
        // database state at creation, not at the moment of saving.
        val timestamp = dayScheduler!!.getTimestamp()

        saveButton!!.setOnClickListener(AddAlarmPremiumSaveListener(this@AddAlarm_Premium,timestamp))

        cancelButton?.setOnClickListener(SwitchClickListener(this@AddAlarm_Premium,1))

        val languageRes = sharedPreferences?.getString("selected_language", "en")
        val bottom_navigation = findViewById<BottomNavigationView>(R.id.bn_navigation_premium)
        // The selection is set before the listener is attached, so this initial selection does not
        // go through PurchaseCallback.
        bottom_navigation.setSelectedItemId(R.id.previous)
        bottom_navigation.setOnNavigationItemSelectedListener(PurchaseCallback(this, 2, activityHelper))


    }

    /**
     * Repeats the check from onCreate, so returning from the system settings without granting
     * exact alarms brings the dialog up again.
     */
    override fun onResume() {
        super.onResume()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                // Check if the device supports exact alarms
                val canScheduleExactAlarms = alarmManager?.javaClass?.getMethod("canScheduleExactAlarms")

                // Check if the permission is granted
                if (canScheduleExactAlarms != null && canScheduleExactAlarms.invoke(alarmManager) != true) {
                    // Permission not granted, request it
                    requestExactAlarmPermission()
                }
            } catch (e: NoSuchMethodException) {
                // Permission management is handled manually by the user, ignore the exception
            }
        }
    }

    /**
     * Keys that match no branch do nothing.
     */
    fun openScreen(screen: String) {
        when (screen) {
            "privacy" -> DebugLog.openActivity(this,PrivacyPolicy::class.java,0,0)
            "verses" -> DebugLog.openActivity(this,BibleWords::class.java,0,0)
            "favourites" -> DebugLog.openActivity(this,FavBibleWord::class.java,0,0)
            "premium" -> DebugLog.openActivity(this,RemoveAds::class.java,0,0)
            "language" -> DebugLog.openActivity(this,ChangeLanguage::class.java,0,0)
            "allverses" -> DebugLog.openActivity(this,AllVersesMain::class.java,0,0)
            "category" -> DebugLog.openActivity(this,Main_Category::class.java,0,0)
            "alnotia" -> DebugLog.openActivity(this,AlnoTia::class.java,0,0)
            "testaments" -> DebugLog.openActivity(this,BibleActivity::class.java,0,0)
        }
    }

    /**
     * Returns false when there is no active network; a network that is still connecting counts as
     * available.
     */
    fun isNetworkAvailable(): Boolean {
        val cm = baseContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo
        return ni != null && ni.isConnectedOrConnecting
    }

    /**
     * Any exception on the way, such as a null remoteConfig hitting a !!, skips the ad and opens
     * the screen directly.
     */
    fun showInterstitialThenOpen(screen: String) {
        var savedscreen = ""
        var savedAd: String? = ""
        savedscreen = screen
        try {
            when (savedscreen) {
                "privacy" -> savedAd = remoteConfig!!.getString("Notification_privacy_inter_adid_23")
                "verses" -> savedAd = remoteConfig!!.getString("Notification_verses_inter_adid_23")
                "favourites" -> savedAd = remoteConfig!!.getString("Notification_fav_inter_adid_23")
                "premium" -> savedAd = remoteConfig!!.getString("Notification_premium_inter_adid_23")
                "language" -> savedAd = remoteConfig!!.getString("Notification_selectlang_inter_adid_23")
                "allverses" -> savedAd = remoteConfig!!.getString("Notification_allverses_inter_adid_23")
                "category" -> savedAd = remoteConfig!!.getString("Notification_categories_inter_adid_23")
                "alnotia" -> savedAd = remoteConfig!!.getString("Notification_alnotia_inter_adid_23")
                "testaments" -> savedAd = remoteConfig!!.getString("Notification_testaments_inter_adid_23")
            }


            // Not cancelable, so the user cannot leave the dialog while the ad loads; it is passed
            // to AdLoadCallback together with the screen key.
            val progressBar = ProgressDialog(this)
            progressBar.setMessage(getString(R.string.loading))
            progressBar.setCancelable(false)
            progressBar.show()
            val adRequest = DebugLog.adRequestFor(consentStatus)
            InterstitialAd.load(this, remoteConfig!!.getString("Gold_inter_adid_23"), adRequest, AdLoadCallback(10,progressBar,this,screen))
        } catch (e: java.lang.Exception) {
            openScreen(screen)
        }
    }

    // Function to request permission for exact alarms
    fun requestExactAlarmPermission() {
        // Show a dialog to the user explaining the need for permission
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Set Permission")
        builder.setMessage("You need to set permission for Alarm System")
        builder.setPositiveButton(
            "Allow", ActionClickListener(this, 4))
        builder.setNegativeButton(
            "Deny", DismissClickListener(4))
        builder.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super already finishes the activity by default; finish() is called again explicitly
        // after it.
        super.onBackPressed()
        finish()
        System.currentTimeMillis()
    }


    companion object {

        const val defaultMode = 0
    }

}
