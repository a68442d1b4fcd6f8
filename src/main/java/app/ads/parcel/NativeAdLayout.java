/*
 * A FrameLayout subclass built from a context alone, with no attribute set. It exposes setters for
 * an image scale type and for media content.
 */
package app.ads.parcel;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import media.MediaContent;

public final class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType type) {
    }

    public void setMediaContent(MediaContent content) {
    }
}
