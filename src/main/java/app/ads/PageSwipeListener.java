/*
 * Watches page changes of the activity's ViewPager2 to count consecutive swipes in one direction,
 * show rating prompts and interstitial ads at set counts, and wrap the pager around its ends. The
 * three SelectedChapter objects are shared counters passed in by the caller: lastPage holds the
 * last selected position, and leftSwipes and rightSwipes hold the run lengths. onPageSelected
 * updates the counters, then checks the thresholds in the order 10, 5, 8 and returns after the
 * first one that acts. onPageScrollStateChanged moves off the copy pages at either end once
 * scrolling settles.
 */
package app.ads;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.selrito.daily.biblewords.BibleWords;

import java.util.Objects;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import app.collect.SelectedChapter;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.text.StringsKt;
import util.DebugLog;

public final class PageSwipeListener extends ViewPager2.OnPageChangeCallback {
    public final BibleWords activity;
    public final SelectedChapter lastPage;
    public final SelectedChapter leftSwipes;
    public final SelectedChapter rightSwipes;

    public PageSwipeListener(SelectedChapter lastPage, SelectedChapter leftSwipes, SelectedChapter rightSwipes, BibleWords activity) {
        this.lastPage = lastPage;
        this.leftSwipes = leftSwipes;
        this.rightSwipes = rightSwipes;
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // A move to a higher position extends the leftSwipes run and resets rightSwipes; a lower
        // one does the reverse. Reselecting the same position changes neither count but still runs
        // the checks below.
        if (position > this.lastPage.index) {
            this.leftSwipes.index++;
            this.rightSwipes.index = 0;
            DebugLog.log("onPageSelected_right: ", this.leftSwipes.index, "swipecount");
        } else if (position < this.lastPage.index) {
            this.rightSwipes.index++;
            this.leftSwipes.index = 0;
            DebugLog.log("onPageSelected_left: ", this.rightSwipes.index, "swipecount");
        }
        this.lastPage.index = position;
        // Ten in a row on a free account opens the rating dialog and restarts that run at 0; for
        // other account types the count keeps growing and this check does nothing.
        if (this.leftSwipes.index >= 10) {
            SharedPreferences sharedPreferences = this.activity.shared_preferences;
            String string = sharedPreferences.getString("accounttype", "free");
            Objects.requireNonNull(string);
            if (StringsKt.equals(string, "free", true)) {
                BibleWords.showRatingDialog(this.activity);
                this.leftSwipes.index = 0;
                return;
            }
        }
        if (this.rightSwipes.index >= 10) {
            SharedPreferences sharedPreferences2 = this.activity.shared_preferences;
            String string2 = sharedPreferences2.getString("accounttype", "free");
            Objects.requireNonNull(string2);
            if (StringsKt.equals(string2, "free", true)) {
                BibleWords.showRatingDialog(this.activity);
                this.rightSwipes.index = 0;
                return;
            }
        }
        // At exactly 5 the rating prompt is posted at most once per activity, and dialogShown is
        // set even when the activity is finishing and nothing is posted. If the rating was already
        // given or resumeDialogBlocked is set, the code falls through to the ad check.
        if (this.leftSwipes.index == 5 || this.rightSwipes.index == 5) {
            SharedPreferences sharedPreferences3 = this.activity.shared_preferences;
            String string3 = sharedPreferences3.getString("ratingtatus", "notgiven");
            Objects.requireNonNull(string3);
            if (string3.equals("notgiven") && !this.activity.dialogShown && !this.activity.resumeDialogBlocked) {
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    this.activity.runOnUiThread(new RatingPromptRunnable(this.activity));
                }
                this.activity.dialogShown = true;
                return;
            }
        }
        int leftCount = this.leftSwipes.index;
        // Exact equality means the ad logic runs on the 8th swipe of a run only; for a free
        // account the 10 check resets the run before it could reach 8 again. Here free must match
        // exactly, unlike the case-insensitive checks above.
        if (leftCount == 8 || this.rightSwipes.index == 8) {
            Log.d("swipecount", "Ad shown successfully---- " + this.rightSwipes.index + "---" + leftCount);
            SharedPreferences sharedPreferences4 = this.activity.shared_preferences;
            String string4 = sharedPreferences4.getString("accounttype", "free");
            Objects.requireNonNull(string4);
            if (string4.equals("free")) {
                Log.d("swipecount", "Ad shown successfully " + this.rightSwipes.index + "---" + this.leftSwipes.index);
                if (this.activity.isNetworkAvailable()) {
                    // Any ad loaded earlier is shown, and then a fresh load always starts so one
                    // is ready for the next run; the load callback stores it in fullscreenAd.
                    InterstitialAd interstitialAd = this.activity.fullscreenAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(this.activity);
                    }
                    AdRequest adRequest;
                    if (!StringsKt.equals(this.activity.consentStatus, "non_personalized", true) && !TextUtils.isEmpty(this.activity.consentStatus)) {
                        AdRequest.Builder holder = new AdRequest.Builder();
                        adRequest = holder.build();
                    } else {
                        AdRequest.Builder holder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, DebugLog.extrasOf("npa", "1"));
                        adRequest = holder.build();
                    }
                    FirebaseRemoteConfig configFetcher = this.activity.remoteConfig;
                    Objects.requireNonNull(configFetcher);
                    // The unit id is read from remote config under Verses_inter_adid_23;
                    // requireNonNull throws if remoteConfig is still null.
                    String string5 = configFetcher.getString("Verses_inter_adid_23");
                    InterstitialLoadCallback interstitialLoadCallback = new InterstitialLoadCallback(this.activity, 0);
                    InterstitialAd.load(this.activity, string5, adRequest, interstitialLoadCallback);
                    Log.d("AdStatus", "Ad shown successfully");
                }
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager2.SCROLL_STATE_IDLE, so jumps happen only after a scroll has
        // settled.
        if (state == 0) {
            ViewPager2 viewPager2 = this.activity.viewPager;
            int index = viewPager2 != null ? viewPager2.getCurrentItem() : 0;
            ViewPager2 viewPager22 = this.activity.viewPager;
            RecyclerView.Adapter adapter;
            // The first and last pages are wrap-around copies, so the last real page is at count - 2.
            int pageCount = (viewPager22 == null || (adapter = viewPager22.getAdapter()) == null) ? 0 : adapter.getItemCount() - 2;
            // Example: with 7 adapter items the real pages are 1 to 5 and pageCount is 5. Settling
            // on 0 jumps to 5, and settling on 6 jumps to 1, both without animation. With no
            // pager, pageCount is 0 and nothing moves.
            if (index == 0) {
                ViewPager2 viewPager23 = this.activity.viewPager;
                if (viewPager23 != null) {
                    viewPager23.setCurrentItem(pageCount, false);
                }
            } else if (index > pageCount) {
                ViewPager2 viewPager24 = this.activity.viewPager;
                if (viewPager24 != null) {
                    viewPager24.setCurrentItem(1, false);
                }
            }
        }
    }
}
