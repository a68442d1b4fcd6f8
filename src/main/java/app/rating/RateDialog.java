/*
 * onLaunch reads the count, 0 when absent, and writes it back one higher, so the first launch
 * stores 1. Nothing here reads or resets it.
 */
package app.rating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Launch counter for the rate prompt: each launch of the splash screen adds one to
 * "launch_count" in its own preferences file.
 */
public final class RateDialog {
    private RateDialog() {
    }

    public static void onLaunch(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("RateDialog", Context.MODE_PRIVATE);
        preferences.edit().putInt("launch_count", preferences.getInt("launch_count", 0) + 1).apply();
    }
}
