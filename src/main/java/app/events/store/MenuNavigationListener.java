/*
 * Routes menu picks to the app's main screens from five host activities. The mode fixed at
 * construction chooses the cast: 0 is FavBibleWord, 1 is AddAlarm, 2 is AddAlarm_Premium, 3 is
 * NotificationReminder, and anything else is PrivacyPolicy. For most items, a free account whose
 * remote config flag for that screen is "on" and that has a network connection goes through the
 * host's interstitial method. Otherwise a DebugLog launch helper opens the target directly. One
 * item resets the consent manager, marks the fresh splash as not seen in prefs and opens
 * FreshsplashActivity. Every mode returns true, so the click counts as handled even for ids it
 * ignores.
 */
package app.events.store;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selrito.daily.Bible.BibleActivity;
import com.selrito.daily.activities.FreshsplashActivity;
import com.selrito.daily.allVerses.AllVersesMain;
import com.selrito.daily.category.Main_Category;
import com.selrito.daily.changelanguage.ChangeLanguage;
import com.selrito.daily.favourites.FavBibleWord;
import com.selrito.daily.notificationalarm.AddAlarm;
import com.selrito.daily.notificationalarm.AddAlarm_Premium;
import com.selrito.daily.notificationalarm.NotificationReminder;
import com.selrito.daily.privacypolicy.PrivacyPolicy;
import com.selrito.daily.alnotia.AlnoTia;
import com.selrito.daily.alnotia.AlnoTiaTab;

import util.DebugLog;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.text.StringsKt;

import app.consent.ConsentManager;

/**
 * Implementing both listener interfaces lets one instance serve a MenuItem and a PopupMenu, since
 * both callbacks share the signature onMenuItemClick(MenuItem).
 */
public final class MenuNavigationListener implements MenuItem.OnMenuItemClickListener,
        PopupMenu.OnMenuItemClickListener {

    /**
     * Mode 2 and the default mode read the account type from these prefs, and every mode writes
     * the splash flag here on the consent item.
     */
    public final SharedPreferences prefs;
    /**
     * host must be an instance of the class the mode expects; otherwise the cast inside
     * onMenuItemClick throws ClassCastException on any click that reaches it.
     */
    public final AppCompatActivity host;
    public final int mode;

    /**
     * The parameter named fb is stored as host for every mode, not only the favourites one.
     */
    public MenuNavigationListener(AppCompatActivity fb, SharedPreferences ps, int i) {

        this.mode = i;
        this.host = fb;
        this.prefs = ps;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {

        // Every mode uses the same seven item ids, and each id opens the same target in every
        // mode. The exception is 2131362545, which opens AlnoTia or AlnoTiaTab depending on the
        // host. Only the host type, the launch helper, the account source and the config key
        // prefix differ.
        switch (this.mode) {
            case 0:
                // checkNotNullParameter rejects a null menuItem before the host is touched.
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");

                AppCompatActivity adhost = this.host;
                // The cast happens once, before the id switch, so a wrong host fails even for ids
                // this mode ignores.
                FavBibleWord favActivity = (FavBibleWord) adhost;

                // Ids not listed below fall out of the switch without any action, and the method
                // still returns true.
                switch (menuItem.getItemId()) {
                    case 2131361872:
                        // The three conditions short-circuit in order: the case-insensitive
                        // account check, then the remote config flag, then isNetworkAvailable. The
                        // network is therefore queried only for free accounts with the flag on.
                        // For example, an account type of "FREE" passes, while "premium" skips
                        // straight to the direct launch.
                        if (StringsKt.equals(favActivity.getAccountType(), "free", true)
                                && DebugLog.hasValue(favActivity.adConfig, "Favorite_allverses_inter_23", "on")
                                && favActivity.isNetworkAvailable()) {
                            // The string passed here matches the word inside the config key, as
                            // allverses does in Favorite_allverses_inter_23. The same pairing
                            // holds in every case of every mode.
                            favActivity.showInterstitialThenOpen("allverses");
                        } else {
                            // The fallback covers paid accounts, a flag that is not "on" and an
                            // unavailable network, opening AllVersesMain with no ad.
                            DebugLog.launchFromFavourites(favActivity, AllVersesMain.class, 0, 0);
                        }

                        break;
                    case 2131361896:
                        if (StringsKt.equals(favActivity.getAccountType(), "free", true)
                                && DebugLog.hasValue(favActivity.adConfig, "Favorite_testaments_inter_23", "on")
                                && favActivity.isNetworkAvailable()) {
                            favActivity.showInterstitialThenOpen("testaments");
                        } else {
                            // The testaments item targets BibleActivity, keyed by
                            // Favorite_testaments_inter_23.
                            DebugLog.launchFromFavourites(favActivity, BibleActivity.class, 0, 0);
                        }
                        break;
                    case 2131361930:
                        if (StringsKt.equals(favActivity.getAccountType(), "free", true)
                                && DebugLog.hasValue(favActivity.adConfig, "Favorite_categories_inter_23", "on")
                                && favActivity.isNetworkAvailable()) {
                            favActivity.showInterstitialThenOpen("category");
                        } else {
                            // The categories item targets Main_Category.
                            DebugLog.launchFromFavourites(favActivity, Main_Category.class, 0, 0);
                        }

                        break;
                    case 2131361967:
                        // repository must be set. If it is null, Intrinsics raises an
                        // uninitialized-property error naming googleMobileAdsConsentManager, so
                        // the prefs write and the launch never run.
                        ConsentManager consentManager = favActivity.repository;
                        if (consentManager != null) {
                            // reset() runs before the splash flag is written and before the splash
                            // screen starts, and no ad check applies to this item.
                            consentManager.reset();
                            SharedPreferences preferences = this.prefs;
                            // apply() writes to disk asynchronously, so the launch does not wait
                            // for it. Readers in this process already see "notseen" under the key
                            // freshspalshshown.
                            preferences.edit().putString("freshspalshshown", "notseen").apply();
                            DebugLog.launchFromFavourites(favActivity, FreshsplashActivity.class, 0, 0);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                            throw null;
                        }
                    case 2131362142:
                        if (StringsKt.equals(favActivity.getAccountType(), "free", true)
                                && DebugLog.hasValue(favActivity.adConfig, "Favorite_selectlang_inter_23", "on")
                                && favActivity.isNetworkAvailable()) {
                            favActivity.showInterstitialThenOpen("language");
                        } else {
                            // The language item targets ChangeLanguage, gated by
                            // Favorite_selectlang_inter_23.
                            DebugLog.launchFromFavourites(favActivity, ChangeLanguage.class, 0, 0);
                        }
                        break;
                    case 2131362310:
                        if (StringsKt.equals(favActivity.getAccountType(), "free", true)
                                && DebugLog.hasValue(favActivity.adConfig, "Favorite_privacy_inter_23", "on")
                                && favActivity.isNetworkAvailable()) {
                            favActivity.showInterstitialThenOpen("privacy");
                        } else {
                            // The privacy item opens PrivacyPolicy here. Only the default mode,
                            // whose host is that screen, ignores this id.
                            DebugLog.launchFromFavourites(favActivity, PrivacyPolicy.class, 0, 0);
                        }
                        break;
                    case 2131362545:
                        if (StringsKt.equals(favActivity.getAccountType(), "free", true)
                                && DebugLog.hasValue(favActivity.adConfig, "Favorite_alnotia_inter_23", "on")
                                && favActivity.isNetworkAvailable()) {
                            favActivity.showInterstitialThenOpen("alnotia");
                        } else {
                            // From favourites, the whole-Bible item opens AlnoTiaTab. The two
                            // alarm modes open AlnoTia instead.
                            DebugLog.launchFromFavourites(favActivity, AlnoTiaTab.class, 0, 0);
                        }
                        break;
                }
                // Returning true tells the menu the click was consumed, whether or not an id
                // matched.
                return true;
            case 1:


                Intrinsics.checkNotNullParameter(menuItem, "menuItem");

                AppCompatActivity adhost2 = this.host;
                // Mode 1 reads the account type from getTAG() and the flags from the remoteConfig
                // field. Its keys use the Notification_ prefix shared with modes 2 and 3, so one
                // flag governs the ad on all three alarm screens.
                AddAlarm addAlarm = (AddAlarm) adhost2;

                switch (menuItem.getItemId()) {
                    case 2131361872:
                        // The same short-circuit order as mode 0 applies: account, then flag, then
                        // network.
                        if (StringsKt.equals(addAlarm.getTAG(), "free", true)
                                && DebugLog.hasValue(addAlarm.remoteConfig, "Notification_allverses_inter_23", "on")
                                && addAlarm.isNetworkAvailable()) {
                            addAlarm.showInterstitialThenOpen("allverses");
                        } else {
                            // Direct launches from this screen go through launchFromAlarm with the
                            // AddAlarm host.
                            DebugLog.launchFromAlarm(addAlarm, AllVersesMain.class, 0, 0);
                        }
                        break;
                    case 2131361896:
                        if (StringsKt.equals(addAlarm.getTAG(), "free", true)
                                && DebugLog.hasValue(addAlarm.remoteConfig, "Notification_testaments_inter_23", "on")
                                && addAlarm.isNetworkAvailable()) {
                            addAlarm.showInterstitialThenOpen("testaments");
                        } else {
                            DebugLog.launchFromAlarm(addAlarm, BibleActivity.class, 0, 0);
                        }
                        break;
                    case 2131361930:
                        if (StringsKt.equals(addAlarm.getTAG(), "free", true)
                                && DebugLog.hasValue(addAlarm.remoteConfig, "Notification_categories_inter_23", "on")
                                && addAlarm.isNetworkAvailable()) {
                            addAlarm.showInterstitialThenOpen("category");
                        } else {
                            DebugLog.launchFromAlarm(addAlarm, Main_Category.class, 0, 0);
                        }
                        break;
                    case 2131361967:
                        // AddAlarm supplies its consent manager from the repository field, with
                        // the same null failure as mode 0.
                        ConsentManager consentManager = addAlarm.repository;
                        if (consentManager != null) {
                            consentManager.reset();
                            SharedPreferences preferences = this.prefs;
                            preferences.edit().putString("freshspalshshown", "notseen").apply();
                            DebugLog.launchFromAlarm(addAlarm, FreshsplashActivity.class, 0, 0);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                            throw null;
                        }
                    case 2131362142:
                        if (StringsKt.equals(addAlarm.getTAG(), "free", true)
                                && DebugLog.hasValue(addAlarm.remoteConfig, "Notification_selectlang_inter_23", "on")
                                && addAlarm.isNetworkAvailable()) {
                            addAlarm.showInterstitialThenOpen("language");
                        } else {
                            // ChangeLanguage opens without an ad when any of the three conditions
                            // fails.
                            DebugLog.launchFromAlarm(addAlarm, ChangeLanguage.class, 0, 0);
                        }
                        break;
                    case 2131362310:
                        if (StringsKt.equals(addAlarm.getTAG(), "free", true)
                                && DebugLog.hasValue(addAlarm.remoteConfig, "Notification_privacy_inter_23", "on")
                                && addAlarm.isNetworkAvailable()) {
                            addAlarm.showInterstitialThenOpen("privacy");
                        } else {
                            DebugLog.launchFromAlarm(addAlarm, PrivacyPolicy.class, 0, 0);
                        }
                        break;
                    case 2131362545:
                        if (StringsKt.equals(addAlarm.getTAG(), "free", true)
                                && DebugLog.hasValue(addAlarm.remoteConfig, "Notification_alnotia_inter_23", "on")
                                && addAlarm.isNetworkAvailable()) {
                            addAlarm.showInterstitialThenOpen("alnotia");
                        } else {
                            // The alarm screen opens AlnoTia, not AlnoTiaTab.
                            DebugLog.launchFromAlarm(addAlarm, AlnoTia.class, 0, 0);
                        }
                        break;
                }
                return true;
            // Unlike the other modes, mode 2 casts host inside each case, so an id it does not
            // list never reaches the cast.
            case 2:
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");

                AppCompatActivity adhost3 = this.host;

                switch (menuItem.getItemId()) {
                    case 2131361872:
                        AddAlarm_Premium nt2 = (AddAlarm_Premium) adhost3;

                        // The account type comes from the prefs key accounttype and defaults to
                        // "free" when absent. An unset account is therefore treated as free and
                        // sees the ad when the flag and network allow.
                        if (StringsKt.equals(this.prefs.getString("accounttype", "free"), "free", true)
                                && DebugLog.hasValue(nt2.getRemoteConfig(), "Notification_allverses_inter_23", "on")
                                && nt2.isNetworkAvailable()) {
                            nt2.showInterstitialThenOpen("allverses");
                        } else {
                            DebugLog.launchFromPremiumAlarm(nt2, AllVersesMain.class, 0, 0);
                        }
                        break;
                    case 2131361896:
                        AddAlarm_Premium nt3 = (AddAlarm_Premium) adhost3;

                        if (StringsKt.equals(this.prefs.getString("accounttype", "free"), "free", true)
                                && DebugLog.hasValue(nt3.getRemoteConfig(), "Notification_testaments_inter_23", "on")
                                && nt3.isNetworkAvailable()) {
                            nt3.showInterstitialThenOpen("testaments");
                        } else {
                            DebugLog.launchFromPremiumAlarm(nt3, BibleActivity.class, 0, 0);
                        }
                        break;
                    case 2131361930:
                        AddAlarm_Premium nt4 = (AddAlarm_Premium) adhost3;
                        if (StringsKt.equals(this.prefs.getString("accounttype", "free"), "free", true)
                                && DebugLog.hasValue(nt4.getRemoteConfig(), "Notification_categories_inter_23", "on")
                                && nt4.isNetworkAvailable()) {
                            nt4.showInterstitialThenOpen("category");
                        } else {
                            DebugLog.launchFromPremiumAlarm(nt4, Main_Category.class, 0, 0);
                        }
                        break;
                    case 2131361967:
                        AddAlarm_Premium nt5 = (AddAlarm_Premium) adhost3;
                        // AddAlarm_Premium keeps its consent manager in the settings field; null
                        // there raises the same uninitialized-property error.
                        ConsentManager consentManager = nt5.settings;
                        if (consentManager != null) {
                            consentManager.reset();
                            SharedPreferences preferences = this.prefs;
                            preferences.edit().putString("freshspalshshown", "notseen").apply();
                            DebugLog.launchFromPremiumAlarm(nt5, FreshsplashActivity.class, 0, 0);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                            throw null;
                        }
                    case 2131362142:
                        AddAlarm_Premium nt6 = (AddAlarm_Premium) adhost3;

                        if (StringsKt.equals(this.prefs.getString("accounttype", "free"), "free", true)
                                && DebugLog.hasValue(nt6.getRemoteConfig(), "Notification_selectlang_inter_23", "on")
                                && nt6.isNetworkAvailable()) {
                            nt6.showInterstitialThenOpen("language");
                        } else {
                            // launchFromPremiumAlarm is the helper for this host in every fallback
                            // of mode 2.
                            DebugLog.launchFromPremiumAlarm(nt6, ChangeLanguage.class, 0, 0);
                        }

                        break;
                    case 2131362310:
                        AddAlarm_Premium nt = (AddAlarm_Premium) adhost3;
                        if (StringsKt.equals(this.prefs.getString("accounttype", "free"), "free", true)
                                && DebugLog.hasValue(nt.getRemoteConfig(), "Notification_privacy_inter_23", "on")
                                && nt.isNetworkAvailable()) {
                            nt.showInterstitialThenOpen("privacy");
                        } else {
                            DebugLog.launchFromPremiumAlarm(nt, PrivacyPolicy.class, 0, 0);
                        }
                        break;
                    case 2131362545:
                        AddAlarm_Premium nt7 = (AddAlarm_Premium) adhost3;

                        if (StringsKt.equals(this.prefs.getString("accounttype", "free"), "free", true)
                                && DebugLog.hasValue(nt7.getRemoteConfig(), "Notification_alnotia_inter_23", "on")
                                && nt7.isNetworkAvailable()) {
                            nt7.showInterstitialThenOpen("alnotia");
                        } else {
                            // Like AddAlarm, this screen opens AlnoTia for the whole-Bible
                            // item.
                            DebugLog.launchFromPremiumAlarm(nt7, AlnoTia.class, 0, 0);
                        }
                        break;
                }
                return true;
            case 3:
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");

                AppCompatActivity adhost4 = this.host;
                // Mode 3 takes the account type, remote config and consent manager through
                // NotificationReminder getters, and casts before the switch as modes 0 and 1 do.
                NotificationReminder reminder = (NotificationReminder) adhost4;

                switch (menuItem.getItemId()) {

                    case 2131361872:
                        if (StringsKt.equals(reminder.getAccountType(), "free", true)
                                && DebugLog.hasValue(reminder.getRemoteConfig(), "Notification_allverses_inter_23", "on")
                                && reminder.isNetworkAvailable()) {
                            reminder.showInterstitialThenOpen("allverses");
                        } else {
                            // With no ad shown, AllVersesMain opens through launchFromReminder.
                            DebugLog.launchFromReminder(reminder, AllVersesMain.class, 0, 0);
                        }
                        break;
                    case 2131361896:
                        if (StringsKt.equals(reminder.getAccountType(), "free", true)
                                && DebugLog.hasValue(reminder.getRemoteConfig(), "Notification_testaments_inter_23", "on")
                                && reminder.isNetworkAvailable()) {
                            reminder.showInterstitialThenOpen("testaments");
                        } else {
                            DebugLog.launchFromReminder(reminder, BibleActivity.class, 0, 0);
                        }
                        break;

                    case 2131361930:
                        if (StringsKt.equals(reminder.getAccountType(), "free", true)
                                && DebugLog.hasValue(reminder.getRemoteConfig(), "Notification_categories_inter_23", "on")
                                && reminder.isNetworkAvailable()) {
                            reminder.showInterstitialThenOpen("category");
                        } else {
                            DebugLog.launchFromReminder(reminder, Main_Category.class, 0, 0);
                        }
                        break;
                    case 2131361967:
                        // A null from getAdController() ends in the same uninitialized-property
                        // error as in the other modes.
                        ConsentManager consentManager = reminder.getAdController();
                        if (consentManager != null) {
                            consentManager.reset();
                            SharedPreferences preferences = this.prefs;
                            preferences.edit().putString("freshspalshshown", "notseen").apply();
                            DebugLog.launchFromReminder(reminder, FreshsplashActivity.class, 0, 0);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                            throw null;
                        }
                    case 2131362142:
                        if (StringsKt.equals(reminder.getAccountType(), "free", true)
                                && DebugLog.hasValue(reminder.getRemoteConfig(), "Notification_selectlang_inter_23", "on")
                                && reminder.isNetworkAvailable()) {
                            reminder.showInterstitialThenOpen("language");
                        } else {
                            DebugLog.launchFromReminder(reminder, ChangeLanguage.class, 0, 0);
                        }
                        break;
                    case 2131362310:
                        if (StringsKt.equals(reminder.getAccountType(), "free", true)
                                && DebugLog.hasValue(reminder.getRemoteConfig(), "Notification_privacy_inter_23", "on")
                                && reminder.isNetworkAvailable()) {
                            reminder.showInterstitialThenOpen("privacy");
                        } else {
                            // The reminder screen can open PrivacyPolicy, gated by
                            // Notification_privacy_inter_23.
                            DebugLog.launchFromReminder(reminder, PrivacyPolicy.class, 0, 0);
                        }
                        break;
                    case 2131362545:
                        if (StringsKt.equals(reminder.getAccountType(), "free", true)
                                && DebugLog.hasValue(reminder.getRemoteConfig(), "Notification_alnotia_inter_23", "on")
                                && reminder.isNetworkAvailable()) {
                            reminder.showInterstitialThenOpen("alnotia");
                        } else {
                            // The reminder screen opens AlnoTiaTab, as favourites does.
                            DebugLog.launchFromReminder(reminder, AlnoTiaTab.class, 0, 0);
                        }
                        break;
                }
                return true;
            default:
                // The default mode tests the id with nested comparisons instead of a switch.
                // Because the ids are distinct, each one reaches exactly one branch, and an id
                // matching none falls through to return true.
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");

                AppCompatActivity activity = this.host;
                int id = menuItem.getItemId();

                // The privacy item does nothing while the privacy screen is already open.
                if ((id != 2131362310)) {
                    if (id != 2131362142) {
                        if (id != 2131361872) {
                            if (id != 2131361930) {
                                if (id != 2131362545) {
                                    if (id != 2131361896) {
                                        // For the consent item this mode fetches
                                        // ConsentManager.getInstance with the application context
                                        // instead of reading a host field. The null check and
                                        // error still follow.
                                        if (id == 2131361967) {
                                            PrivacyPolicy policy = (PrivacyPolicy) activity;
                                            ConsentManager consentManager = ConsentManager.getInstance(policy.getApplicationContext());
                                            if (consentManager != null) {
                                                consentManager.reset();
                                                SharedPreferences preferences = this.prefs;
                                                preferences.edit().putString("freshspalshshown", "notseen").apply();
                                                DebugLog.launchFromPrivacy(policy, FreshsplashActivity.class, 0, 0);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        PrivacyPolicy policy = (PrivacyPolicy) activity;
                                        // This mode always reads flags from
                                        // FirebaseRemoteConfig.getInstance() with Privacy_ keys,
                                        // takes the account type from prefs with a "free" default,
                                        // and calls showInterstitialThen instead of
                                        // showInterstitialThenOpen.
                                        if (StringsKt.equals(this.prefs.getString("accounttype", "free"), "free", true)
                                                && DebugLog.hasValue(FirebaseRemoteConfig.getInstance(), "Privacy_testaments_inter_23", "on")
                                                && policy.isNetworkAvailable()) {
                                            policy.showInterstitialThen("testaments");
                                        } else {
                                            DebugLog.launchFromPrivacy(policy, BibleActivity.class, 0, 0);
                                        }
                                    }
                                } else {
                                    PrivacyPolicy policy = (PrivacyPolicy) activity;
                                    // The Privacy_alnotia_inter_23 flag gates the ad before
                                    // AlnoTiaTab.
                                    if (StringsKt.equals(this.prefs.getString("accounttype", "free"), "free", true)
                                            && DebugLog.hasValue(FirebaseRemoteConfig.getInstance(), "Privacy_alnotia_inter_23", "on")
                                            && policy.isNetworkAvailable()) {
                                        policy.showInterstitialThen("alnotia");
                                    } else {
                                        // The privacy screen opens AlnoTiaTab for the
                                        // whole-Bible item.
                                        DebugLog.launchFromPrivacy(policy, AlnoTiaTab.class, 0, 0);
                                    }
                                }
                            } else {
                                PrivacyPolicy policy = (PrivacyPolicy) activity;
                                // The categories item opens Main_Category, gated by
                                // Privacy_categories_inter_23.
                                if (StringsKt.equals(this.prefs.getString("accounttype", "free"), "free", true)
                                        && DebugLog.hasValue(FirebaseRemoteConfig.getInstance(), "Privacy_categories_inter_23", "on")
                                        && policy.isNetworkAvailable()) {
                                    policy.showInterstitialThen("category");
                                } else {
                                    DebugLog.launchFromPrivacy(policy, Main_Category.class, 0, 0);
                                }
                            }
                        } else {
                            PrivacyPolicy policy = (PrivacyPolicy) activity;
                            // The all-verses item opens AllVersesMain, gated by
                            // Privacy_allverses_inter_23.
                            if (StringsKt.equals(this.prefs.getString("accounttype", "free"), "free", true)
                                    && DebugLog.hasValue(FirebaseRemoteConfig.getInstance(), "Privacy_allverses_inter_23", "on")
                                    && policy.isNetworkAvailable()) {
                                policy.showInterstitialThen("allverses");
                            } else {
                                DebugLog.launchFromPrivacy(policy, AllVersesMain.class, 0, 0);
                            }
                        }
                    } else {
                        PrivacyPolicy policy = (PrivacyPolicy) activity;
                        // The language item opens ChangeLanguage, gated by
                        // Privacy_selectlang_inter_23.
                        if (StringsKt.equals(this.prefs.getString("accounttype", "free"), "free", true)
                                && DebugLog.hasValue(FirebaseRemoteConfig.getInstance(), "Privacy_selectlang_inter_23", "on")
                                && policy.isNetworkAvailable()) {
                            policy.showInterstitialThen("language");
                        } else {
                            DebugLog.launchFromPrivacy(policy, ChangeLanguage.class, 0, 0);
                        }
                    }
                }
                // The privacy id also returns true here, consuming the click without opening
                // anything.
                return true;
        }
    }
}
