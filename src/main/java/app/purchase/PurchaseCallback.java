package app.purchase;

import android.app.Activity;
import android.util.Log;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentInformation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selrito.daily.Bible.BibleActivity;
import com.selrito.daily.Bible.TestamentsBible;
import com.selrito.daily.R;
import com.selrito.daily.allVerses.AllVersesMain;
import com.selrito.daily.allVerses.Showcategories;
import com.selrito.daily.alnotia.AlnoTia;
import com.selrito.daily.alnotia.AlnoTiaTab;
import com.selrito.daily.biblewords.BibleWords;
import com.selrito.daily.category.Main_Category;
import com.selrito.daily.changelanguage.ChangeLanguage;
import com.selrito.daily.favourites.FavBibleWord;
import com.selrito.daily.notificationalarm.AddAlarm;
import com.selrito.daily.notificationalarm.AddAlarm_Premium;
import com.selrito.daily.notificationalarm.NotificationReminder;
import com.selrito.daily.premium.RemoveAds;
import com.selrito.daily.privacypolicy.PrivacyPolicy;
import app.ads2.NavMenuClickListener;
import app.events.store.MenuNavigationListener;
import app.verses.MenuItemClickListener;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.bible.ui.VerseAdapter2;
import util.DebugLog;

/**
 * One callback class for several screens, chosen by tag: a screen's bottom navigation
 * (screen, tag, consent information), the acknowledgement of a purchase (purchase, tag,
 * screen) and the end of an in-app review request (review manager, tag, screen).
 */
public final class PurchaseCallback implements BottomNavigationView.OnNavigationItemSelectedListener,
        AcknowledgePurchaseResponseListener, OnCompleteListener {
    public final Object first;
    public final int tag;
    public final Object second;

    public PurchaseCallback(Object first, int tag, Object second) {
        this.first = first;
        this.tag = tag;
        this.second = second;
    }

    /**
     * Every screen's bottom navigation (FavBibleWord 0, AddAlarm 1, AddAlarm_Premium 2,
     * NotificationReminder 3, PrivacyPolicy 4, AllVersesMain 6, BibleWords 11, Main_Category 15,
     * ChangeLanguage 17, AlnoTia 22, AlnoTiaTab 25, Showcategories 27; BibleActivity 1 and
     * TestamentsBible 3 share tags, so the screen is told by its type). Free users whose flag
     * "<Screen>_<target>_inter_23" is "on" and who have a network see the screen's interstitial
     * first; everyone else goes straight to the target. "More" opens the popup of the other screens,
     * handled by the screen's popup listener: verses/MenuItemClickListener for Showcategories,
     * ads2/NavMenuClickListener for the other screens of this handler.
     * The five screens of events/store/TaskDispatcher's menu cases do as those cases do: the item
     * of the screen itself (favourites on FavBibleWord, reminders on the alarm screens) does
     * nothing, and their popup is handled by events/store/MenuNavigationListener.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        AppCompatActivity screen = (AppCompatActivity) first;
        int itemId = item.getItemId();
        int kind = menuKind(screen);
        boolean alarmScreen = kind == 1 || kind == 2 || kind == 3;
        if (itemId == R.id.bn_home) {
            // SplashBase stands for the home splash, which ends in BibleWords.
            DebugLog.openActivity(screen, BibleWords.class, 0, 0);
        } else if (itemId == R.id.bn_verses) {
            navigate(screen, "verses", "verses", BibleWords.class);
        } else if (itemId == R.id.bn_favourites) {
            if (kind != 0) {
                // TaskDispatcher's PrivacyPolicy case passes "favourites", a name PrivacyPolicy's own
                // interstitial code does not know; the screen's own "favorite" is kept.
                navigate(screen, alarmScreen ? "favourites" : "favorite", "fav", FavBibleWord.class);
            }
        } else if (itemId == R.id.bn_reminders) {
            if (!alarmScreen) {
                navigate(screen, "reminder", "notification", NotificationReminder.class);
            }
        } else if (itemId == R.id.bn_premium) {
            navigate(screen, "premium", "premium", RemoveAds.class);
        } else if (itemId == R.id.bn_more) {
            PopupMenu popupMenu = new PopupMenu(screen, screen.findViewById(R.id.bn_more));
            popupMenu.getMenuInflater().inflate(R.menu.more_menu, popupMenu.getMenu());
            // The consent reset is offered only where consent is required or was obtained.
            int status = second instanceof ConsentInformation ? ((ConsentInformation) second).getConsentStatus() : 0;
            popupMenu.getMenu().findItem(R.id.reset_consent).setVisible(status == 2 || status == 3);
            SharedPreferences preferences = screen.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE);
            if (kind >= 0) {
                popupMenu.setOnMenuItemClickListener(new MenuNavigationListener(screen, preferences, kind));
            } else if (screen instanceof Showcategories) {
                // Showcategories' bottom navigation gave its popup the account type and preferences.
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(
                        ((Showcategories) screen).getAccountType(), screen, preferences, 1));
            } else {
                popupMenu.setOnMenuItemClickListener(new NavMenuClickListener(screen, navMenuIndex(screen)));
            }
            popupMenu.show();
        } else {
            return false;
        }
        return true;
    }

    /** The kind events/store/MenuNavigationListener gives the screen, or -1 for the other screens. */
    private static int menuKind(AppCompatActivity screen) {
        if (screen instanceof FavBibleWord) return 0;
        if (screen instanceof AddAlarm) return 1;
        if (screen instanceof AddAlarm_Premium) return 2;
        if (screen instanceof NotificationReminder) return 3;
        if (screen instanceof PrivacyPolicy) return 4;
        return -1;
    }

    /** The screen index ads2/NavMenuClickListener gives the other screens (anything else is AlnoTiaTab). */
    private static int navMenuIndex(AppCompatActivity screen) {
        if (screen instanceof BibleActivity) return 0;
        if (screen instanceof TestamentsBible) return 1;
        if (screen instanceof AllVersesMain) return 2;
        if (screen instanceof BibleWords) return 3;
        if (screen instanceof Main_Category) return 4;
        if (screen instanceof ChangeLanguage) return 5;
        if (screen instanceof AlnoTia) return 7;
        return 8;
    }

    private static void navigate(AppCompatActivity screen, String target, String flag, Class<?> destination) {
        String accountType = screen.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE).getString("accounttype", "free");
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (!"free".equalsIgnoreCase(accountType)
                || !DebugLog.hasValue(FirebaseRemoteConfig.getInstance(), flagPrefix(screen) + "_" + flag + "_inter_23", "on")
                || network == null || !network.isConnectedOrConnecting()) {
            DebugLog.openActivity(screen, destination, 0, 0);
        } else if (screen instanceof FavBibleWord) {
            ((FavBibleWord) screen).showInterstitialThenOpen(target);
        } else if (screen instanceof AddAlarm) {
            ((AddAlarm) screen).showInterstitialThenOpen(target);
        } else if (screen instanceof AddAlarm_Premium) {
            ((AddAlarm_Premium) screen).showInterstitialThenOpen(target);
        } else if (screen instanceof NotificationReminder) {
            ((NotificationReminder) screen).showInterstitialThenOpen(target);
        } else if (screen instanceof PrivacyPolicy) {
            ((PrivacyPolicy) screen).showInterstitialThen(target);
        } else if (screen instanceof AllVersesMain) {
            ((AllVersesMain) screen).showInterstitialThenOpen(target);
        } else if (screen instanceof BibleWords) {
            ((BibleWords) screen).showInterstitialThenOpen(target);
        } else if (screen instanceof Main_Category) {
            ((Main_Category) screen).showInterstitialThen(target);
        } else if (screen instanceof ChangeLanguage) {
            ((ChangeLanguage) screen).showInterstitialThenOpen(target);
        } else if (screen instanceof AlnoTia) {
            ((AlnoTia) screen).showInterstitialThenNavigate(target);
        } else if (screen instanceof AlnoTiaTab) {
            ((AlnoTiaTab) screen).showInterstitialThenOpen(target);
        } else if (screen instanceof Showcategories) {
            ((Showcategories) screen).showInterstitialThenOpen(target);
        } else if (screen instanceof BibleActivity) {
            ((BibleActivity) screen).showInterstitialThenNavigate(target);
        } else if (screen instanceof TestamentsBible) {
            ((TestamentsBible) screen).showAdThenNavigate(target);
        } else {
            DebugLog.openActivity(screen, destination, 0, 0);
        }
    }

    /** The first word of the screen's remote flags, as its own interstitial code names them. */
    private static String flagPrefix(AppCompatActivity screen) {
        if (screen instanceof FavBibleWord) return "Favorite";
        if (screen instanceof AddAlarm || screen instanceof AddAlarm_Premium || screen instanceof NotificationReminder) return "Notification";
        if (screen instanceof PrivacyPolicy) return "Privacy";
        if (screen instanceof AllVersesMain) return "AllVerses";
        if (screen instanceof BibleWords) return "Verses";
        if (screen instanceof Main_Category || screen instanceof Showcategories) return "Category";
        if (screen instanceof ChangeLanguage) return "Selectlang";
        if (screen instanceof BibleActivity) return "Testaments";
        return "Alnotia";
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        // Every screen's acknowledgement (tags 4, 8, 9, 12, 20, 21, 23) ends as its branch for an
        // acknowledged purchase does: the bought product makes the account premium.
        Purchase purchase = (Purchase) first;
        Context context = second instanceof VerseAdapter2 ? ((VerseAdapter2) second).context : (Context) second;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && (DebugLog.hasProduct(purchase, 0, "bible_yearlypre") || DebugLog.hasProduct(purchase, 0, "bible_onetime"))) {
            context.getSharedPreferences("com.selrito.daily", Context.MODE_PRIVATE).edit()
                    .putString("accounttype", "premium").apply();
        }
    }

    @Override
    public void onComplete(@NonNull Task task) {
        // Every screen's review request (tags 2, 7, 13, 16, 18, 24, 26) ends the same way: with the
        // review info from Play the review flow opens over the screen; a failed request (no Play
        // Store) shows nothing.
        if (task.isSuccessful()) {
            ((ReviewManager) first).launchReviewFlow((Activity) second, (ReviewInfo) task.getResult());
        } else {
            Log.d("ReviewFlow", "in-app review not available", task.getException());
        }
    }
}
