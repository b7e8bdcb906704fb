package com.drabenex.android.xmediator.device_properties.device.software;

public final class ExceptionFormatter {

    /**
     * Appends the exception's message to the given prefix and returns the whole text.
     */
    public static String format(Exception $this$formatError, StringBuilder $this$appendLine) {
        return $this$appendLine.append($this$formatError.getMessage()).toString();
    }
}
