/*
 * Creates the ad-quality service by reflection, but only while its toggle is on. It builds the
 * class named in the configuration through its no-argument constructor and casts it to
 * AdQualityService. It then initializes the service and publishes it through
 * AdQualityServiceProvider.
 */
package com.drabenex.xmediator.core.domain.adquality.infrastructure.service

import android.app.Application
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityServiceConfiguration
import com.drabenex.xmediator.core.domain.adquality.domain.service.AdQualityService
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class AdQualityServiceInitializer {
    suspend fun initialize(
        application: Application,
        configuration: AdQualityServiceConfiguration
    ) {
        // When the toggle is off, the provider keeps its current service.
        if (!XMediatorToggles.isAdQualityEnabled()) return

        // The service implementation is loaded by class name
        val service = try {
            Class.forName(configuration.className)
                .getDeclaredConstructor()
                .newInstance() as AdQualityService
        } catch (exception: Exception) {
            XMediatorLogger.info(InitLogTags.TAG_FOR_PUBLIC_LOGS) { initFailureMessage(exception) }
            return
        }
        service.initialize(application, configuration)
        // The service is published only after initialize returns, and an exception from initialize
        // propagates out because it is outside the try.
        AdQualityServiceProvider.service = service
        XMediatorLogger.info(InitLogTags.TAG_FOR_PUBLIC_LOGS) { initializedMessage(configuration) }
    }

    private companion object {
        private fun initFailureMessage(exception: Exception) =
            "Failed to initialize AdQualityService: $exception"

        private fun initializedMessage(configuration: AdQualityServiceConfiguration): String =
            "AdQualityService initialized: ${configuration.className}"
    }
}
