/*
 * Routes clicks from options menus and popup menus on several app screens to the next screen. For
 * each click it decides whether a free account sees an interstitial ad first. The listener holds
 * the host activity and an index fixed at construction, and onMenuItemClick uses the index to pick
 * one handler. That handler casts the host to the matching screen class and compares the clicked
 * item id against a chain of branches. Each navigation branch tests the account type, a per-screen
 * setting and connectivity. It then either hands a route key to the host or opens the target
 * directly. The consent branch resets consent state, rewrites a stored flag and reopens the splash
 * screen.
 */
package app.ads2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.selrito.daily.Bible.BibleActivity;
import com.selrito.daily.Bible.TestamentsBible;
import com.selrito.daily.activities.FreshsplashActivity;
import com.selrito.daily.allVerses.AllVersesMain;
import com.selrito.daily.biblewords.BibleWords;
import com.selrito.daily.category.Main_Category;
import com.selrito.daily.changelanguage.ChangeLanguage;
import com.selrito.daily.premium.RemoveAds;
import com.selrito.daily.privacypolicy.PrivacyPolicy;
import com.selrito.daily.alnotia.AlnoTia;
import com.selrito.daily.alnotia.AlnoTiaTab;

import app.consent.ConsentManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import util.DebugLog;

// Handles the menu items of every screen; `screenIndex` selects the host screen:
//   0: BibleActivity, 1: TestamentsBible, 2: AllVersesMain, 3: BibleWords, 4: Main_Category,
//   5: ChangeLanguage, 6: RemoveAds, 7: AlnoTia, anything else: AlnoTiaTab.
// Free users whose ad setting for the item is "on" see an interstitial first;
// everyone else is sent straight to the target screen.
//
// Menu item ids: 2131362310 privacy, 2131362142 language, 2131361872 all verses,
// 2131361930 categories, 2131362545 whole bible, 2131361896 testaments,
// 2131361967 reset of the ad consent.

public final class NavMenuClickListener
        implements MenuItem.OnMenuItemClickListener,
        PopupMenu.OnMenuItemClickListener {

    /**
     * Fixed at construction and read on every click to choose the handler, so one listener
     * instance always serves one screen type.
     */
    public final int screenIndex;
    /**
     * The activity whose menu was clicked. Each handler casts it to the class that matches
     * screenIndex. If an activity of another class is passed, the first click throws
     * ClassCastException instead of navigating.
     */
    public final AppCompatActivity host;

    /**
     * Only stores both values and checks nothing. A mismatch between host and screenIndex
     * therefore shows up on the first click, not here.
     */
    public NavMenuClickListener(AppCompatActivity host, int screenIndex) {
        this.screenIndex = screenIndex;
        this.host = host;
    }

    /**
     * One signature serves both the MenuItem and the PopupMenu click callbacks. The result is
     * always true: the BibleActivity case returns true after its void handler, and every other
     * handler returns true on all paths. The framework therefore treats each click as consumed,
     * even when the id matches no branch.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Example: new NavMenuClickListener(screen, 3) sends every click to handleBibleWords,
        // which casts host to BibleWords; with index 9 or -1 the click goes to handleAlnoTiaTab
        // instead.
        switch (screenIndex) {
            case 0:  handleMenuItem(menuItem); return true;
            case 1:  return handleTestamentsBible(menuItem);
            case 2:  return handleAllVersesMain(menuItem);
            case 3:  return handleBibleWords(menuItem);
            case 4:  return handleMainCategory(menuItem);
            case 5:  return handleChangeLanguage(menuItem);
            case 6:  return handlePremiumActivity(menuItem);
            case 7:  return handleAlnoTiaActivity(menuItem);
            // Covers every index outside 0..7, negatives included, so any unlisted value treats
            // the host as a AlnoTiaTab.
            default: return handleAlnoTiaTab(menuItem);
        }
    }

    // ---- BibleActivity ----
    private void handleMenuItem(MenuItem menuItem) {
        // On this screen the ad settings read are the "Testaments_*" entries. The "Alnotia_*"
        // entries are read by the TestamentsBible, AlnoTia and AlnoTiaTab screens instead.
        BibleActivity activity = (BibleActivity) host;
        // An id that matches none of the branches below falls through, and the method returns
        // without acting. No branch here tests the testaments item.
        int itemId = menuItem.getItemId();
        if (itemId == 2131362545) {
            // The three conditions are joined by &&, so they short-circuit. The setting is read
            // only for accounts whose type equals "free" ignoring case, so "Free" and "FREE" also
            // match. Connectivity is checked only when the setting is "on". Any false result takes
            // the else path and opens the target without an ad.
            if (StringsKt.equals(activity.getAccountType(), "free", true)
                    && DebugLog.hasValue(activity.remoteConfig, "Testaments_alnotia_inter_23", "on")
                    && activity.isNetworkAvailable()) {
                // Only the route key "alnotia" is passed here, and AlnoTiaTab is not opened. What
                // happens after the call is decided inside BibleActivity.
                activity.showInterstitialThenNavigate("alnotia");
            } else {
                // Direct path: start the target and pass 0 and 0 to overridePendingTransition so
                // the switch has no enter or exit animation. Then finish this screen so Back does
                // not return to it.
                activity.startActivity(new Intent(activity, AlnoTiaTab.class));
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
        } else if (itemId == 2131361872) {
            // Example: account "free", "Testaments_allverses_inter_23" is "on" but the network is
            // down. The third check is false, so AllVersesMain opens at once with no ad.
            if (StringsKt.equals(activity.getAccountType(), "free", true)
                    && DebugLog.hasValue(activity.remoteConfig, "Testaments_allverses_inter_23", "on")
                    && activity.isNetworkAvailable()) {
                activity.showInterstitialThenNavigate("allverses");
            } else {
                activity.startActivity(new Intent(activity, AllVersesMain.class));
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
        } else if (itemId == 2131362310) {
            if (StringsKt.equals(activity.getAccountType(), "free", true)
                    && DebugLog.hasValue(activity.remoteConfig, "Testaments_privacy_inter_23", "on")
                    && activity.isNetworkAvailable()) {
                activity.showInterstitialThenNavigate("privacy");
            } else {
                activity.startActivity(new Intent(activity, PrivacyPolicy.class));
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
        } else if (itemId == 2131362142) {
            // The setting name uses "selectlang" while the route key is "language". The categories
            // branch below likewise pairs the setting "categories" with the key "category", so
            // keep both names apart when editing.
            if (StringsKt.equals(activity.getAccountType(), "free", true)
                    && DebugLog.hasValue(activity.remoteConfig, "Testaments_selectlang_inter_23", "on")
                    && activity.isNetworkAvailable()) {
                activity.showInterstitialThenNavigate("language");
            } else {
                activity.startActivity(new Intent(activity, ChangeLanguage.class));
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
        } else if (itemId == 2131361930) {
            if (StringsKt.equals(activity.getAccountType(), "free", true)
                    && DebugLog.hasValue(activity.remoteConfig, "Testaments_categories_inter_23", "on")
                    && activity.isNetworkAvailable()) {
                activity.showInterstitialThenNavigate("category");
            } else {
                // Every direct path in this handler ends with finish(), so this BibleActivity
                // instance is gone once the target is started.
                activity.startActivity(new Intent(activity, Main_Category.class));
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
        } else if (itemId == 2131361967) {
            // Reads the host's consent field directly. If it is null, the Kotlin helper throws
            // UninitializedPropertyAccessException naming googleMobileAdsConsentManager, and none
            // of the later steps run. The throw null after it only satisfies the compiler, because
            // the helper always throws.
            ConsentManager consentManager = activity.consentHelper;
            if (consentManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                throw null;
            }
            // reset() runs first. If it throws, the flag below keeps its old value and the splash
            // screen is not opened.
            consentManager.reset();
            // Mode 0 is MODE_PRIVATE. The same file name is used by the other handlers that fetch
            // preferences by name, so they all write the same store.
            SharedPreferences preferences = activity.getSharedPreferences("com.selrito.daily", 0);
            Intrinsics.checkNotNull(preferences);
            // apply() changes the in-memory value at once and writes to disk in the background.
            // Reads in this process therefore see "notseen" immediately.
            preferences.edit().putString("freshspalshshown", "notseen").apply();
            // This branch does not call startActivity, overridePendingTransition and finish
            // itself. It passes the activity and the splash class, plus two zeros, to
            // DebugLog.openActivity.
            DebugLog.openActivity(activity, FreshsplashActivity.class, 0, 0);
        }
    }

    // ---- TestamentsBible ----
    private boolean handleTestamentsBible(MenuItem menuItem) {
        TestamentsBible testamentsBible = (TestamentsBible) host;
        int itemId = menuItem.getItemId();
        // The whole bible and testaments items both read "Testaments_alnotia_inter_23", so that
        // one setting controls the ad for both.
        if (itemId == 2131362545) {
            // Written in negated form: if any one check fails, the target opens and the method
            // returns early. Control reaches the ad call after the if only when all three pass.
            // This screen supplies the setting through getRemoteConfig(), and its ad call is
            // showAdThenNavigate.
            if (!StringsKt.equals(testamentsBible.getAccountType(), "free", true)
                    || !DebugLog.hasValue(testamentsBible.getRemoteConfig(), "Testaments_alnotia_inter_23", "on")
                    || !testamentsBible.isNetworkAvailable()) {
                DebugLog.openActivity(testamentsBible, AlnoTiaTab.class, 0, 0);
                return true;
            }
            // Reached only for a free account whose setting is "on" and that has a network
            // connection.
            testamentsBible.showAdThenNavigate("alnotia");
        } else if (itemId == 2131361896) {
            if (!StringsKt.equals(testamentsBible.getAccountType(), "free", true)
                    || !DebugLog.hasValue(testamentsBible.getRemoteConfig(), "Testaments_alnotia_inter_23", "on")
                    || !testamentsBible.isNetworkAvailable()) {
                // The testaments item opens BibleActivity, the same class that screenIndex 0
                // serves.
                DebugLog.openActivity(testamentsBible, BibleActivity.class, 0, 0);
                return true;
            }
            testamentsBible.showAdThenNavigate("testaments");
        } else if (itemId == 2131361872) {
            // From here on this screen reads "Alnotia_*" settings. The privacy, language and
            // category entries are shared with AlnoTia and AlnoTiaTab, so changing one
            // affects the same item on all three screens.
            if (!StringsKt.equals(testamentsBible.getAccountType(), "free", true)
                    || !DebugLog.hasValue(testamentsBible.getRemoteConfig(), "Alnotia_allverses_inter_23", "on")
                    || !testamentsBible.isNetworkAvailable()) {
                DebugLog.openActivity(testamentsBible, AllVersesMain.class, 0, 0);
                return true;
            }
            testamentsBible.showAdThenNavigate("allverses");
        } else if (itemId == 2131362310) {
            if (!StringsKt.equals(testamentsBible.getAccountType(), "free", true)
                    || !DebugLog.hasValue(testamentsBible.getRemoteConfig(), "Alnotia_privacy_inter_23", "on")
                    || !testamentsBible.isNetworkAvailable()) {
                DebugLog.openActivity(testamentsBible, PrivacyPolicy.class, 0, 0);
                return true;
            }
            testamentsBible.showAdThenNavigate("privacy");
        } else if (itemId == 2131362142) {
            if (!StringsKt.equals(testamentsBible.getAccountType(), "free", true)
                    || !DebugLog.hasValue(testamentsBible.getRemoteConfig(), "Alnotia_selectlang_inter_23", "on")
                    || !testamentsBible.isNetworkAvailable()) {
                DebugLog.openActivity(testamentsBible, ChangeLanguage.class, 0, 0);
                return true;
            }
            testamentsBible.showAdThenNavigate("language");
        } else if (itemId == 2131361930) {
            if (!StringsKt.equals(testamentsBible.getAccountType(), "free", true)
                    || !DebugLog.hasValue(testamentsBible.getRemoteConfig(), "Alnotia_categories_inter_23", "on")
                    || !testamentsBible.isNetworkAvailable()) {
                DebugLog.openActivity(testamentsBible, Main_Category.class, 0, 0);
                return true;
            }
            testamentsBible.showAdThenNavigate("category");
        } else if (itemId == 2131361967) {
            // The consent manager comes from ConsentManager.getInstance on the application
            // context, not from a field of the host. A null result throws before reset, as in the
            // other consent branches.
            ConsentManager adsManager = ConsentManager.getInstance(testamentsBible.getApplicationContext());
            if (adsManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                throw null;
            }
            // If reset() throws, the flag write and the screen change below are skipped, and
            // TestamentsBible stays open.
            adsManager.reset();
            SharedPreferences prefs = testamentsBible.getSharedPreferences("com.selrito.daily", 0);
            Intrinsics.checkNotNull(prefs);
            prefs.edit().putString("freshspalshshown", "notseen").apply();
            // Starts the splash screen, removes the transition animation, then finishes this
            // screen so it leaves the back stack.
            testamentsBible.startActivity(new Intent(testamentsBible, FreshsplashActivity.class));
            testamentsBible.overridePendingTransition(0, 0);
            testamentsBible.finish();
        }
        return true;
    }

    // ---- AllVersesMain ----
    private boolean handleAllVersesMain(MenuItem menuItem) {
        AllVersesMain allVersesMain = (AllVersesMain) host;
        int itemId = menuItem.getItemId();
        // The privacy and language branches come first. Every other id except the all verses item
        // goes into the nested chain below.
        if (itemId == 2131362310) {
            // Example: account "FREE", "AllVerses_privacy_inter_23" set to "on", network up. All
            // three checks pass, so showInterstitialThenOpen("privacy") runs and PrivacyPolicy is
            // not opened from here.
            if (StringsKt.equals(allVersesMain.getAccountType(), "free", true)
                    && DebugLog.hasValue(allVersesMain.remoteConfig, "AllVerses_privacy_inter_23", "on")
                    && allVersesMain.isNetworkAvailable()) {
                allVersesMain.showInterstitialThenOpen("privacy");
            } else {
                // Direct path through DebugLog.openActivity with the target class and two zeros.
                // The handlers after BibleActivity use the same call for their direct opens.
                DebugLog.openActivity(allVersesMain, PrivacyPolicy.class, 0, 0);
            }
        } else if (itemId == 2131362142) {
            if (StringsKt.equals(allVersesMain.getAccountType(), "free", true)
                    && DebugLog.hasValue(allVersesMain.remoteConfig, "AllVerses_selectlang_inter_23", "on")
                    && allVersesMain.isNetworkAvailable()) {
                allVersesMain.showInterstitialThenOpen("language");
            } else {
                DebugLog.openActivity(allVersesMain, ChangeLanguage.class, 0, 0);
            }
        } else if (itemId != 2131361872) {
            // the all verses item does nothing on this screen
            if (itemId == 2131361930) {
                if (StringsKt.equals(allVersesMain.getAccountType(), "free", true)
                        && DebugLog.hasValue(allVersesMain.remoteConfig, "AllVerses_categories_inter_23", "on")
                        && allVersesMain.isNetworkAvailable()) {
                    allVersesMain.showInterstitialThenOpen("category");
                } else {
                    DebugLog.openActivity(allVersesMain, Main_Category.class, 0, 0);
                }
            } else if (itemId == 2131362545) {
                if (StringsKt.equals(allVersesMain.getAccountType(), "free", true)
                        && DebugLog.hasValue(allVersesMain.remoteConfig, "AllVerses_alnotia_inter_23", "on")
                        && allVersesMain.isNetworkAvailable()) {
                    allVersesMain.showInterstitialThenOpen("alnotia");
                } else {
                    DebugLog.openActivity(allVersesMain, AlnoTiaTab.class, 0, 0);
                }
            } else if (itemId == 2131361896) {
                if (StringsKt.equals(allVersesMain.getAccountType(), "free", true)
                        && DebugLog.hasValue(allVersesMain.remoteConfig, "AllVerses_testaments_inter_23", "on")
                        && allVersesMain.isNetworkAvailable()) {
                    allVersesMain.showInterstitialThenOpen("testaments");
                } else {
                    DebugLog.openActivity(allVersesMain, BibleActivity.class, 0, 0);
                }
            } else if (itemId == 2131361967) {
                // If getInstance returns null, the helper throws, so neither the preference nor
                // the screen changes.
                ConsentManager consentManager = ConsentManager.getInstance(allVersesMain.getApplicationContext());
                if (consentManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                    throw null;
                }
                consentManager.reset();
                // Same file name and mode as the other handlers, so this write changes the same
                // stored flag.
                SharedPreferences preferences = allVersesMain.getSharedPreferences("com.selrito.daily", 0);
                Intrinsics.checkNotNull(preferences);
                preferences.edit().putString("freshspalshshown", "notseen").apply();
                allVersesMain.startActivity(new Intent(allVersesMain, FreshsplashActivity.class));
                allVersesMain.overridePendingTransition(0, 0);
                allVersesMain.finish();
            }
        }
        return true;
    }

    // ---- BibleWords ----
    private boolean handleBibleWords(MenuItem menuItem) {
        BibleWords bibleWords = (BibleWords) host;
        int itemId = menuItem.getItemId();
        if (itemId == 2131362545) {
            // This screen reads its settings from the remoteConfig field, and its keys start with
            // "Verses_". Otherwise it uses the same negated three-check pattern as
            // TestamentsBible, with an early return on the direct path.
            if (!StringsKt.equals(bibleWords.getAccountType(), "free", true)
                    || !DebugLog.hasValue(bibleWords.remoteConfig, "Verses_alnotia_inter_23", "on")
                    || !bibleWords.isNetworkAvailable()) {
                DebugLog.openActivity(bibleWords, AlnoTiaTab.class, 0, 0);
                return true;
            }
            // Only a free account with the setting on and a network connection gets here. The
            // other cases returned above.
            bibleWords.showInterstitialThenOpen("alnotia");
        } else if (itemId == 2131361872) {
            if (!StringsKt.equals(bibleWords.getAccountType(), "free", true)
                    || !DebugLog.hasValue(bibleWords.remoteConfig, "Verses_allverses_inter_23", "on")
                    || !bibleWords.isNetworkAvailable()) {
                DebugLog.openActivity(bibleWords, AllVersesMain.class, 0, 0);
                return true;
            }
            bibleWords.showInterstitialThenOpen("allverses");
        } else if (itemId == 2131362310) {
            if (!StringsKt.equals(bibleWords.getAccountType(), "free", true)
                    || !DebugLog.hasValue(bibleWords.remoteConfig, "Verses_privacy_inter_23", "on")
                    || !bibleWords.isNetworkAvailable()) {
                DebugLog.openActivity(bibleWords, PrivacyPolicy.class, 0, 0);
                return true;
            }
            bibleWords.showInterstitialThenOpen("privacy");
        } else if (itemId == 2131362142) {
            if (!StringsKt.equals(bibleWords.getAccountType(), "free", true)
                    || !DebugLog.hasValue(bibleWords.remoteConfig, "Verses_selectlang_inter_23", "on")
                    || !bibleWords.isNetworkAvailable()) {
                DebugLog.openActivity(bibleWords, ChangeLanguage.class, 0, 0);
                return true;
            }
            bibleWords.showInterstitialThenOpen("language");
        } else if (itemId == 2131361930) {
            if (!StringsKt.equals(bibleWords.getAccountType(), "free", true)
                    || !DebugLog.hasValue(bibleWords.remoteConfig, "Verses_categories_inter_23", "on")
                    || !bibleWords.isNetworkAvailable()) {
                DebugLog.openActivity(bibleWords, Main_Category.class, 0, 0);
                return true;
            }
            bibleWords.showInterstitialThenOpen("category");
        } else if (itemId == 2131361896) {
            if (!StringsKt.equals(bibleWords.getAccountType(), "free", true)
                    || !DebugLog.hasValue(bibleWords.remoteConfig, "Verses_testaments_inter_23", "on")
                    || !bibleWords.isNetworkAvailable()) {
                DebugLog.openActivity(bibleWords, BibleActivity.class, 0, 0);
                return true;
            }
            bibleWords.showInterstitialThenOpen("testaments");
        } else if (itemId == 2131361967) {
            // Same reset sequence as on the other screens; this screen keeps its preferences in
            // `shared_preferences`.
            ConsentManager.getInstance(bibleWords.getApplicationContext()).reset();
            // Preferences come from the host's shared_preferences field, not from a
            // getSharedPreferences call. If that field is unset, checkNotNull throws
            // NullPointerException, and by then consent has already been reset.
            SharedPreferences preferences = bibleWords.shared_preferences;
            Intrinsics.checkNotNull(preferences);
            preferences.edit().putString("freshspalshshown", "notseen").apply();
            bibleWords.startActivity(new Intent(bibleWords, FreshsplashActivity.class));
            bibleWords.overridePendingTransition(0, 0);
            bibleWords.finish();
        }
        return true;
    }

    // ---- Main_Category ----
    private boolean handleMainCategory(MenuItem menuItem) {
        Main_Category category = (Main_Category) host;
        int itemId = menuItem.getItemId();
        // Keys start with "Category_". As in AllVersesMain, the direct open sits in an else branch
        // rather than an early return, and the categories item bypasses the nested chain.
        if (itemId == 2131362310) {
            if (StringsKt.equals(category.getAccountType(), "free", true)
                    && DebugLog.hasValue(category.remoteConfig, "Category_privacy_inter_23", "on")
                    && category.isNetworkAvailable()) {
                category.showInterstitialThenOpen("privacy");
            } else {
                DebugLog.openActivity(category, PrivacyPolicy.class, 0, 0);
            }
        } else if (itemId == 2131362142) {
            if (StringsKt.equals(category.getAccountType(), "free", true)
                    && DebugLog.hasValue(category.remoteConfig, "Category_selectlang_inter_23", "on")
                    && category.isNetworkAvailable()) {
                category.showInterstitialThenOpen("language");
            } else {
                DebugLog.openActivity(category, ChangeLanguage.class, 0, 0);
            }
        } else if (itemId == 2131361872) {
            if (StringsKt.equals(category.getAccountType(), "free", true)
                    && DebugLog.hasValue(category.remoteConfig, "Category_allverses_inter_23", "on")
                    && category.isNetworkAvailable()) {
                category.showInterstitialThenOpen("allverses");
            } else {
                DebugLog.openActivity(category, AllVersesMain.class, 0, 0);
            }
        } else if (itemId != 2131361930) {
            // the categories item does nothing on this screen
            if (itemId == 2131362545) {
                if (StringsKt.equals(category.getAccountType(), "free", true)
                        && DebugLog.hasValue(category.remoteConfig, "Category_alnotia_inter_23", "on")
                        && category.isNetworkAvailable()) {
                    category.showInterstitialThenOpen("alnotia");
                } else {
                    DebugLog.openActivity(category, AlnoTiaTab.class, 0, 0);
                }
            } else if (itemId == 2131361896) {
                if (StringsKt.equals(category.getAccountType(), "free", true)
                        && DebugLog.hasValue(category.remoteConfig, "Category_testaments_inter_23", "on")
                        && category.isNetworkAvailable()) {
                    category.showInterstitialThenOpen("testaments");
                } else {
                    DebugLog.openActivity(category, BibleActivity.class, 0, 0);
                }
            } else if (itemId == 2131361967) {
                // If the instance is null, the helper throws before reset. Otherwise the same
                // reset, flag write and splash start follow in order.
                ConsentManager consentManager = ConsentManager.getInstance(category.getApplicationContext());
                if (consentManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                    throw null;
                }
                consentManager.reset();
                SharedPreferences preferences = category.getSharedPreferences("com.selrito.daily", 0);
                Intrinsics.checkNotNull(preferences);
                preferences.edit().putString("freshspalshshown", "notseen").apply();
                category.startActivity(new Intent(category, FreshsplashActivity.class));
                category.overridePendingTransition(0, 0);
                category.finish();
            }
        }
        return true;
    }

    // ---- ChangeLanguage ----
    private boolean handleChangeLanguage(MenuItem menuItem) {
        ChangeLanguage changeLanguage = (ChangeLanguage) host;
        // No branch tests the language item, so choosing it on this screen matches nothing and the
        // method just returns true.
        int itemId = menuItem.getItemId();
        if (itemId == 2131362545) {
            // On this screen the setting source is getInterstitialAds() and connectivity comes
            // from isOnline(). Keys start with "Selectlang_", and the three checks short-circuit
            // in the same order as elsewhere.
            if (!StringsKt.equals(changeLanguage.getAccountType(), "free", true)
                    || !DebugLog.hasValue(changeLanguage.getInterstitialAds(), "Selectlang_alnotia_inter_23", "on")
                    || !changeLanguage.isOnline()) {
                DebugLog.openActivity(changeLanguage, AlnoTiaTab.class, 0, 0);
                return true;
            }
            changeLanguage.showInterstitialThenOpen("alnotia");
        } else if (itemId == 2131361872) {
            if (!StringsKt.equals(changeLanguage.getAccountType(), "free", true)
                    || !DebugLog.hasValue(changeLanguage.getInterstitialAds(), "Selectlang_allverses_inter_23", "on")
                    || !changeLanguage.isOnline()) {
                DebugLog.openActivity(changeLanguage, AllVersesMain.class, 0, 0);
                return true;
            }
            changeLanguage.showInterstitialThenOpen("allverses");
        } else if (itemId == 2131362310) {
            if (!StringsKt.equals(changeLanguage.getAccountType(), "free", true)
                    || !DebugLog.hasValue(changeLanguage.getInterstitialAds(), "Selectlang_privacy_inter_23", "on")
                    || !changeLanguage.isOnline()) {
                DebugLog.openActivity(changeLanguage, PrivacyPolicy.class, 0, 0);
                return true;
            }
            changeLanguage.showInterstitialThenOpen("privacy");
        } else if (itemId == 2131361930) {
            if (!StringsKt.equals(changeLanguage.getAccountType(), "free", true)
                    || !DebugLog.hasValue(changeLanguage.getInterstitialAds(), "Selectlang_categories_inter_23", "on")
                    || !changeLanguage.isOnline()) {
                DebugLog.openActivity(changeLanguage, Main_Category.class, 0, 0);
                return true;
            }
            changeLanguage.showInterstitialThenOpen("category");
        } else if (itemId == 2131361896) {
            if (!StringsKt.equals(changeLanguage.getAccountType(), "free", true)
                    || !DebugLog.hasValue(changeLanguage.getInterstitialAds(), "Selectlang_testaments_inter_23", "on")
                    || !changeLanguage.isOnline()) {
                DebugLog.openActivity(changeLanguage, BibleActivity.class, 0, 0);
                return true;
            }
            changeLanguage.showInterstitialThenOpen("testaments");
        } else if (itemId == 2131361967) {
            // The consent manager comes from getInstance on the application context. A null result
            // stops the branch before anything is changed.
            ConsentManager consentManager = ConsentManager.getInstance(changeLanguage.getApplicationContext());
            if (consentManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                throw null;
            }
            consentManager.reset();
            SharedPreferences preferences = changeLanguage.getSharedPreferences("com.selrito.daily", 0);
            Intrinsics.checkNotNull(preferences);
            preferences.edit().putString("freshspalshshown", "notseen").apply();
            changeLanguage.startActivity(new Intent(changeLanguage, FreshsplashActivity.class));
            changeLanguage.overridePendingTransition(0, 0);
            changeLanguage.finish();
        }
        return true;
    }

    // ---- RemoveAds ----
    private boolean handlePremiumActivity(MenuItem menuItem) {
        RemoveAds removeAds = (RemoveAds) host;
        int itemId = menuItem.getItemId();
        if (itemId == 2131362545) {
            // Keys start with "Premium_". The same ordered checks choose between
            // showInterstitialThenOpen and a direct open.
            if (!StringsKt.equals(removeAds.getAccountType(), "free", true)
                    || !DebugLog.hasValue(removeAds.getRemoteConfig(), "Premium_alnotia_inter_23", "on")
                    || !removeAds.isNetworkAvailable()) {
                DebugLog.openActivity(removeAds, AlnoTiaTab.class, 0, 0);
                return true;
            }
            removeAds.showInterstitialThenOpen("alnotia");
        } else if (itemId == 2131361872) {
            if (!StringsKt.equals(removeAds.getAccountType(), "free", true)
                    || !DebugLog.hasValue(removeAds.getRemoteConfig(), "Premium_allverses_inter_23", "on")
                    || !removeAds.isNetworkAvailable()) {
                DebugLog.openActivity(removeAds, AllVersesMain.class, 0, 0);
                return true;
            }
            removeAds.showInterstitialThenOpen("allverses");
        } else if (itemId == 2131362310) {
            if (!StringsKt.equals(removeAds.getAccountType(), "free", true)
                    || !DebugLog.hasValue(removeAds.getRemoteConfig(), "Premium_privacy_inter_23", "on")
                    || !removeAds.isNetworkAvailable()) {
                DebugLog.openActivity(removeAds, PrivacyPolicy.class, 0, 0);
                return true;
            }
            removeAds.showInterstitialThenOpen("privacy");
        } else if (itemId == 2131362142) {
            if (!StringsKt.equals(removeAds.getAccountType(), "free", true)
                    || !DebugLog.hasValue(removeAds.getRemoteConfig(), "Premium_selectlang_inter_23", "on")
                    || !removeAds.isNetworkAvailable()) {
                DebugLog.openActivity(removeAds, ChangeLanguage.class, 0, 0);
                return true;
            }
            removeAds.showInterstitialThenOpen("language");
        } else if (itemId == 2131361930) {
            if (!StringsKt.equals(removeAds.getAccountType(), "free", true)
                    || !DebugLog.hasValue(removeAds.getRemoteConfig(), "Premium_categories_inter_23", "on")
                    || !removeAds.isNetworkAvailable()) {
                DebugLog.openActivity(removeAds, Main_Category.class, 0, 0);
                return true;
            }
            removeAds.showInterstitialThenOpen("category");
        } else if (itemId == 2131361896) {
            if (!StringsKt.equals(removeAds.getAccountType(), "free", true)
                    || !DebugLog.hasValue(removeAds.getRemoteConfig(), "Premium_testaments_inter_23", "on")
                    || !removeAds.isNetworkAvailable()) {
                DebugLog.openActivity(removeAds, BibleActivity.class, 0, 0);
                return true;
            }
            removeAds.showInterstitialThenOpen("testaments");
        } else if (itemId == 2131361967) {
            // Reads the consent manager through getConsentInformation(). A null result throws
            // before reset, so nothing is changed.
            ConsentManager consentInformation = removeAds.getConsentInformation();
            if (consentInformation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                throw null;
            }
            consentInformation.reset();
            SharedPreferences preferences = removeAds.getSharedPreferences("com.selrito.daily", 0);
            // Here a null preferences object throws UninitializedPropertyAccessException naming
            // shared_preferences, not the NullPointerException that checkNotNull raises in the
            // other handlers. Consent has already been reset by that point.
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shared_preferences");
                throw null;
            }
            preferences.edit().putString("freshspalshshown", "notseen").apply();
            removeAds.startActivity(new Intent(removeAds, FreshsplashActivity.class));
            removeAds.overridePendingTransition(0, 0);
            removeAds.finish();
        }
        return true;
    }

    // ---- AlnoTia ----
    private boolean handleAlnoTiaActivity(MenuItem menuItem) {
        // The AlnoTia screen opens the tabbed AlnoTiaTab for the whole bible item rather
        // than reopening itself.
        AlnoTia alnoTia = (AlnoTia) host;
        int itemId = menuItem.getItemId();
        // The whole bible and testaments items both read "Alnotia_testaments_inter_23", so that
        // setting controls the ad for both.
        if (itemId == 2131362545) {
            // The account type is read from the accountType field directly. A null value does not
            // equal "free" under Kotlin's nullable equals, so it takes the direct path.
            if (!StringsKt.equals(alnoTia.accountType, "free", true)
                    || !DebugLog.hasValue(alnoTia.getRemoteConfig(), "Alnotia_testaments_inter_23", "on")
                    || !alnoTia.isNetworkAvailable()) {
                DebugLog.openActivity(alnoTia, AlnoTiaTab.class, 0, 0);
                return true;
            }
            // The route key "alnotia" pairs with a direct open of AlnoTiaTab, the same target the
            // whole bible item has on the other screens.
            alnoTia.showInterstitialThenNavigate("alnotia");
        } else if (itemId == 2131361896) {
            if (!StringsKt.equals(alnoTia.accountType, "free", true)
                    || !DebugLog.hasValue(alnoTia.getRemoteConfig(), "Alnotia_testaments_inter_23", "on")
                    || !alnoTia.isNetworkAvailable()) {
                DebugLog.openActivity(alnoTia, BibleActivity.class, 0, 0);
                return true;
            }
            alnoTia.showInterstitialThenNavigate("testaments");
        } else if (itemId == 2131361872) {
            if (!StringsKt.equals(alnoTia.accountType, "free", true)
                    || !DebugLog.hasValue(alnoTia.getRemoteConfig(), "Alnotia_allverses_inter_23", "on")
                    || !alnoTia.isNetworkAvailable()) {
                DebugLog.openActivity(alnoTia, AllVersesMain.class, 0, 0);
                return true;
            }
            alnoTia.showInterstitialThenNavigate("allverses");
        } else if (itemId == 2131362310) {
            if (!StringsKt.equals(alnoTia.accountType, "free", true)
                    || !DebugLog.hasValue(alnoTia.getRemoteConfig(), "Alnotia_privacy_inter_23", "on")
                    || !alnoTia.isNetworkAvailable()) {
                DebugLog.openActivity(alnoTia, PrivacyPolicy.class, 0, 0);
                return true;
            }
            alnoTia.showInterstitialThenNavigate("privacy");
        } else if (itemId == 2131362142) {
            if (!StringsKt.equals(alnoTia.accountType, "free", true)
                    || !DebugLog.hasValue(alnoTia.getRemoteConfig(), "Alnotia_selectlang_inter_23", "on")
                    || !alnoTia.isNetworkAvailable()) {
                DebugLog.openActivity(alnoTia, ChangeLanguage.class, 0, 0);
                return true;
            }
            alnoTia.showInterstitialThenNavigate("language");
        } else if (itemId == 2131361930) {
            if (!StringsKt.equals(alnoTia.accountType, "free", true)
                    || !DebugLog.hasValue(alnoTia.getRemoteConfig(), "Alnotia_categories_inter_23", "on")
                    || !alnoTia.isNetworkAvailable()) {
                DebugLog.openActivity(alnoTia, Main_Category.class, 0, 0);
                return true;
            }
            alnoTia.showInterstitialThenNavigate("category");
        } else if (itemId == 2131361967) {
            // The same reset sequence as the other screens. The manager comes from getInstance,
            // and the preferences come from the named file.
            ConsentManager consentManager = ConsentManager.getInstance(alnoTia.getApplicationContext());
            if (consentManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                throw null;
            }
            consentManager.reset();
            SharedPreferences preferences = alnoTia.getSharedPreferences("com.selrito.daily", 0);
            Intrinsics.checkNotNull(preferences);
            preferences.edit().putString("freshspalshshown", "notseen").apply();
            alnoTia.startActivity(new Intent(alnoTia, FreshsplashActivity.class));
            alnoTia.overridePendingTransition(0, 0);
            alnoTia.finish();
        }
        return true;
    }

    // ---- AlnoTiaTab ----
    private boolean handleAlnoTiaTab(MenuItem menuItem) {
        AlnoTiaTab alnoTiaTab = (AlnoTiaTab) host;
        // No branch here tests the whole bible item, so it matches nothing on this screen. The
        // chain starts with the testaments item.
        int itemId = menuItem.getItemId();
        if (itemId == 2131361896) {
            // Example: if hasValue(..., "on") reports false for "Alnotia_testaments_inter_23", its
            // negation is true. BibleActivity then opens directly, and the method returns before
            // the ad call.
            if (!StringsKt.equals(alnoTiaTab.getAccountType(), "free", true)
                    || !DebugLog.hasValue(alnoTiaTab.getRemoteConfig(), "Alnotia_testaments_inter_23", "on")
                    || !alnoTiaTab.isNetworkAvailable()) {
                DebugLog.openActivity(alnoTiaTab, BibleActivity.class, 0, 0);
                return true;
            }
            alnoTiaTab.showInterstitialThenOpen("testaments");
        } else if (itemId == 2131361872) {
            // The all verses item reads "Alnotia_categories_inter_23", the same setting as the
            // categories item below, so that one setting controls the ad for both items.
            if (!StringsKt.equals(alnoTiaTab.getAccountType(), "free", true)
                    || !DebugLog.hasValue(alnoTiaTab.getRemoteConfig(), "Alnotia_categories_inter_23", "on")
                    || !alnoTiaTab.isNetworkAvailable()) {
                DebugLog.openActivity(alnoTiaTab, AllVersesMain.class, 0, 0);
                return true;
            }
            alnoTiaTab.showInterstitialThenOpen("allverses");
        } else if (itemId == 2131362310) {
            if (!StringsKt.equals(alnoTiaTab.getAccountType(), "free", true)
                    || !DebugLog.hasValue(alnoTiaTab.getRemoteConfig(), "Alnotia_privacy_inter_23", "on")
                    || !alnoTiaTab.isNetworkAvailable()) {
                DebugLog.openActivity(alnoTiaTab, PrivacyPolicy.class, 0, 0);
                return true;
            }
            alnoTiaTab.showInterstitialThenOpen("privacy");
        } else if (itemId == 2131362142) {
            if (!StringsKt.equals(alnoTiaTab.getAccountType(), "free", true)
                    || !DebugLog.hasValue(alnoTiaTab.getRemoteConfig(), "Alnotia_selectlang_inter_23", "on")
                    || !alnoTiaTab.isNetworkAvailable()) {
                DebugLog.openActivity(alnoTiaTab, ChangeLanguage.class, 0, 0);
                return true;
            }
            alnoTiaTab.showInterstitialThenOpen("language");
        } else if (itemId == 2131361930) {
            if (!StringsKt.equals(alnoTiaTab.getAccountType(), "free", true)
                    || !DebugLog.hasValue(alnoTiaTab.getRemoteConfig(), "Alnotia_categories_inter_23", "on")
                    || !alnoTiaTab.isNetworkAvailable()) {
                DebugLog.openActivity(alnoTiaTab, Main_Category.class, 0, 0);
                return true;
            }
            alnoTiaTab.showInterstitialThenOpen("category");
        } else if (itemId == 2131361967) {
            // Reads the consent manager from the host's googleMobileAdsConsentManager field. Null
            // triggers the helper throw before reset.
            ConsentManager consentManager = alnoTiaTab.googleMobileAdsConsentManager;
            if (consentManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                throw null;
            }
            consentManager.reset();
            SharedPreferences preferences = alnoTiaTab.getSharedPreferences("com.selrito.daily", 0);
            Intrinsics.checkNotNull(preferences);
            preferences.edit().putString("freshspalshshown", "notseen").apply();
            alnoTiaTab.startActivity(new Intent(alnoTiaTab, FreshsplashActivity.class));
            alnoTiaTab.overridePendingTransition(0, 0);
            alnoTiaTab.finish();
        }
        // Returns true for any id, matched or not, which keeps onMenuItemClick's result true for
        // this screen.
        return true;
    }
}
