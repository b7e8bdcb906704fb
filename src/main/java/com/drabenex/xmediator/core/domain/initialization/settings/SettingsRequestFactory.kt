/*
 * Builds settings requests from fixed debug and logging flags and app details, plus user
 * properties and a device read anew on each call.
 */
package com.drabenex.xmediator.core.domain.initialization.settings

import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesManager
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestParams

class SettingsRequestFactory constructor(
    private val debugEnabled: Boolean,
    private val loggingEnabled: Boolean,
    private val core: AppDetails,
    private val waterfallRequest: AdRequestParams,
    private val userPropertiesProvider: UserPropertiesManager,
) {

    /**
     * The device is resolved and user properties are read at call time, so each request reflects
     * current values, while the flags and app details stay fixed for the factory's life.
     */
    suspend fun buildRequest(): SettingsParams {
        val device = waterfallRequest.resolveDevice()
        return SettingsParams(
            debugEnabled,
            loggingEnabled,
            userPropertiesProvider.userProperties,
            core,
            device
        )
    }
}
