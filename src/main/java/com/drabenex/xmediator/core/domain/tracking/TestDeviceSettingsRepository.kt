package com.drabenex.xmediator.core.domain.tracking

/**
 * The stored test-device settings: the test flag ([DebuggerSettings]) and whether local logs run.
 * [save] keeps both, so the next start reads what the last init answer said.
 */
internal interface TestDeviceSettingsRepository : DebuggerSettings {
    suspend fun areLocalLogsEnabled(): Boolean

    suspend fun save(testDeviceSettings: TestDeviceSettings)
}
