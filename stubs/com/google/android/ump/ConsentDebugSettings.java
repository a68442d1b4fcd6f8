// Stand-in for the UMP SDK class com.google.android.ump.ConsentDebugSettings (and its Builder),
// written for this app's callers (FreshsplashActivity: new Builder(context).setDebugGeography(0)
// .build()). A debug geography of EEA or not-EEA decides the stand-in's consent answer in place of
// the device's region (see ConsentInformation); 0 (disabled) leaves it to the region.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public @interface DebugGeography {
        int DEBUG_GEOGRAPHY_DISABLED = 0;
        int DEBUG_GEOGRAPHY_EEA = 1;
        int DEBUG_GEOGRAPHY_NOT_EEA = 2;
    }

    final int debugGeography;

    private ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    public static class Builder {
        private int debugGeography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography);
        }
    }
}
