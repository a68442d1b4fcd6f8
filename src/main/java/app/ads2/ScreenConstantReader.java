/*
 * Acts as the Mobile Ads initialization callback, choosing by an id fixed at construction which
 * screen class to touch once initialization completes. Each branch reads one static member of that
 * class into a local variable and returns. Nothing is stored, returned or shown, and the
 * InitializationStatus argument is never read.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.selrito.daily.Bible.BibleActivity;
import com.selrito.daily.Bible.TestamentsBible;
import com.selrito.daily.allVerses.AllVersesMain;
import com.selrito.daily.biblewords.BibleWords;
import com.selrito.daily.biblewords.MyApplication;
import com.selrito.daily.category.Main_Category;
import com.selrito.daily.changelanguage.ChangeLanguage;
import com.selrito.daily.favourites.FavBibleWord;
import com.selrito.daily.notificationalarm.AddAlarm;
import com.selrito.daily.notificationalarm.AddAlarm_Premium;
import com.selrito.daily.notificationalarm.NotificationReminder;
import com.selrito.daily.premium.RemoveAds;
import com.selrito.daily.privacypolicy.PrivacyPolicy;
import com.selrito.daily.alnotia.AlnoTia;

public final class ScreenConstantReader implements OnInitializationCompleteListener {
    /**
     * Chooses the branch in onInitializationComplete; set once at construction.
     */
    public final int screenId;

    public ScreenConstantReader(int screenId) {
        this.screenId = screenId;
    }

    /**
     * Called by the ads library when its initialization ends; which branch runs depends only on
     * screenId, not on the status passed in.
     */
    public final void onInitializationComplete(InitializationStatus source) {
        // Ids 0 to 13 each pick one named screen class. Any other id, including negative ones,
        // falls through to AlnoTia.
        switch (this.screenId) {
            case 0:
                int needUpdateCode = BibleActivity.DEFAULT_VALUE;
                return;
            case 1:
                int screenConstant = TestamentsBible.defaultIndex;
                return;
            case 2:
                int adsPendingFlag = 0; // HomesplashScreen (out of this build) read its DEFAULT_FLAG here
                return;
            case 3:
                int adsPendingFlag2 = AllVersesMain.DEFAULT_INDEX;
                return;
            case 4:
                int adsPendingFlag3 = BibleWords.DEFAULT_INDEX;
                return;
            case 5:
                // The one branch that reads a Context, from MyApplication, instead of an int
                // constant.
                Context context = MyApplication.appContext;
                return;
            case 6:
                int leadingMode = Main_Category.NONE;
                return;
            case 7:
                int maxCount = ChangeLanguage.DEFAULT_INT;
                return;
            case 8:
                int pendingFlag = FavBibleWord.defaultIndex;
                return;
            case 9:
                int pendingFlag2 = AddAlarm.defaultFlags;
                return;
            case 10:
                int screenConstant2 = AddAlarm_Premium.defaultMode;
                return;
            case 11:
                int pendingFlag3 = NotificationReminder.defaultCount;
                return;
            case 12:
                int value = RemoveAds.NO_FLAGS;
                return;
            case 13:
                int pendingFlag4 = PrivacyPolicy.NO_FLAGS;
                return;
            default:
                int adsPendingFlag4 = AlnoTia.INITIAL_STATE;
                return;
        }
    }
}
