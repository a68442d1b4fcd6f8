// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdSize, written for this
// app's callers: AdSize.BANNER (exit dialog) and the anchored adaptive banner size of every
// screen's banner. Sizes are in dp, like the real class.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The banner keeps the given width; its height is 15% of the current screen height, kept
     * between 50 and 90 dp, as the real anchored adaptive size is.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f)));
        return new AdSize(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
