/*
 * Receives the result of an interstitial ad load and routes it to one of the app's screen classes,
 * chosen by the index given at construction. On success, handleLoadedAd dismisses the progress
 * dialog, stores the ad in the host's interstitialAd field, shows it over the host and attaches a
 * full-screen callback that later clears the field and opens the target screen. On failure,
 * onAdFailedToLoad skips the ad: it dismisses the dialog, clears the field and opens the target at
 * once. The host must be an instance of the class the index selects, or the cast in the chosen
 * branch throws ClassCastException.
 */
package app.ads2;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.selrito.daily.Bible.BibleActivity;
import com.selrito.daily.Bible.TestamentsBible;
import com.selrito.daily.allVerses.AllVersesMain;
import com.selrito.daily.allVerses.ShowVerses;
import com.selrito.daily.allVerses.Showcategories;
import com.selrito.daily.biblewords.BibleWords;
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

// Callback for ad loading: shows the loaded ad on its host screen, or opens the target screen otherwise
public final class AdLoadCallback extends InterstitialAdLoadCallback {

    /**
     * Cast in each branch to the screen class that index selects, so the two must be chosen
     * together; a mismatch is not caught at construction and surfaces only when a load result
     * arrives.
     */
    public final AppCompatActivity host;
    /**
     * Dismissed first in every branch of both result methods, before the host is cast, and handed
     * on to each full-screen callback this class creates.
     */
    public final ProgressDialog dialog;
    /**
     * Indexes 0 to 14 name a screen; anything else falls to the default AlnoTiaTab branch. From
     * index 6 on, this is one more than the FullScreenAdCallback index it creates (6 → 5, 14 → 13,
     * default → 14), because index 5 is BibleWords, which gets a ScreenAdCallback instead.
     */
    public final int index;
    /**
     * Passed unchanged to the host's navigation method, either right away on load failure or later
     * through the full-screen callback; this class never reads its contents.
     */
    public final String target;

    /**
     * Stores the four values with no checks, in the order index, dialog, host, target, which is
     * the same order handleLoadedAd uses when it builds a FullScreenAdCallback from them.
     */
    public AdLoadCallback(int i, ProgressDialog dialog, AppCompatActivity host, String target) {
        this.index = i;
        this.dialog = dialog;
        this.host = host;
        this.target = target;
    }

    /**
     * Every index takes the same path. obj must be an InterstitialAd, or the cast throws
     * ClassCastException before the dialog is dismissed or the host is touched.
     */
    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        // No branch does anything of its own, so a change for one screen belongs in
        // handleLoadedAd, which switches on the same index.
        switch (this.index) {
            case 0:
                handleLoadedAd(obj);
                break;
            case 1:
                handleLoadedAd(obj);
                break;
            case 2:
                handleLoadedAd(obj);
                break;
            case 3:
                handleLoadedAd(obj);
                break;
            case 4:
                handleLoadedAd(obj);
                break;
            case 5:
                handleLoadedAd(obj);
                break;
            case 6:
                handleLoadedAd(obj);
                break;
            case 7:
                handleLoadedAd(obj);
                break;
            case 8:
                handleLoadedAd(obj);
                break;
            case 9:
                handleLoadedAd(obj);
                break;
            case 10:
                handleLoadedAd(obj);
                break;
            case 11:
                handleLoadedAd(obj);
                break;
            case 12:
                handleLoadedAd(obj);
                break;
            case 13:
                handleLoadedAd(obj);
                break;
            case 14:
                handleLoadedAd(obj);
                break;
            default:
                // An index outside 0 to 14 also lands here and reaches the default branch of
                // handleLoadedAd, which expects an AlnoTiaTab host.
                handleLoadedAd(obj);
                break;
        }
    }

    // Shared logic for handling a loaded ad and displaying it
    public final void handleLoadedAd(InterstitialAd ad) {
        // Each branch runs the same steps for its screen class: dismiss the dialog, cast the host,
        // store the ad in the host's interstitialAd field, call show with the host as the
        // activity, then read the ad back from that field and attach the full-screen callback to
        // it.
        switch (this.index) {
            case 0:
                // Closing the dialog before the cast means it is already gone even if the cast
                // below throws.
                dialog.dismiss();
                // Throws ClassCastException if host is not a BibleActivity, so index 0 must only
                // be paired with that screen.
                BibleActivity bibleActivity = (BibleActivity) host;
                bibleActivity.interstitialAd = ad;
                InterstitialAd interstitialAd = ad;
                // The host is the activity the ad is shown over.
                interstitialAd.show(bibleActivity);
                InterstitialAd adHelper = bibleActivity.interstitialAd;
                // For indexes 0 to 4 the full-screen index equals this one, so case 0 here meets
                // case 0 there, which also casts to BibleActivity and calls navigateTo(target).
                adHelper.setFullScreenContentCallback(new FullScreenAdCallback(0, dialog, bibleActivity, target));
                break;
            case 1:
                dialog.dismiss();
                TestamentsBible testamentsBible = (TestamentsBible) host;
                testamentsBible.interstitialAd = ad;
                InterstitialAd interstitialAd2 = ad;
                interstitialAd2.show(testamentsBible);
                InterstitialAd interstitialHelper = testamentsBible.interstitialAd;
                interstitialHelper.setFullScreenContentCallback(new FullScreenAdCallback(1, dialog, testamentsBible, target));
                break;
            case 2:
                dialog.dismiss();
                AllVersesMain allVersesMain = (AllVersesMain) host;
                allVersesMain.interstitialAd = ad;
                InterstitialAd interstitialAd3 = ad;
                interstitialAd3.show(allVersesMain);
                InterstitialAd interstitialAd4 = allVersesMain.interstitialAd;
                interstitialAd4.setFullScreenContentCallback(new FullScreenAdCallback(2, dialog, allVersesMain, target));
                break;
            case 3:
                dialog.dismiss();
                ShowVerses showVerses = (ShowVerses) host;
                showVerses.interstitialAd = ad;
                InterstitialAd interstitialAd5 = ad;
                interstitialAd5.show(showVerses);
                InterstitialAd interstitialAd6 = showVerses.interstitialAd;
                interstitialAd6.setFullScreenContentCallback(new FullScreenAdCallback(3, dialog, showVerses, target));
                break;
            case 4:
                dialog.dismiss();
                Showcategories showcategories = (Showcategories) host;
                showcategories.interstitialAd = ad;
                InterstitialAd interstitialAd7 = ad;
                interstitialAd7.show(showcategories);
                InterstitialAd interstitialAd8 = showcategories.interstitialAd;
                interstitialAd8.setFullScreenContentCallback(new FullScreenAdCallback(4, dialog, showcategories, target));
                break;
            case 5:
                dialog.dismiss();
                BibleWords bibleWords = (BibleWords) host;
                bibleWords.interstitialAd = ad;
                InterstitialAd interstitialAd9 = ad;
                interstitialAd9.show(bibleWords);
                InterstitialAd interstitialAd10 = bibleWords.interstitialAd;
                // BibleWords alone gets a FullScreenAdCallback from the app.ads package, whose
                // constructor takes host, target, dialog and then the constant 1; this class's
                // index is not passed to it.
                app.ads.FullScreenAdCallback fullScreenContentCallback = new app.ads.FullScreenAdCallback(bibleWords, target, dialog, 1);
                interstitialAd10.setFullScreenContentCallback(fullScreenContentCallback);
                break;
            case 6:
                dialog.dismiss();
                Main_Category mainCategory = (Main_Category) host;
                mainCategory.interstitialAd = ad;
                InterstitialAd interstitialAd11 = ad;
                interstitialAd11.show(mainCategory);
                InterstitialAd interstitialAd12 = mainCategory.interstitialAd;
                // Trace: an AdLoadCallback built with 6 arrives here and builds
                // FullScreenAdCallback(5, ...), whose case 5 also casts to Main_Category and calls
                // openScreen, so both classes agree on the host and its navigation method.
                interstitialAd12.setFullScreenContentCallback(new FullScreenAdCallback(5, dialog, mainCategory, target));
                break;
            case 7:
                dialog.dismiss();
                ChangeLanguage changeLanguage = (ChangeLanguage) host;
                changeLanguage.interstitialAd = ad;
                InterstitialAd interstitialAd13 = ad;
                interstitialAd13.show(changeLanguage);
                InterstitialAd interstitialAd14 = changeLanguage.interstitialAd;
                interstitialAd14.setFullScreenContentCallback(new FullScreenAdCallback(6, dialog, changeLanguage, target));
                break;
            case 8:
                dialog.dismiss();
                FavBibleWord favBibleWord = (FavBibleWord) host;
                favBibleWord.interstitialAd = ad;
                InterstitialAd interstitialAd15 = ad;
                interstitialAd15.show(favBibleWord);
                InterstitialAd interstitialAd16 = favBibleWord.interstitialAd;
                interstitialAd16.setFullScreenContentCallback(new FullScreenAdCallback(7, dialog, favBibleWord, target));
                break;
            case 9:
                dialog.dismiss();
                AddAlarm addAlarm = (AddAlarm) host;
                addAlarm.interstitialAd = ad;
                InterstitialAd interstitialAd17 = ad;
                interstitialAd17.show(addAlarm);
                InterstitialAd interstitialAd18 = addAlarm.interstitialAd;
                interstitialAd18.setFullScreenContentCallback(new FullScreenAdCallback(8, dialog, addAlarm, target));
                break;
            case 10:
                dialog.dismiss();
                AddAlarm_Premium addAlarmPremium = (AddAlarm_Premium) host;
                addAlarmPremium.interstitialAd = ad;
                InterstitialAd interstitialAd19 = ad;
                interstitialAd19.show(addAlarmPremium);
                InterstitialAd interstitialAd20 = addAlarmPremium.interstitialAd;
                interstitialAd20.setFullScreenContentCallback(new FullScreenAdCallback(9, dialog, addAlarmPremium, target));
                break;
            case 11:
                dialog.dismiss();
                NotificationReminder notificationReminder = (NotificationReminder) host;
                notificationReminder.interstitialAd = ad;
                InterstitialAd interstitialAd21 = ad;
                interstitialAd21.show(notificationReminder);
                InterstitialAd interstitialAd22 = notificationReminder.interstitialAd;
                interstitialAd22.setFullScreenContentCallback(new FullScreenAdCallback(10, dialog, notificationReminder, target));
                break;
            case 12:
                dialog.dismiss();
                RemoveAds removeAds = (RemoveAds) host;
                removeAds.interstitialAd = ad;
                InterstitialAd interstitialAd23 = ad;
                interstitialAd23.show(removeAds);
                InterstitialAd interstitialAd24 = removeAds.interstitialAd;
                interstitialAd24.setFullScreenContentCallback(new FullScreenAdCallback(11, dialog, removeAds, target));
                break;
            case 13:
                dialog.dismiss();
                PrivacyPolicy privacyPolicy = (PrivacyPolicy) host;
                privacyPolicy.interstitialAd = ad;
                InterstitialAd interstitialAd25 = ad;
                interstitialAd25.show(privacyPolicy);
                InterstitialAd interstitialAd26 = privacyPolicy.interstitialAd;
                interstitialAd26.setFullScreenContentCallback(new FullScreenAdCallback(12, dialog, privacyPolicy, target));
                break;
            case 14:
                dialog.dismiss();
                AlnoTia alnoTia = (AlnoTia) host;
                alnoTia.interstitialAd = ad;
                InterstitialAd interstitialAd27 = ad;
                interstitialAd27.show(alnoTia);
                InterstitialAd interstitialAd28 = alnoTia.interstitialAd;
                // Index 14 here becomes 13, which FullScreenAdCallback casts to AlnoTia; passing
                // 14 instead would reach its default branch and fail the cast to AlnoTiaTab.
                interstitialAd28.setFullScreenContentCallback(new FullScreenAdCallback(13, dialog, alnoTia, target));
                break;
            default:
                dialog.dismiss();
                // Any index other than 0 to 14, including negatives, ends here and requires an
                // AlnoTiaTab host.
                AlnoTiaTab alnoTiaTab = (AlnoTiaTab) host;
                alnoTiaTab.interstitialAd = ad;
                InterstitialAd interstitialAd29 = ad;
                interstitialAd29.show(alnoTiaTab);
                InterstitialAd interstitialAd30 = alnoTiaTab.interstitialAd;
                // Passes 14, which FullScreenAdCallback routes to AlnoTiaTab through its own
                // default branch.
                interstitialAd30.setFullScreenContentCallback(new FullScreenAdCallback(14, dialog, alnoTiaTab, target));
                break;
        }
    }


    // Closes the dialog, clears the host's stored ad and opens the target screen
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Follows the dismissal path of FullScreenAdCallback without showing anything: dismiss the
        // dialog, cast the host, null its interstitialAd and open the target screen. loadAdError
        // is not read. Each branch calls the navigation method its screen class offers, the same
        // one FullScreenAdCallback calls for that screen.
        switch (this.index) {
            case 0:
                dialog.dismiss();
                BibleActivity bibleActivity = (BibleActivity) host;
                // Cleared before navigating, so after a failed load the host is left in the same
                // state FullScreenAdCallback leaves after an ad is dismissed.
                bibleActivity.interstitialAd = null;
                bibleActivity.navigateTo(target);
                break;
            case 1:
                dialog.dismiss();
                TestamentsBible testamentsBible = (TestamentsBible) host;
                testamentsBible.interstitialAd = null;
                testamentsBible.navigateTo(target);
                break;
            case 2:
                dialog.dismiss();
                AllVersesMain allVersesMain = (AllVersesMain) host;
                allVersesMain.interstitialAd = null;
                // AllVersesMain navigates through openScreen, unlike the navigateTo used for
                // indexes 0, 1, 4 and 14 in this method.
                allVersesMain.openScreen(target);
                break;
            case 3:
                dialog.dismiss();
                ShowVerses showVerses = (ShowVerses) host;
                showVerses.interstitialAd = null;
                // ShowVerses uses navigateToScreen; no other host in this method calls a method by
                // that name.
                showVerses.navigateToScreen(target);
                break;
            case 4:
                dialog.dismiss();
                Showcategories showcategories = (Showcategories) host;
                showcategories.interstitialAd = null;
                showcategories.navigateTo(target);
                break;
            case 5:
                dialog.dismiss();
                BibleWords bibleWords = (BibleWords) host;
                bibleWords.interstitialAd = null;
                // Index 5 keeps the BibleWords numbering in this method too, so indexes 6 to 14
                // here line up with handleLoadedAd, not with FullScreenAdCallback.
                bibleWords.openScreen(target);
                break;
            case 6:
                dialog.dismiss();
                Main_Category mainCategory = (Main_Category) host;
                mainCategory.interstitialAd = null;
                mainCategory.openScreen(target);
                break;
            case 7:
                dialog.dismiss();
                ChangeLanguage changeLanguage = (ChangeLanguage) host;
                changeLanguage.interstitialAd = null;
                changeLanguage.openScreen(target);
                break;
            case 8:
                dialog.dismiss();
                FavBibleWord favBibleWord = (FavBibleWord) host;
                favBibleWord.interstitialAd = null;
                favBibleWord.openScreen(target);
                break;
            case 9:
                dialog.dismiss();
                AddAlarm addAlarm = (AddAlarm) host;
                addAlarm.interstitialAd = null;
                addAlarm.openScreen(target);
                break;
            case 10:
                dialog.dismiss();
                AddAlarm_Premium addAlarmPremium = (AddAlarm_Premium) host;
                addAlarmPremium.interstitialAd = null;
                addAlarmPremium.openScreen(target);
                break;
            case 11:
                dialog.dismiss();
                NotificationReminder notificationReminder = (NotificationReminder) host;
                notificationReminder.interstitialAd = null;
                notificationReminder.openScreen(target);
                break;
            case 12:
                dialog.dismiss();
                RemoveAds removeAds = (RemoveAds) host;
                removeAds.interstitialAd = null;
                removeAds.openScreen(target);
                break;
            case 13:
                dialog.dismiss();
                PrivacyPolicy privacyPolicy = (PrivacyPolicy) host;
                privacyPolicy.interstitialAd = null;
                // PrivacyPolicy opens the target through navigateToFeature.
                privacyPolicy.navigateToFeature(target);
                break;
            case 14:
                dialog.dismiss();
                AlnoTia alnoTia = (AlnoTia) host;
                alnoTia.interstitialAd = null;
                alnoTia.navigateTo(target);
                break;
            default:
                dialog.dismiss();
                AlnoTiaTab alnoTiaTab = (AlnoTiaTab) host;
                alnoTiaTab.interstitialAd = null;
                // This is the fallback for any index outside 0 to 14. A host of another class
                // throws ClassCastException here, after the dialog has already been dismissed.
                alnoTiaTab.openScreen(target);
                break;
        }
    }

}
