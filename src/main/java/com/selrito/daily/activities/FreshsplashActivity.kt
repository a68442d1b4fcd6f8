/*
 * Runs the first-run splash: it gathers ad consent through ConsentManager and ConsentGatherer,
 * then runs showSplash once, guarded by an AtomicBoolean. showSplash reads and updates the shared
 * "com.selrito.daily" preferences, works out a SIM or locale country, and steps a launch counter.
 * Returning users, whose "freshspalshshown" is "seen", leave on a fixed timer. Others either load
 * a country-specific interstitial that is shown as soon as it loads, or wait through splashDelay.
 * Every exit through proceedToMain first marks the splash as seen, so the next launch takes the
 * returning-user path.
 */
package com.selrito.daily.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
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
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import app.consent.ConsentManager
import app.consent.ConsentGatherer
import app.consent.AdEventListener
import app.consent.splashDelay
import com.google.android.gms.ads.MobileAds
import app.rating.RateDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdRequest
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FreshsplashActivity : AppCompatActivity() {
/**
 * Read from "accounttype" with a default of "free"; any other value, compared case-insensitively,
 * skips the interstitial and goes straight to splashDelay.
 */
private var accountType: String? = ""
    /**
     * Exposed as a plain Java field; it holds the loaded ad and is cleared when a load fails.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    lateinit var googleMobileAdsConsentManager: ConsentManager
    private var firebaseRemoteConfig: FirebaseRemoteConfig? = null

    private var logoImage: ImageView? = null
    private var bannerImage: ImageView? = null
    /**
     * Persisted launch counter that stays within 1..4, as traced in showSplash.
     */
    private var appOpenCount = 0

    /**
     * getAndSet returns the old value, so only the first showSplash call on this instance gets
     * past the guard.
     */
    private val splashStarted = AtomicBoolean(false)
    var languageCode=""
    /**
     * Upper-case country code that chooses the ad unit in loadInterstitialAd; showSplash always
     * leaves it non-null.
     */
    var simCountry:String?=null
    private var prefs: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The !! throws if the theme supplies no action bar.
        supportActionBar!!.hide()
        setContentView(R.layout.activity_fresh_splash)
        Log.d("PackageManagerCompat", "Google Mobile Ads SDK Version: " + MobileAds.getVersion())
        googleMobileAdsConsentManager = ConsentManager.getInstance(applicationContext)
        val consentGatherer = ConsentGatherer(this@FreshsplashActivity)

        // Create a UMP request to check consent information.
        val debugSettings = ConsentDebugSettings.Builder(applicationContext)
            .setDebugGeography(0)
            .build()
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).setConsentDebugSettings(debugSettings).build()


        val consentInformation: ConsentInformation = googleMobileAdsConsentManager.consentInformation
        // On success the consent form is offered and its result goes to the gatherer; on failure
        // the request error goes to the gatherer instead.
        consentInformation.requestConsentInfoUpdate(this@FreshsplashActivity, params, {
            googleMobileAdsConsentManager.showConsentForm(
                this@FreshsplashActivity
            ) {
                // Consent has been gathered.
                consentGatherer.onConsentGatheringComplete(it)
            }
        }) { requestConsentError ->
            consentGatherer.onConsentGatheringComplete(requestConsentError)
        }

        // Starts the splash at once when consent already allows ad requests; the splashStarted
        // guard makes any later call a no-op.
        if(googleMobileAdsConsentManager.consentInformation.canRequestAds())
        {



            showSplash()
        }

    }

    /**
     * Writes "seen" before the 4000 ms wait, so the next launch counts as returning even if this
     * screen is closed during the wait.
     */
    fun proceedToMain() {
        val sharedPreferences = getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE)
        sharedPreferences.edit().putString("freshspalshshown", "seen").apply()

        CoroutineScope(Dispatchers.Main).launch {
            delay(4000)  // Small delay to keep the splash screen visible
            startActivity(Intent(applicationContext, BibleWords::class.java))
            finish()
        }
    }





    fun showSplash() {
        if (splashStarted.getAndSet(true)) return
        // Ads are initialized before anything can call loadInterstitialAd; no completion listener
        // is passed.
        MobileAds.initialize(this,null)
        val connectivityManager = baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // The offline exit returns before any preference is read, so the launch counter is left
        // unchanged.
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting) {
            // Not connected: skip the splash ads and go on to the main screen
                   proceedToMain()
            return
        }

        logoImage =    findViewById<ImageView>(R.id.logo_image)!!
        Glide.with(applicationContext).asGif().load(R.drawable.splash).into(logoImage!!)

        bannerImage =    findViewById<ImageView>(R.id.banner_image)!!
        Glide.with(applicationContext).asGif().load(R.drawable.banner).into(bannerImage!!)

        languageCode = Locale.getDefault().language

        RateDialog.onLaunch(this@FreshsplashActivity)
        prefs = getSharedPreferences("com.selrito.daily", MODE_PRIVATE)
        accountType = prefs?.getString("accounttype", "free")
        // The !! is sound here because prefs was assigned on the line above.
        appOpenCount= prefs?.getInt("appOpenCount", 0)!!
        prefs?.getString("languageChange", "old")
        // Captured before anything in this method writes the flag, so the branch below follows the
        // state from earlier launches.
        var  splashshown = prefs?.getString("freshspalshshown", "notseen")
        var  dataInserted = prefs?.getString("datainserted", "no")
        val splashContainer = findViewById<FrameLayout>(R.id.splashContainer)

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            try {

                val tmManager =
                    this@FreshsplashActivity.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                // simCountryIso may be empty without a SIM; ROOT keeps upper-casing independent of
                // the device language.
                simCountry = tmManager.simCountryIso?.uppercase(Locale.ROOT)
                Log.d("testedrandom s", "--$simCountry")

                // A null ISO value makes the !! throw, and the catch sets ""; an empty value falls
                // back to the configuration's locale country.
                if (simCountry!!.isEmpty() || simCountry == "") {
                    simCountry =
                        this@FreshsplashActivity.resources.configuration.locale.country
                    Log.d("testedrandom l", "--$simCountry")
                }
            } catch (e: java.lang.Exception) {
                simCountry = ""
            }

            // Applies values fetched in an earlier session; the hasValue checks below run before
            // the new fetch finishes, so they see those values.
            firebaseRemoteConfig!!.activate()
            // Trace: a stored 0 becomes 1, and a stored 4 becomes 5, which resets to 1, so the
            // saved value cycles through 1..4.
            appOpenCount++

            if(appOpenCount==5)
            {
                appOpenCount=1
            }
            prefs?.edit()?.putInt("appOpenCount", appOpenCount)?.apply()



        Log.d("Kelvovalues", "freshsplash")

        prefs
            ?.edit()
            ?.putString("languageChange", "old")
            ?.apply()
        prefs
            ?.edit()
            ?.putString("splashstatus", "seen")
            ?.apply()
        getSharedPreferences("MyPREFERENCES", MODE_PRIVATE)?.edit()?.putString("appOpen", "y")?.apply()
        val consentsdkprefs =  getSharedPreferences("consentsdk", MODE_PRIVATE)
        consentsdkprefs.getString("consentstatus", "")

                // With a 3600 s minimum interval, a fetch inside that window is answered from
                // cached values.
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build()

            firebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
            firebaseRemoteConfig!!.fetchAndActivate().addOnCompleteListener(this@FreshsplashActivity) {


            }
                // Returning users skip ads and leave after 9000 ms; the flag is set by splashDelay or
                // proceedToMain. They go to LoadingWords while "datainserted" is still "no" (its
                // default), otherwise to BibleWords.
                if (splashshown.equals("seen", false)) {
                    // The no-argument Handler takes the current thread's looper, which is the main
                    // thread here.
                    Handler().postDelayed({
                        val intent: Intent
                        if (dataInserted == "no") {
                            intent = Intent(
                                this@FreshsplashActivity.applicationContext,
                                Loading::class.java
                            )
                        } else {
                            intent = Intent(
                                this@FreshsplashActivity.applicationContext,
                                BibleWords::class.java
                            )
                            Log.d("freshact", "onCreate:fine")
                        }
                        startActivity(intent)
                        finish()
                    }, 9000L)
                } else {


                    Log.d("Kelvovalues", languageCode + "--" + dataInserted + "--" + splashshown)
                    // HomesplashScreen reads "selected_language" to pick its locale and CSV
                    // import, so the device language chosen here carries over.
                    prefs
                        ?.edit()
                        ?.putString("selected_language", languageCode)
                        ?.apply()
                    // Loads an ad only for free accounts whose remote switch is on while the
                    // network is up; closing or failing to load the ad leads on to proceedToMain.
                    if (accountType.equals("free", true)) {
                        if (DebugLog.hasValue(
                                firebaseRemoteConfig,
                                "freshsplash_inter_23",
                                "on"
                            ) && isNetworkAvailable()
                        ) {
                            try {

                                loadInterstitialAd()


                            } catch (e: java.lang.Exception) {

                            }
                        }
                    }
                    // This is the complement of the ad condition except for the network test, so a
                    // free "on" user who is offline takes neither branch and relies on the check
                    // below.
                    if (!accountType.equals("free", true) || !DebugLog.hasValue(firebaseRemoteConfig, "freshsplash_inter_23", "on")) {
                        CoroutineScope(Dispatchers.Main).launch { splashDelay(this@FreshsplashActivity) }
                    }

            }



                        // Offline at this point means neither path ran, so proceedToMain runs
                        // after 1000 ms.
                        if(!isNetworkAvailable()){
                Handler(Looper.getMainLooper()).postDelayed({
                    proceedToMain()
                }, 1000)

            }
    }
    /**
     * Uses the older NetworkInfo API and reports true while a connection is still forming.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            baseContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }
    /**
     * Picks an ad unit from simCountry, then shows the ad or falls back to proceedToMain when
     * offline or when the load fails.
     */
    fun loadInterstitialAd() {
        if (isNetworkAvailable()) {






            val europiancountries =
                listOf("US", "IT", "UK", "IE", "CH", "DE")
            val europiancountries2 =
                listOf("RO", "PT", "PL", "ES", "DE", "NZ", "AU", "FI", "NO")
            val europiancountries3 = listOf(
                "BE",
                "NL",
                "CZ",
                "FR",
                "SL",
                "SK",
                "KR",
                "JP",
                "DK",
                "SE",
                "CA",
                "AT",
                "BG"
            )
            val europiancountries4 = listOf(
                "BR",
                "MX",
                "CL",
                "PE",
                "TH",
                "VN",
                "UY",
                "EC",
                "CO",
                "AR",
                "ZA",
                "SV",
                "EG",
                "ID",
                "MY"
            )


            // The lists are tested in order, so "DE", which is in the first two lists, matches the
            // first. Trace: "FR" misses the first two lists and gets the third ID, while "" or an
            // unlisted code gets the last ID.
            val adUnitId: String =
                if (europiancountries.contains(simCountry!!)) "ca-app-pub-0000000000000000/0000000001" else if (europiancountries2.contains(
                        simCountry
                    )
                ) "ca-app-pub-0000000000000000/0000000002" else if (europiancountries3.contains(
                        simCountry
                    )
                ) "ca-app-pub-0000000000000000/0000000003" else if (europiancountries4.contains(
                        simCountry
                    )
                ) "ca-app-pub-0000000000000000/0000000004" else "ca-app-pub-0000000000000000/0000000005"




            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this@FreshsplashActivity,
                adUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        Log.i("PackageManagerCompat", "onAdLoaded")
                        // The ad is shown as soon as it loads, and closing it leads on to
                        // proceedToMain (AdEventListener variant 0).
                        ad.setFullScreenContentCallback(AdEventListener(this@FreshsplashActivity, 0))
                        // Shown as soon as it loads, so the ad appears over the splash with no
                        // separate show step.
                        ad.show(this@FreshsplashActivity)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.i(
                            "PackageManagerCompat", loadAdError.toString()
                        )
                        // A failed load leads on to the main screen after proceedToMain's delay.
                        proceedToMain()
                        interstitialAd = null
                    }
                })
        }
        else{
                // The offline branch still marks the splash as seen through proceedToMain.
                proceedToMain()
            }
    }
}
