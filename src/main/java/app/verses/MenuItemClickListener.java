/*
 * Handles taps on the menu of two screens, choosing the screen by menuType: 0 treats host as
 * ShowVerses and any other value as Showcategories. Each navigation item follows the same pattern:
 * for a "free" plan, when DebugLog.hasValue is true for that item's remote-config key and "on" and
 * the network is available, the host's interstitial method is called with a tag naming the item
 * and the method returns there. Otherwise the target screen is started with no transition
 * animation and the host finishes. reset_consent resets consent, stores "notseen" under
 * "freshspalshshown" and opens FreshsplashActivity. Every path returns true, so the click is
 * always consumed.
 */
package app.verses;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.selrito.daily.Bible.BibleActivity;
import com.selrito.daily.R;
import com.selrito.daily.activities.FreshsplashActivity;
import com.selrito.daily.allVerses.AllVersesMain;
import com.selrito.daily.allVerses.ShowVerses;
import com.selrito.daily.allVerses.Showcategories;
import com.selrito.daily.category.Main_Category;
import com.selrito.daily.changelanguage.ChangeLanguage;
import com.selrito.daily.privacypolicy.PrivacyPolicy;
import com.selrito.daily.alnotia.AlnoTiaTab;

import app.consent.ConsentManager;
import androidx.appcompat.app.AppCompatActivity;
import util.DebugLog;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both interfaces declare the same onMenuItemClick(MenuItem) method, so one instance can serve an
 * options menu item and a PopupMenu.
 */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Must match the host type: 0 needs a ShowVerses host, anything else a Showcategories host, or
     * the casts below throw ClassCastException.
     */
    public final int menuType;
    /**
     * Compared with "free" ignoring case; any other value, including null, skips every
     * interstitial check and navigates at once.
     */
    public final String plan;
    /**
     * Cast per branch rather than stored typed, which is what lets one class serve both screens.
     */
    public final AppCompatActivity host;
    /**
     * Touched only by the reset_consent item.
     */
    public final SharedPreferences prefs;

    public MenuItemClickListener(String plan, AppCompatActivity host, SharedPreferences prefs, int menuType) {
        this.menuType = menuType;
        this.plan = plan;
        this.host = host;
        this.prefs = prefs;
    }

    /**
     * Dispatches first on menuType, then on the item id; an id that matches no branch does nothing
     * and still returns true.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (this.menuType) {
            case 0:
                // Kotlin parameter check; a null item throws before any dispatch.
                Intrinsics.checkNotNullParameter(item, "menuItem");
                int itemId_v = item.getItemId();

                if (itemId_v == R.id.terms) {
                    ShowVerses host_v = (ShowVerses) this.host;
                    // The plan check comes first, so paid users never reach the remote-config or
                    // network checks.
                    if (StringsKt.equals(this.plan, "free", true)) {
                        ShowVerses mActivity_v = (ShowVerses) this.host;
                        // All three conditions must hold; if the flag is off or the device is
                        // offline, the tap falls through to plain navigation instead of doing
                        // nothing.
                        if (DebugLog.hasValue(mActivity_v.getRemoteConfig(), "AllVerses_privacy_inter_23", "on") && mActivity_v.isNetworkAvailable()) {
                            mActivity_v.showInterstitialAd("privacy");
                            // Returning here means this listener does not start PrivacyPolicy
                            // itself on the ad path.
                            return true;
                        }
                    }

                    // overridePendingTransition(0, 0) suppresses the animation and finish()
                    // removes this screen from the back stack, so Back from the new screen does
                    // not return here.
                    Intent intent_v = new Intent(host_v, PrivacyPolicy.class);
                    host_v.startActivity(intent_v);
                    host_v.overridePendingTransition(0, 0);
                    host_v.finish();

                } else if (itemId_v == R.id.select_lang) {
                    ShowVerses host_v2 = (ShowVerses) this.host;
                    if (StringsKt.equals(this.plan, "free", true)) {
                        ShowVerses mActivity_v2 = (ShowVerses) this.host;
                        if (DebugLog.hasValue(mActivity_v2.getRemoteConfig(), "AllVerses_selectlang_inter_23", "on") && mActivity_v2.isNetworkAvailable()) {
                            mActivity_v2.showInterstitialAd("language");
                            return true;
                        }
                    }

                    // Same start, no-animation, finish sequence as the privacy item, targeting
                    // ChangeLanguage.
                    Intent intent_v2 = new Intent(host_v2, ChangeLanguage.class);
                    host_v2.startActivity(intent_v2);
                    host_v2.overridePendingTransition(0, 0);
                    host_v2.finish();

                } else if (itemId_v == R.id.AllVerses) {
                    ShowVerses host_v3 = (ShowVerses) this.host;
                    if (StringsKt.equals(this.plan, "free", true)) {
                        ShowVerses mActivity_v3 = (ShowVerses) this.host;
                        if (DebugLog.hasValue(mActivity_v3.getRemoteConfig(), "AllVerses_selectlang_inter_23", "on") && mActivity_v3.isNetworkAvailable()) {
                            mActivity_v3.showInterstitialAd("allverses");
                            return true;
                        }
                    }

                    // Unlike the other items, AllVerses is opened through the host's own
                    // openAllVerses rather than an Intent built here, so whether the host finishes
                    // is up to that method.
                    host_v3.openAllVerses();

                } else if (itemId_v == R.id.Categories) {
                    ShowVerses host_v4 = (ShowVerses) this.host;
                    if (StringsKt.equals(this.plan, "free", true)) {
                        ShowVerses mActivity_v4 = (ShowVerses) this.host;
                        if (DebugLog.hasValue(mActivity_v4.getRemoteConfig(), "AllVerses_categories_inter_23", "on") && mActivity_v4.isNetworkAvailable()) {
                            mActivity_v4.showInterstitialAd("category");
                            return true;
                        }
                    }

                    // Categories goes to Main_Category by Intent in this branch; the
                    // Showcategories branch instead calls the host's openCategory.
                    Intent intent_v3 = new Intent(host_v4, Main_Category.class);
                    host_v4.startActivity(intent_v3);
                    host_v4.overridePendingTransition(0, 0);
                    host_v4.finish();

                } else if (itemId_v == R.id.AlnoTia) {
                    ShowVerses host_v5 = (ShowVerses) this.host;
                    if (StringsKt.equals(this.plan, "free", true)) {
                        ShowVerses mActivity_v5 = (ShowVerses) this.host;
                        if (DebugLog.hasValue(mActivity_v5.getRemoteConfig(), "AllVerses_alnotia_inter_23", "on") && mActivity_v5.isNetworkAvailable()) {
                            mActivity_v5.showInterstitialAd("alnotia");
                            return true;
                        }
                    }

                    // Same navigation sequence, targeting AlnoTiaTab.
                    Intent intent_v4 = new Intent(host_v5, AlnoTiaTab.class);
                    host_v5.startActivity(intent_v4);
                    host_v5.overridePendingTransition(0, 0);
                    host_v5.finish();

                } else if (itemId_v == R.id.Testaments) {
                    ShowVerses host_v6 = (ShowVerses) this.host;
                    if (StringsKt.equals(this.plan, "free", true)) {
                        ShowVerses mActivity_v6 = (ShowVerses) this.host;
                        if (DebugLog.hasValue(mActivity_v6.getRemoteConfig(), "AllVerses_testaments_inter_23", "on") && mActivity_v6.isNetworkAvailable()) {
                            mActivity_v6.showInterstitialAd("testaments");
                            return true;
                        }
                    }

                    // The Testaments item opens BibleActivity.
                    Intent intent_v5 = new Intent(host_v6, BibleActivity.class);
                    host_v6.startActivity(intent_v5);
                    host_v6.overridePendingTransition(0, 0);
                    host_v6.finish();

                } else if (itemId_v == R.id.reset_consent) {
                    // reset_consent has no plan, flag or network check; it runs for every user.
                    ShowVerses host_v7 = (ShowVerses) this.host;
                    ConsentManager consentManager_v = host_v7.getConsentManager();
                    if (consentManager_v != null) {
                        // The reset and the preference write happen before the splash is opened,
                        // so FreshsplashActivity starts with cleared consent and the "notseen"
                        // marker.
                        consentManager_v.reset();
                        SharedPreferences prefs_v = this.prefs;
                        // apply() writes to disk in the background but updates the in-memory
                        // preferences immediately, so the screen opened next can already read
                        // "notseen".
                        prefs_v.edit().putString("freshspalshshown", "notseen").apply();

                        ShowVerses host_v8 = (ShowVerses) this.host;
                        DebugLog.openActivity(host_v8, FreshsplashActivity.class, 0, 0);
                    } else {
                        // A null consent manager raises Kotlin's
                        // UninitializedPropertyAccessException; the throw null after it is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                        throw null;
                    }
                }
                // Returned for every item id in this branch, including ids not listed above.
                return true;

            // Showcategories branch: same items and order, but it reads remoteConfig and
            // consentManager as fields and calls showInterstitialThenOpen instead of
            // showInterstitialAd.
            default:
                Intrinsics.checkNotNullParameter(item, "menuItem");
                int itemId_ = item.getItemId();

                if (itemId_ == R.id.terms) {
                    Showcategories host_1 = (Showcategories) this.host;
                    if (StringsKt.equals(this.plan, "free", true)) {
                        Showcategories mActivity_1 = (Showcategories) this.host;
                        // Keys here use the "Category_" prefix, so the two screens are switched on
                        // and off independently in remote config.
                        if (DebugLog.hasValue(mActivity_1.remoteConfig, "Category_privacy_inter_23", "on") && mActivity_1.isNetworkAvailable()) {
                            mActivity_1.showInterstitialThenOpen("privacy");
                            return true;
                        }
                    }

                    Intent intent_1 = new Intent(host_1, PrivacyPolicy.class);
                    host_1.startActivity(intent_1);
                    host_1.overridePendingTransition(0, 0);
                    host_1.finish();

                } else if (itemId_ == R.id.select_lang) {
                    Showcategories host_2 = (Showcategories) this.host;
                    if (StringsKt.equals(this.plan, "free", true)) {
                        Showcategories mActivity_2 = (Showcategories) this.host;
                        if (DebugLog.hasValue(mActivity_2.remoteConfig, "Category_selectlang_inter_23", "on") && mActivity_2.isNetworkAvailable()) {
                            mActivity_2.showInterstitialThenOpen("language");
                            return true;
                        }
                    }

                    Intent intent_2 = new Intent(host_2, ChangeLanguage.class);
                    host_2.startActivity(intent_2);
                    host_2.overridePendingTransition(0, 0);
                    host_2.finish();

                } else if (itemId_ == R.id.AllVerses) {
                    Showcategories host_3 = (Showcategories) this.host;
                    if (StringsKt.equals(this.plan, "free", true)) {
                        Showcategories mActivity_3 = (Showcategories) this.host;
                        if (DebugLog.hasValue(mActivity_3.remoteConfig, "Category_allverses_inter_23", "on") && mActivity_3.isNetworkAvailable()) {
                            mActivity_3.showInterstitialThenOpen("allverses");
                            return true;
                        }
                    }

                    // Here AllVerses is opened by Intent to AllVersesMain, the reverse of the
                    // ShowVerses branch where the host method is used.
                    Intent intent_3 = new Intent(host_3, AllVersesMain.class);
                    host_3.startActivity(intent_3);
                    host_3.overridePendingTransition(0, 0);
                    host_3.finish();

                } else if (itemId_ == R.id.Categories) {
                    Showcategories host_4 = (Showcategories) this.host;
                    if (StringsKt.equals(this.plan, "free", true)) {
                        Showcategories mActivity_4 = (Showcategories) this.host;
                        if (DebugLog.hasValue(mActivity_4.remoteConfig, "Category_categories_inter_23", "on") && mActivity_4.isNetworkAvailable()) {
                            mActivity_4.showInterstitialThenOpen("category");
                            return true;
                        }
                    }

                    // Categories is delegated to the host's openCategory instead of an Intent
                    // built here.
                    host_4.openCategory();

                } else if (itemId_ == R.id.AlnoTia) {
                    Showcategories host_5 = (Showcategories) this.host;
                    if (StringsKt.equals(this.plan, "free", true)) {
                        Showcategories mActivity_5 = (Showcategories) this.host;
                        if (DebugLog.hasValue(mActivity_5.remoteConfig, "Category_alnotia_inter_23", "on") && mActivity_5.isNetworkAvailable()) {
                            mActivity_5.showInterstitialThenOpen("alnotia");
                            return true;
                        }
                    }

                    Intent intent_4 = new Intent(host_5, AlnoTiaTab.class);
                    host_5.startActivity(intent_4);
                    host_5.overridePendingTransition(0, 0);
                    host_5.finish();

                } else if (itemId_ == R.id.Testaments) {
                    Showcategories host_6 = (Showcategories) this.host;
                    if (StringsKt.equals(this.plan, "free", true)) {
                        Showcategories mActivity_6 = (Showcategories) this.host;
                        if (DebugLog.hasValue(mActivity_6.remoteConfig, "Category_testaments_inter_23", "on") && mActivity_6.isNetworkAvailable()) {
                            mActivity_6.showInterstitialThenOpen("testaments");
                            return true;
                        }
                    }

                    Intent intent_5 = new Intent(host_6, BibleActivity.class);
                    host_6.startActivity(intent_5);
                    host_6.overridePendingTransition(0, 0);
                    host_6.finish();

                } else if (itemId_ == R.id.reset_consent) {
                    Showcategories host_7 = (Showcategories) this.host;
                    // Same null rule as the ShowVerses branch: a missing consent manager throws
                    // instead of skipping the reset.
                    ConsentManager consentManager_2 = host_7.consentManager;
                    if (consentManager_2 != null) {
                        consentManager_2.reset();
                        SharedPreferences prefs_2 = this.prefs;
                        prefs_2.edit().putString("freshspalshshown", "notseen").apply();

                        Showcategories host_8 = (Showcategories) this.host;
                        DebugLog.openActivity(host_8, FreshsplashActivity.class, 0, 0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                        throw null;
                    }
                }
                // As in the other branch, unmatched ids are still reported as handled.
                return true;
        }
    }
}
