package app.ads2;

import android.view.KeyEvent;

import com.google.android.material.tabs.TabLayout;

// Holds a variant index and a key event callback
public final class KeyCallbackWrapper implements TabLayout.OnTabSelectedListener {

    public final int code;
    public final KeyEvent.Callback callback;

    /**
     * Takes the callback first and the index second; neither is checked.
     */
    public KeyCallbackWrapper(KeyEvent.Callback callback, int i) {
        this.code = i;
        this.callback = callback;
    }

    // The recovered class keeps no tab callbacks; setupWithViewPager already moves the pager.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
