package app.ads2;

import android.view.KeyEvent;

// Holds a variant index and a key event callback
public final class KeyCallbackWrapper implements N3.d_2 {

    public final int code;
    public final KeyEvent.Callback callback;

    /**
     * Takes the callback first and the index second; neither is checked.
     */
    public KeyCallbackWrapper(KeyEvent.Callback callback, int i) {
        this.code = i;
        this.callback = callback;
    }
}
