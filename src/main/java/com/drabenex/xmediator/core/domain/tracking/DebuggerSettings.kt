package com.drabenex.xmediator.core.domain.tracking

/**
 * Whether this device is a test device, as the SDK's start last stored it (the init answer's flag).
 * The debugging suite and the event viewer read it; the start writes it.
 */
internal interface DebuggerSettings {
    suspend fun isTestDevice(): Boolean

    suspend fun setTestDevice(testDeviceSettings: TestDeviceSettings)
}
