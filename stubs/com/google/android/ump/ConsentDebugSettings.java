// Stand-in for the UMP SDK class com.google.android.ump.ConsentDebugSettings (and its Builder),
// written for this app's callers (FreshsplashActivity: new Builder(context).setDebugGeography(0)
// .build()). The stand-in has no consent server, so the debug geography changes nothing.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
