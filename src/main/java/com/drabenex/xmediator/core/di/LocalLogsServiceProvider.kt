/*
 * Registers a builder for the local logs service, which depends on the test device settings
 * repository.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.logger.DefaultLocalLogsService

internal object LocalLogsServiceProvider : ClassProvider<DefaultLocalLogsService>(::localLogsService)

private fun localLogsService(): DefaultLocalLogsService = DefaultLocalLogsService(DIComponent.testDeviceSettingsRepository)
