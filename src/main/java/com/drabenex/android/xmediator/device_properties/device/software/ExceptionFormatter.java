package com.drabenex.android.xmediator.device_properties.device.software;

public final class ExceptionFormatter {

    /**
     * Passes both arguments unchanged and returns the call's result.
     */
    public static String format(Exception $this$formatError, StringBuilder $this$appendLine) {
        return androidx.core.util.a_2.g($this$formatError, $this$appendLine);
    }
}
