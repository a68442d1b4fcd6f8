/*
 * create swaps the given context for its application context before the private constructor stores
 * it, so the tracker never keeps the caller's Activity.
 */
package app.consent;

import android.content.Context;

// Made by PrivacyPolicy when it opens and kept as its preferenceStore; it holds the application
// context (nothing reads from it yet).
public final class VpnStatusTracker {
    public final Context context;

    private VpnStatusTracker(Context context) {
        this.context = context;
    }

    public static VpnStatusTracker create(Context context) {
        return new VpnStatusTracker(context.getApplicationContext());
    }
}
