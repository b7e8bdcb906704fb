package com.galvibex.android.app.utility;

/** Ids for posted notifications, taken from the app's notification id counter. */
public final class NotificationIds {

    private NotificationIds() {}

    /** A new id on every call, so a new notification never replaces an earlier one. */
    public static int getId() {
        return NotificationIDUtils.idCounter.incrementAndGet();
    }
}
