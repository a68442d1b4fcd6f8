/*
 * Intercepts rich-content commits from an input method. On API 25 and later, each InputContentInfo
 * is wrapped as an InputContentInfoWrapper inside a TaggedHolder, so the callback works through
 * ContentInfoSource rather than the platform type.
 */
package app.content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import versioning.TaggedHolder;

/**
 * Offers committed rich content to a callback before passing it to the wrapped connection.
 */
public final class ContentInputConnection extends InputConnectionWrapper {
    public final ContentCallback callback;

    public ContentInputConnection(InputConnection target, ContentCallback ecc) {
        super(target, false);
        this.callback = ecc;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags,
                                 Bundle opts) {
        // Below API 25, or when the info is null, the callback gets a null holder instead.
        TaggedHolder infoSource = inputContentInfo == null || Build.VERSION.SDK_INT < 25 ? null : new TaggedHolder(new InputContentInfoWrapper(inputContentInfo), 10);
        // Returning true consumes the commit, and the wrapped connection never sees it.
        if (callback.onCommitContent(infoSource, flags, opts)) return true;
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
