/*
 * Carries the test-device flag and the local-logs flag; the one-argument constructor turns local
 * logs off. equals, hashCode and toString look only at isTestDevice, so two instances that differ
 * only in enableLocalLogs compare equal and print the same.
 */
package com.drabenex.xmediator.core.domain.tracking;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TestDeviceSettings {
    public TestDeviceSettings(boolean isTestDevice) {
        this(isTestDevice, false);
    }

    /** The device's test flag and whether the SDK keeps its logs on the device (local logs). */
    public TestDeviceSettings(boolean isTestDevice, boolean enableLocalLogs) {
        this.isTestDevice = isTestDevice;
        this.enableLocalLogs = enableLocalLogs;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof TestDeviceSettings)) return false;
        TestDeviceSettings otherSettings = (TestDeviceSettings) other;
        return isTestDevice == otherSettings.isTestDevice;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isTestDevice);
    }

    @NotNull
    @Override
    public final String toString() {
        return "TestDeviceSettings(isTestDevice=" + isTestDevice + ')';
    }

    public final boolean isTestDevice;

    /**
     * Set only through the two-argument constructor; otherwise false.
     */
    public final boolean enableLocalLogs;
}
