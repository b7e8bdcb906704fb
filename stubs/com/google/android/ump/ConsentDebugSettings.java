// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served here): only what the
// SDK's UMP consent provider calls.
package com.google.android.ump;

import android.content.Context;

/**
 * Holds the debug geography read by the consent update on any device, whereas the real UMP applies
 * debug settings only on test devices.
 */
public class ConsentDebugSettings {
    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
        public static final int DEBUG_GEOGRAPHY_OTHER = 2;
        public static final int DEBUG_GEOGRAPHY_REGULATED_US_STATE = 3;

        private DebugGeography() {}
    }

    final int debugGeography;
    final boolean forceTesting;

    private ConsentDebugSettings(int debugGeography, boolean forceTesting) {
        this.debugGeography = debugGeography;
        this.forceTesting = forceTesting;
    }

    public static class Builder {
        private int debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;
        private boolean forceTesting;

        public Builder(Context context) {}

        public Builder setDebugGeography(int debugGeography) { this.debugGeography = debugGeography; return this; }
        public Builder setForceTesting(boolean forceTesting) { this.forceTesting = forceTesting; return this; }
        public ConsentDebugSettings build() { return new ConsentDebugSettings(debugGeography, forceTesting); }
    }
}
