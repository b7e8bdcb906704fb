package com.galvibex.android.app.util;

/** The older code's name for {@link DateFormatter}. */
public class TimeFormatter extends DateFormatter {

    private TimeFormatter() {}
}
