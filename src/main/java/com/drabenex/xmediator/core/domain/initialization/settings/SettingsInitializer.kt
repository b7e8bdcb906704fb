/*
 * Runs the settings step of initialization. It builds a request, fetches settings with retries,
 * applies the toggles, and starts the logger. When the app toggle is on, it also pushes placements
 * into the network filter and saves the segmentation session configuration. A flag shared by run
 * and isReady makes later runs return early once a fetch succeeded, while a failure leaves it
 * false so run can be repeated. After success or a caught failure, the settings header interceptor
 * is replaced by one carrying that flag.
 */
package com.drabenex.xmediator.core.domain.initialization.settings

import android.util.Log
import com.drabenex.xmediator.core.di.ServiceContainer
import com.drabenex.xmediator.core.domain.adprovider.AllowedNetworkFilter
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags.TAG
import com.drabenex.xmediator.core.infrastructure.api.interceptors.HeaderSettingsInterceptor
import com.drabenex.xmediator.core.infrastructure.api.interceptors.InterceptorRegistry
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

class SettingsInitializer(
    private val requestFactory: SettingsRequestFactory,
    private val sessionConfigurator: SettingsFetcher,
    private val placementStore: AllowedNetworkFilter
) : SettingsTask {

    private var settingsFetched = false

    override fun isReady() = settingsFetched

    override suspend fun run() {
        if (settingsFetched) {
            XMediatorLogger.info(TAG) { alreadyFetchedMessage() }
            return
        }

        try {
            val request = requestFactory.buildRequest()
            val settings = sessionConfigurator.fetchWithRetry(request)
            // Set before the results are applied, so if any later step in this block throws, the
            // catch resets it to false and the whole fetch is redone on the next run.
            settingsFetched = true
            XMediatorLogger.info(TAG) { fetchSuccessMessage() }
            XMediatorLogger.debug(TAG) { settingsLogMessage(settings) }

            settings.also {
                // Toggles must be stored first, because the logger and app checks just below read
                // them from XMediatorToggles.
                XMediatorToggles.setInternalToggles(toggles = it.toggles)

                if (XMediatorToggles.isLoggerEnabled()) {
                    XMediatorLogger.startWith(request.isFirstSession, request.isDebugMode, it.loggersConfiguration)
                } else {
                    XMediatorLogger.startWithInitFailed()
                }

                // When the app toggle is off, placements and session configuration are skipped,
                // yet the settings still count as fetched.
                if (XMediatorToggles.isAppEnabled()) {
                    applyPlacements(it)
                    saveSessionConfiguration(it)
                }
            }
        } catch (e: Exception) {
            settingsFetched = false
            XMediatorLogger.error(TAG) { fetchErrorMessage(e) }
            Log.e("[WeldeDor]", "X3M SDK settings failure. Message: ${e.message}")
        }

        // Replace the settings header interceptor with one that reflects the fetch result
        InterceptorRegistry.unregister(HeaderSettingsInterceptor::class)
        // Reached after both success and caught failures, so the registered interceptor reports
        // the outcome of this run.
        InterceptorRegistry.register(HeaderSettingsInterceptor(isSuccess = settingsFetched))
    }

    private fun applyPlacements(settings: Settings) {
        // The filter's placements are replaced only when this toggle is on, and a null placements
        // value is assigned as it is.
        if (XMediatorToggles.isUseSettingsPlacementsEnabled()) {
            XMediatorLogger.debug(TAG) { placementsLogMessage(settings) }
            placementStore.placements = settings.placements
        }
    }

    /**
     * Does nothing when no segmentation configuration came back, and a save failure propagates to
     * the catch in run.
     */
    private suspend fun saveSessionConfiguration(settings: Settings) {
        settings.segmentationSessionConfiguration?.let {
            XMediatorLogger.info(TAG) { saveSessionLogMessage() }
            ServiceContainer.session.saveConfiguration(it)
        }
    }

    private companion object {
        fun fetchErrorMessage(e: Exception) = "Error fetching settings: ${e.message}"
        fun settingsLogMessage(settings: Settings) = "Settings: $settings"
        fun alreadyFetchedMessage() = "Settings already fetched."
        fun fetchSuccessMessage() = "Settings fetched successfully"
        fun saveSessionLogMessage() = "Saving segmentation session configuration from settings"
        fun placementsLogMessage(settings: Settings) = "Settings placements: ${settings.placements}"
    }
}
