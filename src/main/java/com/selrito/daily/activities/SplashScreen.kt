package com.selrito.daily.activities

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.selrito.daily.R
import app.database.BibleDatabaseHelper
import com.selrito.daily.biblewords.BibleWords
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Locale
import com.google.android.gms.ads.MobileAds
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class SplashScreen : AppCompatActivity() {

    var appOpenCount: Int = 0
    var languageChange: String? = ""
    var remoteConfig: FirebaseRemoteConfig? = null
    var myPreferences: SharedPreferences? = null
    var accountType: String? = ""

    @SuppressLint("SuspiciousIndentation", "Range")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportActionBar!!.hide()
        setContentView(R.layout.activity_splash_screen)
        MobileAds.initialize(this, null)

        // The first-launch flag is kept in MyPREFERENCES, not in this file.
        val pref = getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
            accountType = pref.getString("accounttype", "free")
            appOpenCount = pref.getInt("appOpenCount", DEFAULT_INT)
             languageChange = pref.getString("languageChange", "change")
            // The counter cycles from 1 to 4. A stored 4 becomes 5 and is reset to 1, and a first
            // launch reads 0 and stores 1.
            appOpenCount++
            if (appOpenCount == 5) {
                appOpenCount = 1
            }

            pref.edit()?.putInt("appOpenCount", appOpenCount)?.apply()
            // The stored value is always written back as "change" below, so every launch replaces
            // it with the current device language.
            if (languageChange == "change")
            {
                val locale = Locale.getDefault()
                languageChange = locale.getLanguage()

            }
           pref.edit()?.putString("languageChange", "change")?.apply()
            pref.edit()?.putString("splashstatus", "seen")?.apply()
            myPreferences = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE)
            myPreferences?.edit()?.putString("appOpen", "y")?.apply()

        remoteConfig = FirebaseRemoteConfig.getInstance()
        val context = applicationContext
        val defaultsMap: MutableMap<String?, String?> =
            java.util.HashMap<String?, String?>()
        // Read the remote config defaults from the XML resource
        try {
            val target: Resources? = context.getResources()
            if (target == null) {
                Log.e(
                    "FirebaseRemoteConfig", "Could not find the resources of the current context while"
                            + " trying to set defaults from an XML."
                )
            } else {
                val parser = target.getXml(R.xml.remote_config_defaults)
                var eventType = parser.getEventType()
                var currentTag: String? = null
                var currentKey: String? = null
                var currentValue: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.getName()
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName() == "entry") {
                            if (currentKey != null && currentValue != null) {
                                defaultsMap.put(currentKey, currentValue)
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Cleared at each closing entry tag, so an entry missing its key or
                            // value is logged and skipped instead of reusing the previous entry's
                            // text.
                            currentKey = null
                            currentValue = null
                        }
                        // Cleared at every closing tag, so text between tags is not taken as a key
                        // or value.
                        currentTag = null
                    } else if (eventType == XmlPullParser.TEXT) {
                        // Text under any tag other than key or value is only logged.
                        if (currentTag != null) {
                            when (currentTag) {
                                "key" -> {
                                    currentKey = parser.getText()
                                }

                                "value" -> {
                                    currentValue = parser.getText()
                                }

                                else -> {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML."
                                    )
                                }
                            }
                        }
                    }
                    eventType = parser.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e(
                "FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.",
                e
            )
        } catch (e: IOException) {
            Log.e(
                "FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.",
                e
            )
        }

        // Stays null if the map cannot be converted, and then no defaults are applied.
        var defaultConfigs: JSONObject? = null
        try {
            defaultConfigs = JSONObject(defaultsMap)
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult(null)
        }

        if (defaultConfigs != null) {
            remoteConfig!!.setDefaultsAsync(defaultsMap as Map<String, Any>)
        }

        val builder = FirebaseRemoteConfigSettings.Builder()
        builder.setMinimumFetchIntervalInSeconds(3600)
        val config = builder.build()
        remoteConfig!!.setConfigSettingsAsync(config)
        val fetchedConfigsTask = remoteConfig!!.fetchAndActivate()
        fetchedConfigsTask
            .addOnCompleteListener(this) { }

        // Posted before the verse copy below, which runs on the main thread. BibleWords
        // therefore opens only after the copy finishes and onCreate returns, and never sooner than
        // one second.
        Handler(Looper.getMainLooper()).postDelayed({
            this@SplashScreen.startActivity(
                Intent(
                    this@SplashScreen,
                    BibleWords::class.java
                )
            )
            finish()
         },1000)

        val window = window
        // Drawing system bar backgrounds is required for the status bar colour set below to take
        // effect.
        if (Build.VERSION.SDK_INT >= 23) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        window.statusBarColor =
            resources.getColor(R.color.purple_500)
        val locale: Locale = Locale.getDefault()
        // Copy the bundled verses into the database on the first launch
        if (myPreferences?.getString("datainserted", "no").equals("no", true)) {
            val db = BibleDatabaseHelper(this).writableDatabase
            // Only "es" and "pt" have their own files; every other language falls back to
            // bible_table1.
            if ((locale.getLanguage() == "es")) {
                val inputStream: InputStream = getResources().openRawResource(R.raw.bible_es)
                val bufferedReader =
                    BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
                // The first line of each raw file is a header and is discarded.
                bufferedReader.readLine()
                var strLine: String? = ""
                while ((bufferedReader.readLine().also { strLine = it }) != null) {
                    // Each line must hold at least three "$"-separated fields or the reads below
                    // throw. For example, "A$B$0" gives Title "A", Phrase "B" and Fav_Status "0",
                    // and any further fields are ignored.
                    val values: Array<String?> =
                        strLine?.split("$")?.toTypedArray() ?: arrayOfNulls<String>(0)
                    val contentValues = ContentValues()
                    contentValues.put("Title", values.get(0))
                    contentValues.put("Phrase", values.get(1))
                    contentValues.put("Fav_Status", values.get(2))
                    db.insert("BibleTable", null, contentValues)
                }
                myPreferences?.edit()?.putString("datainserted", "yes")?.apply()
                db.close()
            } else if ((locale.getLanguage() == "pt")) {
                val db1 = BibleDatabaseHelper(this).writableDatabase
                val inputStream: InputStream = getResources().openRawResource(R.raw.bible_pt)
                val bufferedReader =
                    BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
                bufferedReader.readLine()
                var strLine: String? = ""
                while ((bufferedReader.readLine().also { strLine = it }) != null) {
                    val values: Array<String?> =
                        strLine?.split("$")?.toTypedArray() ?: arrayOfNulls<String>(0)
                    val contentValues = ContentValues()
                    contentValues.put("Title", values.get(0))
                    contentValues.put("Phrase", values.get(1))
                    contentValues.put("Fav_Status", values.get(2))
                    db1.insert("BibleTable", null, contentValues)
                }
                myPreferences?.edit()?.putString("datainserted", "yes")?.apply()
                db1.close()
            } else {
                val inputStream: InputStream =
                    getResources().openRawResource(R.raw.bible_table1)
                val bufferedReader =
                    BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
                bufferedReader.readLine()
                var strLine: String? = ""
                while ((bufferedReader.readLine().also { strLine = it }) != null) {
                    val values: Array<String?> =
                        strLine?.split("$")?.toTypedArray() ?: arrayOfNulls<String>(0)
                    val contentValues = ContentValues()
                    contentValues.put("Title", values.get(0))
                    contentValues.put("Phrase", values.get(1))
                    contentValues.put("Fav_Status", values.get(2))
                    db.insert("BibleTable", null, contentValues)
                }
                myPreferences?.edit()?.putString("datainserted", "yes")?.apply()
                db.close()
            }
        }

        if (supportActionBar != null) {
            val actionBar = supportActionBar
            actionBar?.hide()
        }
    }

    companion object {
        const val DEFAULT_INT: Int = 0
    }
}
