/*
 * Writes lines to logcat through android.util.Log at debug, info, warning or error level. Each
 * form passes its message through String.valueOf, so a null message is logged as the text "null"
 * instead of failing. The tagless forms use TAG, and the tagged forms pass the caller's tag
 * through unchanged.
 */
package com.galvibex.android.app.util;

import android.util.Log;

/** The app's log: tagged lines to logcat; the one-argument forms log under the app's tag. */
public final class Logger {
    /**
     * Only the tagless forms use this tag.
     */
    private static final String TAG = "App";

    private Logger() {}

    public static void debug(String message) { Log.d(TAG, String.valueOf(message)); }

    public static void info(String message) { Log.i(TAG, String.valueOf(message)); }

    public static void warning(String message) { Log.w(TAG, String.valueOf(message)); }

    public static void error(String message) { Log.e(TAG, String.valueOf(message)); }

    /**
     * Log.e adds the throwable's stack trace after the message.
     */
    public static void error(String message, Throwable t) { Log.e(TAG, String.valueOf(message), t); }

    public static void d(String tag, String message) { Log.d(tag, String.valueOf(message)); }

    public static void e(String tag, String message) { Log.e(tag, String.valueOf(message)); }

    public static void e(String tag, String message, Throwable t) { Log.e(tag, String.valueOf(message), t); }

    /**
     * Logs at info level, the same as logInfo, not at debug level.
     */
    public static void log(String tag, String message) { Log.i(tag, String.valueOf(message)); }

    public static void logInfo(String tag, String message) { Log.i(tag, String.valueOf(message)); }

    public static void logError(String tag, String message) { Log.e(tag, String.valueOf(message)); }

    // The older screens' tagged forms.
    public static void debug(String tag, String message) { Log.d(tag, String.valueOf(message)); }

    public static void info(String tag, String message) { Log.i(tag, String.valueOf(message)); }

    public static void error(String tag, String message) { Log.e(tag, String.valueOf(message)); }
}
