package com.galvibex.android.app.util;

/** The older code's name for {@link Analytics}. */
public class EventTracker extends Analytics {

    private EventTracker() {}
}
