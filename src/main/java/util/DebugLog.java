/*
 * Every method is static and stateless, and the private constructor keeps the class from being
 * instantiated. The launchFrom variants all forward to openActivity, so a change there changes
 * every menu route. adRequestFor builds on extrasOf, and hasValue and hasProduct compare with
 * equals, so exact spelling and case matter.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The small code sequences that the screens share: a log line, a string join, a one-value
 * Bundle, the consent's ad request, opening a screen without animation, and remote-flag and
 * product comparisons.
 */
public final class DebugLog {
    private DebugLog() {
    }

    /** Logs prefix + value under tag. */
    public static void log(String prefix, Object value, String tag) {
        // String concatenation turns a null value into the text null rather than failing.
        Log.d(tag, prefix + value);
    }

    /** Returns a + b + c. */
    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }

    /** Appends a and b to builder and returns the whole text. */
    public static String append(StringBuilder builder, Object a, String b) {
        // The builder is changed in place, so the caller's builder keeps a and b, and each call's
        // result includes every earlier append.
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /** A Bundle that holds one String, such as the ad request's "npa" = "1". */
    public static Bundle extrasOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * The interstitial request for a stored consent status. As the banners do, a missing, empty or
     * "non_personalized" status asks for non-personalised ads ("npa" = "1").
     */
    public static AdRequest adRequestFor(String consentStatus) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Example: a null, empty or NON_PERSONALIZED status adds npa=1, while any other status
        // builds a plain request. equalsIgnoreCase makes the match ignore case.
        if (consentStatus == null || consentStatus.isEmpty() || consentStatus.equalsIgnoreCase("non_personalized")) {
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extrasOf("npa", "1"));
        }
        return builder.build();
    }

    /** Starts target from activity with the given transition animations (0 for none). */
    public static void openActivity(Activity activity, Class<?> target, int enterAnim, int exitAnim) {
        // The transition override comes right after startActivity, which is the start it applies
        // to.
        activity.startActivity(new Intent(activity, target));
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /** openActivity under the names events/store/MenuNavigationListener calls it by, one per screen. */
    public static void launchFromFavourites(Activity activity, Class<?> target, int enterAnim, int exitAnim) {
        openActivity(activity, target, enterAnim, exitAnim);
    }

    public static void launchFromAlarm(Activity activity, Class<?> target, int enterAnim, int exitAnim) {
        openActivity(activity, target, enterAnim, exitAnim);
    }

    public static void launchFromPremiumAlarm(Activity activity, Class<?> target, int enterAnim, int exitAnim) {
        openActivity(activity, target, enterAnim, exitAnim);
    }

    public static void launchFromReminder(Activity activity, Class<?> target, int enterAnim, int exitAnim) {
        openActivity(activity, target, enterAnim, exitAnim);
    }

    public static void launchFromPrivacy(Activity activity, Class<?> target, int enterAnim, int exitAnim) {
        openActivity(activity, target, enterAnim, exitAnim);
    }

    /** True when the remote value of key equals value. */
    public static boolean hasValue(FirebaseRemoteConfig config, String key, String value) {
        // This is an exact, case-sensitive match: a remote value of On, or on with a trailing
        // space, does not count.
        return config.getString(key).equals(value);
    }

    /** True when the purchase's product at index is productId. */
    public static boolean hasProduct(Purchase purchase, int index, String productId) {
        // get throws IndexOutOfBoundsException when the purchase has fewer products than index +
        // 1, so index 0 needs at least one product.
        return purchase.getProducts().get(index).equals(productId);
    }

    /** Puts title as the share subject and phrase + separator + title as the share text. */
    public static void putShareText(Intent share, String title, String phrase, String separator) {
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        // Example: title John 3:16, phrase Read and a newline separator give the subject John 3:16
        // and the text Read, a newline, then John 3:16.
        share.putExtra(Intent.EXTRA_TEXT, phrase + separator + title);
    }

    /** Sets view's background to resId and returns a + b + c (an SQL statement). */
    public static String concatWithBackground(String a, Object b, String c, View view, int resId) {
        // The background is set before the string is built, so the view changes even if the caller
        // never uses the returned statement.
        view.setBackgroundResource(resId);
        return a + b + c;
    }
}
