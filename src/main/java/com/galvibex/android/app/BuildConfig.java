package com.galvibex.android.app;

/**
 * The build's constants, as the Android build generates them for the app's package. This is the
 * release build: DEBUG is false.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.galvibex.android.app";
    public static final String BUILD_TYPE = "release";
}
