// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdView, written for this
// app's callers (new AdView(activity) for each screen's banner; the work is in BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
