package com.drabenex.android.xmediator.device_properties.device.software;

public final class ExceptionFormatter {

    /**
     * Appends the exception's message to the given prefix and returns the whole text.
     */
    public static String format(Exception exception, StringBuilder prefix) {
        return prefix.append(exception.getMessage()).toString();
    }
}
