package com.galvibex.android.app.util;

import android.util.Log;

/**
 * The app's product-analytics events. No analytics service is linked into this build, so each
 * event is written to the log under the tag "Analytics" with its properties.
 */
public final class Analytics {

    static final String TAG = "Analytics";

    private Analytics() {}

    static void event(String name, String properties) {
        Log.i(TAG, name + " " + properties);
    }

    /** A follow (or unfollow) made on the given screen. */
    public static void trackFollow(boolean follow, String screen) {
        event(follow ? "follow" : "unfollow", "screen=" + screen);
    }

    public static void logFollow(boolean follow, String screen) {
        trackFollow(follow, screen);
    }

    /** Adds by (which may be negative) to the user's counter property. */
    public static void incrementProperty(String property, int by) {
        event("increment", property + "=" + by);
    }

    public static void trackProfileShare(String screen) {
        event("profile share", "screen=" + screen);
    }

    // olda-g: the rating dialog's choices ("rate", "later")
    public static void trackEvent(String name) {
        event(name, "");
    }

    // oldb-g: the older list rows report the row a user tapped (its list and its place, from 1).
    public static void trackItemPosition(String list, int position) {
        event("item position", "list=" + list + " position=" + position);
    }

    public static void logFeedGameClick(String feed, int position) {
        event("feed game click", "feed=" + feed + " position=" + position);
    }
}
