package com.drabenex.xmediator.core.domain.logger

import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import com.drabenex.xmediator.core.domain.tracking.TestDeviceSettings
import com.drabenex.xmediator.core.domain.tracking.TestDeviceSettingsRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.logging.appenders.LocalLoggingAppender

/**
 * Implements the [LocalLogsService] interface bridging xMediator logger framework with xMediator logger appender.
 *
 * When local logs are enabled, a [LocalLoggingAppender] is added to the xMediator logger framework.
 *
 * @property testDeviceSettingsRepository is a persistence storage dao
 */
internal class DefaultLocalLogsService(
    private val testDeviceSettingsRepository: TestDeviceSettingsRepository,
) : LocalLogsService {

    /**
     * Reads the flag saved by an earlier update, so whether local logs run now depends on a
     * previous initialization response.
     */
    override suspend fun init() {
        if (testDeviceSettingsRepository.areLocalLogsEnabled()) {
            XMediatorLogger.addLoggingAppender(LocalLoggingAppender())
        }
    }

    override suspend fun update(initResponse: InitResponse) {
        // forceTestDevice turns on both flags whatever the server response says.
        val testDeviceSettings = TestDeviceSettings(
            initResponse.isTestDevice || XMediatorToggles.forceTestDevice,
            initResponse.enableLocalLogs || XMediatorToggles.forceTestDevice,
        )

        // Saved before the appender is added, so a later init reads the same setting.
        testDeviceSettingsRepository.save(testDeviceSettings)

        if (testDeviceSettings.enableLocalLogs) {
            XMediatorLogger.addLoggingAppender(LocalLoggingAppender())
        }
    }
}
