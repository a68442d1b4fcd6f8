/*
 * Shows the saved reminders from ReminderTable in a local SQLite database as a list, with a button
 * to add reminders, a long-click handler on the rows and a bottom navigation bar. onCreate sets
 * everything up: it may ask for exact alarm permission, reads the account type and consent status
 * from shared preferences, and shows an adaptive banner only for free accounts when a remote
 * config flag is on and a network is present. loadReminders rebuilds the list and two id lists
 * from the table; it runs at startup and again when request code 1 returns RESULT_OK.
 * showInterstitialThenOpen and openScreen use the same string keys to pick a destination screen.
 */
package com.selrito.daily.notificationalarm

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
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
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.reminder.SwitchClickListener
import app.reminder.ReminderLongClickListener
import app.reminder.ReminderDialogClickListener
import app.ads2.ScreenConstantReader
import app.ads2.AdLoadCallback
import app.ads2.BannerAdListener
import app.ads2.DismissClickListener
import app.database.BibleDatabaseHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import util.DebugLog
import app.consent.ConsentManager
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import app.purchase.PurchaseCallback
import java.util.ArrayList
import java.util.Calendar

class NotificationReminder : AppCompatActivity() {
    /**
     * Created in onCreate; every later use goes through !!, so these methods must not run before
     * onCreate.
     */
    var reminderDbHelper: BibleDatabaseHelper? = null
    var reminderListView: ListView? = null
    var emptyView: TextView? = null
    var addAlarmButton: FloatingActionButton? = null
    var adController: ConsentManager? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    var remoteConfig: FirebaseRemoteConfig? = null
    val reminderDeletedKey = "reminderDeleted"
    var adView: AdView? = null
    lateinit var alarmListView: ListView
    lateinit var alarmManager: AlarmManager
    lateinit var alarmList: ArrayList<String>
    lateinit var alarmTitleList : ArrayList<String>
    lateinit var alarmDaysList : ArrayList<String>
    /**
     * Filled by loadReminders in the same row order as the displayed strings, so list position i
     * matches index i here and in alarmGroupIdList.
     */
    lateinit var alarmIdList : ArrayList<Int>
    lateinit var alarmGroupIdList : ArrayList<Int>
    var adContainer: FrameLayout? = null;
    /**
     * Replaced in onCreate by the stored value, which falls back to "free" when the key is
     * missing.
     */
    var accountType: String? = ""
    /**
     * Overwritten from remote config in onCreate before the banner uses it.
     */
    var goldBannerAdId: String? = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    var consentStatus: String? = null
    var hasReachedLimit = false
    companion object {
        const val defaultCount = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The !! throws if the theme supplies no action bar.
        supportActionBar!!.hide()
        setContentView(R.layout.notification_reminder)
        adController = ConsentManager.getInstance(applicationContext)
        val bottomNavigationView = UserMessagingPlatform.getConsentInformation( this@NotificationReminder)

        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Looked up by reflection because the method is missing on older API levels
                val canScheduleExactAlarmsMethod =
                    alarmManager.javaClass.getMethod("canScheduleExactAlarms")
                // invoke returns a boxed value, and comparing it with true makes a null or
                // non-Boolean result count as not allowed, which brings up the permission dialog.
                // On API levels without the method, getMethod throws NoSuchMethodException, which
                // is caught and ignored, so no dialog appears.
                val canScheduleExactAlarms =
                    canScheduleExactAlarmsMethod.invoke(alarmManager) == true
                if (!canScheduleExactAlarms) {
                    requestExactAlarmPermission()
                }
            } catch (e: NoSuchMethodException) {
            }
        }

        remoteConfig = FirebaseRemoteConfig.getInstance()

        MobileAds.initialize(this, ScreenConstantReader(11))

        val sharedPref = getSharedPreferences(
            "com.selrito.daily", MODE_PRIVATE
        )
        // A missing key reads as "free", so a first launch takes the ad path.
        accountType = sharedPref.getString("accounttype", "free")
        hasReachedLimit = sharedPref.getBoolean("hasReachedLimit",false)
        val consentPref = getSharedPreferences("consentsdk", MODE_PRIVATE)
        // An empty string stands for an unset status and leads to a non-personalized ad request
        // below.
        consentStatus = consentPref.getString("consentstatus","")


        adContainer = findViewById<FrameLayout>(R.id.notiadContainer)
        goldBannerAdId = remoteConfig!!.getString("Gold_banner_adid_23")
        // All three must hold: the account type matches "free" ignoring case, the remote flag is
        // exactly "on", and a network is present.
        if (accountType.equals("free", true) &&
            remoteConfig!!.getString("Notification_banner_23") == "on" && isNetworkAvailable()) {
            adView = AdView(this)
            adView!!.setAdUnitId(goldBannerAdId!!)
            adContainer!!.removeAllViews()
            adContainer!!.addView(adView)
            val adRequest: AdRequest =
                if (!consentStatus.equals("non_personalized", true) && !TextUtils.isEmpty(consentStatus)) {
                    AdRequest.Builder().build()
                } else {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                }
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            // The adaptive banner takes its width in dp, so pixels are divided by density and
            // truncated; for example 1080 px at density 2.75 gives 392.7, which becomes 392.
            val adWidth = (adWidthPixels / density).toInt()
            val adSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this@NotificationReminder, adWidth
                )
            adView!!.setAdSize(adSize)
            adView!!.loadAd(adRequest)
            adView!!.adListener = BannerAdListener(11)
        } else {
            // With no banner, the container is removed from the layout so it takes no space.
            adContainer!!.setVisibility(View.GONE)
        }
        val rootLayout = findViewById<View>(R.id.rr_main) as RelativeLayout


        reminderDbHelper = BibleDatabaseHelper(this)
        val db = reminderDbHelper!!.getReadableDatabase()
        addAlarmButton = findViewById<View>(R.id.add_alarm_button) as FloatingActionButton

        val textView = findViewById<View>(2131362115) as TextView

        reminderListView = findViewById<View>(R.id.myList) as ListView
        val title = ArrayList<String>()
        val days = ArrayList<String>()

        val calendar = Calendar.getInstance()


        emptyView = findViewById<TextView>(R.id.empty_view)
        emptyView!!.setTextColor(getResources().getColor(R.color.white_color))

        alarmListView = findViewById(R.id.myList)

        alarmList = ArrayList()
        alarmTitleList = ArrayList()
        alarmDaysList = ArrayList()
        alarmIdList = ArrayList();
        alarmGroupIdList = ArrayList<Int>()

        // The lists are still empty here; alarmListView and reminderListView refer to the same
        // myList view, and loadReminders sets a new adapter on it.
        val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            alarmList + (alarmDaysList + alarmTitleList))
        alarmListView.adapter = arrayAdapter



        reminderDbHelper!!.refreshReminders()



        addAlarmButton!!.setOnClickListener(SwitchClickListener(this@NotificationReminder, 2))
        // This must come after the id lists are initialised above, because loadReminders clears
        // them and lateinit properties throw if they are read before assignment.
        loadReminders()
        reminderListView?.onItemLongClickListener = ReminderLongClickListener(this@NotificationReminder)



        val selectedLanguageCode = sharedPref.getString("selected_language", "en")
        val bottomNavigationView1 =
            findViewById<BottomNavigationView>(R.id.bottomNavigationViewNotificationLayout)
        // The selection is set before the listener is attached, so this initial selection does not
        // reach the listener.
        bottomNavigationView1.selectedItemId = R.id.notifications


        bottomNavigationView1.setOnNavigationItemSelectedListener(
            PurchaseCallback(
                this@NotificationReminder,
                3, bottomNavigationView
            )
        )

    }

    /**
     * Maps a string key to an activity; a key that matches none of the branches does nothing.
     */
    fun openScreen(current:String){
        if (current == "privacy"){
            DebugLog.openActivity(this,PrivacyPolicy::class.java,0,0)
        }
        else if (current == "verses"){
            DebugLog.openActivity(this, BibleWords::class.java,0,0)
        }
        else if (current == "favourites"){
            DebugLog.openActivity(this, FavBibleWord::class.java,0,0)
        }
        else if (current == "premium"){
            DebugLog.openActivity(this, RemoveAds::class.java,0,0)
        }
        else if (current == "language"){
            DebugLog.openActivity(this, ChangeLanguage::class.java,0,0)
        }
        else if (current == "allverses"){
            DebugLog.openActivity(this, AllVersesMain::class.java,0,0)
        }
        else if (current == "category"){
            DebugLog.openActivity(this, Main_Category::class.java,0,0)
        }
        else if (current == "alnotia"){
            DebugLog.openActivity(this, AlnoTia::class.java,0,0)
        }
        else if (current == "testaments"){
            DebugLog.openActivity(this, BibleActivity::class.java,0,0)
        }
    }
    /**
     * Uses the deprecated activeNetworkInfo; no active network gives false, and a connection still
     * being set up counts as available.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }
    /**
     * Shows a progress dialog that cannot be cancelled, then loads an interstitial and passes the
     * dialog and the key to AdLoadCallback. If anything in the try throws, such as a null
     * remoteConfig, it opens the screen directly through openScreen without an ad.
     */
    fun showInterstitialThenOpen(current:String)
    {
        try {
            val interstitialAdID: String? = when (current) {
                "privacy" -> {
                    remoteConfig!!.getString("Notification_privacy_inter_adid_23")
                }
                "verses" -> {
                    remoteConfig!!.getString("Notification_verses_inter_adid_23")
                }
                "favourites" -> {
                    remoteConfig!!.getString("Notification_fav_inter_adid_23")
                }
                "premium" -> {
                    remoteConfig!!.getString("Notification_premium_inter_adid_23")
                }
                "language" -> {
                    remoteConfig!!.getString("Notification_selectlang_inter_adid_23")
                }
                "allverses" -> {
                    remoteConfig!!.getString("Notification_allverses_inter_adid_23")
                }
                "category" -> {
                    remoteConfig!!.getString("Notification_categories_inter_adid_23")
                }
                "alnotia" -> {
                    remoteConfig!!.getString("Notification_alnotia_inter_adid_23")
                }
                "testaments" -> {
                    remoteConfig!!.getString("Notification_testaments_inter_adid_23")
                }
                else -> {
                    null
                }
            }
            // Shown before the load starts; only AdLoadCallback holds it after this method
            // returns.
            val progressDialog = ProgressDialog(this@NotificationReminder)
            progressDialog.setMessage(getString(R.string.loadingads))
            progressDialog.setCancelable(false)
            progressDialog.show()


            val adRequest = DebugLog.adRequestFor(consentStatus)


            InterstitialAd.load(
                this@NotificationReminder, remoteConfig!!.getString("Gold_inter_adid_23"), adRequest, AdLoadCallback(
                    11, progressDialog,
                    this@NotificationReminder, current
                )
            )
        }
        catch (e:Exception)
        {
            openScreen(current)
        }
    }
    /**
     * Reads every row of ReminderTable each time it is called and replaces the adapter, so calling
     * it again reflects inserts and deletes without leaving stale rows.
     */
    fun loadReminders() {
        val db: SQLiteDatabase = reminderDbHelper!!.getReadableDatabase()
        val cursor: Cursor =
            db.rawQuery("SELECT * FROM ReminderTable", null)
        val reminders = ArrayList<String>()
        // Cleared before the loop so repeated calls do not append duplicate ids and both lists
        // stay aligned with the new rows.
        alarmIdList.clear()
        alarmGroupIdList.clear()
        if (cursor.moveToFirst()) {
            do {
                // getColumnIndex returns -1 for a missing column; the Range suppression only
                // silences the lint warning, and the read would then fail at runtime.
                @SuppressLint("Range") val title =
                    cursor.getString(cursor.getColumnIndex("ReminderTitle"))
                @SuppressLint("Range") val days =
                    cursor.getString(cursor.getColumnIndex("ReminderDays"))
                @SuppressLint("Range") val time =
                    cursor.getString(cursor.getColumnIndex("ReminderTime"))
                // For example, title "Prayer", time "07:00" and days "Mon,Tue" become one row with
                // the name and time on the first line and "Days: Mon,Tue" on the second.
                reminders.add("Name: $title                        Time: $time\nDays: $days")


                 @SuppressLint("Range") var alarmId =
                 cursor.getInt(cursor.getColumnIndex("ReminderId"))
               alarmIdList.add(alarmId)

                @SuppressLint("Range") var alarmGroupId =
                    cursor.getInt(cursor.getColumnIndex("ReminderGroupId"))
                 alarmGroupIdList.add(alarmGroupId)
            } while (cursor.moveToNext())
        }
        // Closed before the adapter is built, since the strings have already been copied out of
        // the cursor.
        cursor.close()
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_list_item_1, reminders
        )
        reminderListView!!.setAdapter(adapter)

        // The empty-list message is visible exactly when the table returned no rows.
        if (reminders.isEmpty()) {
            emptyView!!.setVisibility(View.VISIBLE)
        } else {
            emptyView!!.setVisibility(View.GONE)
        }
    }



    /**
     * A dialog that cannot be dismissed by itself: Allow hands off to ReminderDialogClickListener
     * with code 1, and Deny uses DismissClickListener.
     */
    fun requestExactAlarmPermission(){
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Set Permission")
        builder.setMessage("You need to set permission for Alarm System")
        builder.setPositiveButton("Allow", ReminderDialogClickListener(this@NotificationReminder,1))
        builder.setNegativeButton("Deny",DismissClickListener(7))
        builder.show()
    }

    /**
     * Does nothing unless the account type is "free", ignoring case; otherwise it offers an
     * upgrade through ReminderDialogClickListener with code 0.
     */
    fun showUpgradeDialog(){
        if(accountType.equals("free",true)){
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle(getString(R.string.upgrade_account))
            dialogBuilder.setMessage(getString(R.string.upgrade_account_text))
            dialogBuilder.setPositiveButton(getString(R.string.upgrade),ReminderDialogClickListener(this,0))
            dialogBuilder.setNegativeButton(getString(R.string.cancel),DismissClickListener(6))
            dialogBuilder.show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK reloads; a cancelled or other result leaves the shown
        // list as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {

                reminderDbHelper!!.refreshReminders();
                loadReminders()

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        val t = System.currentTimeMillis()
    }


    /**
     * Three menu ids open BibleWords; any id not listed falls through to the superclass and
     * returns its result instead of starting an activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        val intent: Intent
        intent =
            if (itemId == R.id.nav_quiz) {
                Intent(applicationContext, BibleWords::class.java)
            } else if (itemId == R.id.nav_view) {
                Intent(applicationContext, BibleWords::class.java)
            } else if (itemId == R.id.nav_view_favourites) {
                Intent(applicationContext, FavBibleWord::class.java)
            } else if (itemId == R.id.nav_home) {
                Intent(applicationContext, BibleWords::class.java)
            } else if (itemId == R.id.nav_notifications) {
                Intent(applicationContext, NotificationReminder::class.java)
            } else if (itemId == R.id.nav_verses_list) {
                Intent(applicationContext, AllVersesMain::class.java)
            } else {
                return super.onOptionsItemSelected(item)
            }
        startActivity(intent)
        // Passing 0 for both animations switches off the transition between screens.
        overridePendingTransition(0, 0)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Check if a new reminder was added
        val sharedPref =
            getSharedPreferences("ReminderStatus", Context.MODE_PRIVATE)
        // The flag is only read here, not cleared.
        val reminderAdded = sharedPref.getBoolean("reminderAdded", false)

        // If a new reminder was added, hide the empty-list message
        if (reminderAdded) {
            emptyView!!.visibility = View.GONE
        }
    }
}
