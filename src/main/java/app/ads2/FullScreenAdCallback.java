/*
 * Reacts to the life cycle of an interstitial that AdLoadCallback has already shown over a host
 * screen. When the ad is dismissed or fails to show, the matching branch casts the host to its
 * screen class, nulls its interstitialAd field and opens the target through that class's
 * navigation method. The failure path also logs the error and dismisses the progress dialog, and a
 * shown ad is only logged. Host, target and dialog are fixed at construction, and the host must be
 * the class the index selects, or the cast throws ClassCastException when the event arrives.
 */
package app.ads2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.selrito.daily.Bible.BibleActivity;
import com.selrito.daily.Bible.TestamentsBible;
import com.selrito.daily.allVerses.AllVersesMain;
import com.selrito.daily.allVerses.ShowVerses;
import com.selrito.daily.allVerses.Showcategories;
import com.selrito.daily.category.Main_Category;
import com.selrito.daily.changelanguage.ChangeLanguage;
import com.selrito.daily.favourites.FavBibleWord;
import com.selrito.daily.notificationalarm.AddAlarm;
import com.selrito.daily.notificationalarm.AddAlarm_Premium;
import com.selrito.daily.notificationalarm.NotificationReminder;
import com.selrito.daily.premium.RemoveAds;
import com.selrito.daily.privacypolicy.PrivacyPolicy;
import com.selrito.daily.alnotia.AlnoTia;
import com.selrito.daily.alnotia.AlnoTiaTab;

// Callback for full-screen ad events; the index selects the host screen
public final class FullScreenAdCallback extends FullScreenContentCallback {

    /**
     * Cast in each branch to the screen class the index selects; this class writes its
     * interstitialAd field and calls a navigation method on it.
     */
    public final AppCompatActivity host;
    /**
     * Handed unchanged to the host's navigation method and never read here.
     */
    public final String target;
    /**
     * Only the show-failure path uses it. AdLoadCallback dismissed it before showing the ad, so
     * the dismissal path leaves it alone.
     */
    public final ProgressDialog dialog;
    /**
     * Indexes 0 to 13 each pick one screen class. Any other value, including 14 and negatives,
     * falls to the default branch and treats the host as AlnoTiaTab. This numbering runs one
     * behind AdLoadCallback's from Main_Category on: AdLoadCallback index 6 builds this with index
     * 5, because its own index 5 is BibleWords, which uses a different callback.
     */
    public final int index;

    /**
     * Takes its arguments in the same order as AdLoadCallback's constructor and validates none of
     * them, so a wrong index or host shows up only when an ad event fires.
     */
    public FullScreenAdCallback(int i, ProgressDialog dialog, AppCompatActivity host, String target) {
        this.index = i;
        this.host = host;
        this.target = target;
        this.dialog = dialog;
    }

    // Clears the host's stored ad and opens the target screen
    @Override
    public final void onAdDismissedFullScreenContent() {

        // Every branch nulls the host's interstitialAd before navigating, so the host holds no ad
        // once this event has fired.
        int i = this.index;
        // These locals hold the same values as the fields, which are final.
        String target = this.target;
        AppCompatActivity host = this.host;
        // The navigation method depends on the index: navigateTo for 0, 1, 4 and 13,
        // navigateToScreen for 3, navigateToFeature for 12, and openScreen for the rest and the
        // default.
        switch (i) {
            case 0:
                BibleActivity bibleActivity = (BibleActivity) host;
                bibleActivity.interstitialAd = null;
                bibleActivity.navigateTo(target);
                break;
            case 1:
                TestamentsBible testamentsBible = (TestamentsBible) host;
                testamentsBible.interstitialAd = null;
                testamentsBible.navigateTo(target);
                break;
            case 2:
                AllVersesMain allVersesMain = (AllVersesMain) host;
                allVersesMain.interstitialAd = null;
                allVersesMain.openScreen(target);
                break;
            case 3:
                ShowVerses showVerses = (ShowVerses) host;
                showVerses.interstitialAd = null;
                showVerses.navigateToScreen(target);
                break;
            case 4:
                Showcategories showcategories = (Showcategories) host;
                showcategories.interstitialAd = null;
                showcategories.navigateTo(target);
                break;
            case 5:
                Main_Category mainCategory = (Main_Category) host;
                mainCategory.interstitialAd = null;
                mainCategory.openScreen(target);
                break;
            case 6:
                ChangeLanguage changeLanguage = (ChangeLanguage) host;
                changeLanguage.interstitialAd = null;
                changeLanguage.openScreen(target);
                break;
            case 7:
                FavBibleWord favBibleWord = (FavBibleWord) host;
                favBibleWord.interstitialAd = null;
                favBibleWord.openScreen(target);
                break;
            case 8:
                AddAlarm addAlarm = (AddAlarm) host;
                addAlarm.interstitialAd = null;
                addAlarm.openScreen(target);
                break;
            case 9:
                AddAlarm_Premium addAlarmPremium = (AddAlarm_Premium) host;
                addAlarmPremium.interstitialAd = null;
                addAlarmPremium.openScreen(target);
                break;
            case 10:
                NotificationReminder notificationReminder = (NotificationReminder) host;
                notificationReminder.interstitialAd = null;
                notificationReminder.openScreen(target);
                break;
            case 11:
                RemoveAds removeAds = (RemoveAds) host;
                removeAds.interstitialAd = null;
                removeAds.openScreen(target);
                break;
            case 12:
                PrivacyPolicy privacyPolicy = (PrivacyPolicy) host;
                privacyPolicy.interstitialAd = null;
                privacyPolicy.navigateToFeature(target);
                break;
            case 13:
                AlnoTia alnoTia = (AlnoTia) host;
                alnoTia.interstitialAd = null;
                alnoTia.navigateTo(target);
                break;
            default:
                AlnoTiaTab alnoTiaTab = (AlnoTiaTab) host;
                alnoTiaTab.interstitialAd = null;
                alnoTiaTab.openScreen(target);
                break;
        }
    }

    // Logs the error, clears the host's stored ad, opens the target screen and closes the dialog
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {

        int i = this.index;
        // Held as a plain Dialog, since only dismiss is called on it.
        Dialog dialog = this.dialog;
        String target = this.target;
        AppCompatActivity host = this.host;
        // Each branch casts and navigates exactly as onAdDismissedFullScreenContent does for the
        // same index. It also logs the error message under the tag "Adissue" first and dismisses
        // the dialog last.
        switch (i) {
            case 0:
                // error.getMessage() is passed straight to Log.i as the message.
                Log.i("Adissue", error.getMessage());
                BibleActivity bibleActivity = (BibleActivity) host;
                bibleActivity.interstitialAd = null;
                bibleActivity.navigateTo(target);
                // Dismissal comes after navigation, so if the cast throws, the dialog is left as
                // it was. On the normal path this repeats the dismissal AdLoadCallback made before
                // calling show.
                dialog.dismiss();
                break;
            case 1:
                Log.i("Adissue", error.getMessage());
                TestamentsBible testamentsBible = (TestamentsBible) host;
                testamentsBible.interstitialAd = null;
                testamentsBible.navigateTo(target);
                dialog.dismiss();
                break;
            case 2:
                Log.i("Adissue", error.getMessage());
                AllVersesMain allVersesMain = (AllVersesMain) host;
                allVersesMain.interstitialAd = null;
                allVersesMain.openScreen(target);
                dialog.dismiss();
                break;
            case 3:
                Log.i("Adissue", error.getMessage());
                ShowVerses showVerses = (ShowVerses) host;
                showVerses.interstitialAd = null;
                showVerses.navigateToScreen(target);
                dialog.dismiss();
                break;
            case 4:
                Log.i("Adissue", error.getMessage());
                Showcategories showcategories = (Showcategories) host;
                showcategories.interstitialAd = null;
                showcategories.navigateTo(target);
                dialog.dismiss();
                break;
            case 5:
                Log.i("Adissue", error.getMessage());
                Main_Category mainCategory = (Main_Category) host;
                mainCategory.interstitialAd = null;
                mainCategory.openScreen(target);
                dialog.dismiss();
                break;
            case 6:
                Log.i("Adissue", error.getMessage());
                ChangeLanguage changeLanguage = (ChangeLanguage) host;
                changeLanguage.interstitialAd = null;
                changeLanguage.openScreen(target);
                dialog.dismiss();
                break;
            case 7:
                Log.i("Adissue", error.getMessage());
                FavBibleWord favBibleWord = (FavBibleWord) host;
                favBibleWord.interstitialAd = null;
                favBibleWord.openScreen(target);
                dialog.dismiss();
                break;
            case 8:
                Log.i("Adissue", error.getMessage());
                AddAlarm addAlarm = (AddAlarm) host;
                addAlarm.interstitialAd = null;
                addAlarm.openScreen(target);
                dialog.dismiss();
                break;
            case 9:
                Log.i("Adissue", error.getMessage());
                AddAlarm_Premium addAlarmPremium = (AddAlarm_Premium) host;
                addAlarmPremium.interstitialAd = null;
                addAlarmPremium.openScreen(target);
                dialog.dismiss();
                break;
            case 10:
                Log.i("Adissue", error.getMessage());
                NotificationReminder notificationReminder = (NotificationReminder) host;
                notificationReminder.interstitialAd = null;
                notificationReminder.openScreen(target);
                dialog.dismiss();
                break;
            case 11:
                Log.i("Adissue", error.getMessage());
                RemoveAds removeAds = (RemoveAds) host;
                removeAds.interstitialAd = null;
                removeAds.openScreen(target);
                dialog.dismiss();
                break;
            case 12:
                Log.i("Adissue", error.getMessage());
                PrivacyPolicy privacyPolicy = (PrivacyPolicy) host;
                privacyPolicy.interstitialAd = null;
                privacyPolicy.navigateToFeature(target);
                dialog.dismiss();
                break;
            case 13:
                Log.i("Adissue", error.getMessage());
                AlnoTia alnoTia = (AlnoTia) host;
                alnoTia.interstitialAd = null;
                alnoTia.navigateTo(target);
                dialog.dismiss();
                break;
            default:
                Log.i("Adissue", error.getMessage());
                AlnoTiaTab alnoTiaTab = (AlnoTiaTab) host;
                alnoTiaTab.interstitialAd = null;
                alnoTiaTab.openScreen(target);
                dialog.dismiss();
                break;
        }
    }

    // Logs that the ad was shown
    @Override
    public final void onAdShowedFullScreenContent() {

        // Every branch writes the same line, so the index has no effect on this event.
        switch (this.index) {
            case 0:
                Log.d("TAG", "The ad was shown.");
                break;
            case 1:
                Log.d("TAG", "The ad was shown.");
                break;
            case 2:
                Log.d("TAG", "The ad was shown.");
                break;
            case 3:
                Log.d("TAG", "The ad was shown.");
                break;
            case 4:
                Log.d("TAG", "The ad was shown.");
                break;
            case 5:
                Log.d("TAG", "The ad was shown.");
                break;
            case 6:
                Log.d("TAG", "The ad was shown.");
                break;
            case 7:
                Log.d("TAG", "The ad was shown.");
                break;
            case 8:
                Log.d("TAG", "The ad was shown.");
                break;
            case 9:
                Log.d("TAG", "The ad was shown.");
                break;
            case 10:
                Log.d("TAG", "The ad was shown.");
                break;
            case 11:
                Log.d("TAG", "The ad was shown.");
                break;
            case 12:
                Log.d("TAG", "The ad was shown.");
                break;
            case 13:
                Log.d("TAG", "The ad was shown.");
                break;
            default:
                Log.d("TAG", "The ad was shown.");
                break;
        }
    }
}
