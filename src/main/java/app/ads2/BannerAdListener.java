/*
 * Banner ad listener that only writes log lines. The index given at construction decides which
 * events are logged and how, and an index without a case makes that event a no-op.
 */
package app.ads2;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {

    /**
     * Not range-checked. Failure logging covers only 2, 5, 7 and 12, and load logging only 0, 2,
     * 3, 4, 6, 7, 12 and 15.
     */
    public final int index;

    public BannerAdListener(int i) {
        this.index = i;
    }

    // Logs the error for the host screens that use it
    @Override
    public final void onAdFailedToLoad(LoadAdError logAdError) {

        // Indexes 2 and 5 log the error message through util.DebugLog with the tag "ban", while 7
        // and 12 use Log.d and print the whole error object.
        switch (this.index) {
            case 2:
                util.DebugLog.log("onAdFailedToLoad: ", logAdError.getMessage(), "ban");
                break;
            case 5:
                util.DebugLog.log("onAdFailedToLoad: ", logAdError.getMessage(), "ban");
                break;
            case 7:
                Log.d("banner", "onAdLoaded: " + logAdError);
                break;
            case 12:
                Log.d("banner", "onAdLoaded: " + logAdError);
                break;
        }
    }

    // Logs a banner event for the host screens that use it
    @Override
    public final void onAdLoaded() {

        switch (this.index) {
            case 0:
                Log.d("banner", "onCreate: ");
                break;
            case 2:
                Log.d("banner", "onCreate: ");
                break;
            case 3:
                Log.d("banner", "onCreate: ");
                break;
            case 4:
                Log.d("banner", "onCreate: ");
                break;
            case 6:
                Log.d("banner", "onCreate: ");
                break;
            case 7:
                Log.d("banner", "onAdLoaded: ");
                break;
            case 12:
                Log.d("banner", "onAdLoaded: ");
                break;
            case 15:
                Log.d("banner", "onCreate: ");
                break;
        }
    }
}
