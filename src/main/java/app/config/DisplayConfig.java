/*
 * Reads layout settings once from a Context into final fields: a compact-layout flag, integer
 * columns, rows and padding, and the screen density. Each lookup passes false or 0 as its default.
 */
package app.config;

import resutil.DimenUtils;

import android.content.Context;

import prefs.PrefsManager;

public final class DisplayConfig {

    public final boolean useCompactLayout;
    public final int columns;
    public final int rows;
    public final int padding;
    public final float density;
    /**
     * Math.round(5.1000000000000005) gives 5, so the constant is 5.
     */
    public static final int DEFAULT_OFFSET = (int) Math.round(5.1000000000000005);

    public DisplayConfig(Context context) {
        // values are read through attribute ids of the context
        this.useCompactLayout = PrefsManager.getBoolean(context, 2130968998, false);
        this.columns = DimenUtils.getInt(context, 2130968997, 0);
        this.rows = DimenUtils.getInt(context, 2130968996, 0);
        this.padding = DimenUtils.getInt(context, 2130968870, 0);
        // Density is the dp-to-pixel scale from the display metrics, so 8dp at density 2.0 becomes
        // 16px.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
