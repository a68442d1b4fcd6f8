/*
 * Adapts the platform InputContentInfo to ContentInfoSource. Every getter and requestPermission
 * forward straight to the single wrapped instance, and getInfo hands that instance back unchanged.
 */
package app.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * {@link ContentInfoSource} backed by the platform {@link InputContentInfo}.
 */
public final class InputContentInfoWrapper implements ContentInfoSource {
    public final InputContentInfo info;

    /**
     * Builds a new platform object from the three parts; the platform class lets linkUri be null.
     */
    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }

    /**
     * Accepts an untyped object, such as one returned by getInfo. Anything other than an
     * InputContentInfo fails here with ClassCastException.
     */
    public InputContentInfoWrapper(Object info) {
        this.info = (InputContentInfo) info;
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public Object getInfo() {
        return info;
    }
}
