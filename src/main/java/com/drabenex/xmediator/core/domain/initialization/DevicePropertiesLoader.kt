/*
 * Prepares device-property collection and then starts local mediation initialization. If the
 * toggle is off, load returns at once and localInit is never launched. Otherwise it installs the
 * providers, runs the initializer on the Default dispatcher, and only after that launches
 * localInit in the given scope.
 */
package com.drabenex.xmediator.core.domain.initialization

import android.app.Activity
import android.app.Application
import com.drabenex.android.xmediator.device_properties.DevicePropertiesCollector
import com.drabenex.android.xmediator.device_properties.DevicePropertiesInitializer
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DevicePropertiesLoader(
    private val activity: Activity,
    private val initializer: MediationInitializer
) {

    suspend fun load(scope: CoroutineScope) {
        if (!XMediatorToggles.devicePropertiesEnabled) return

        val application = activity.applicationContext as Application

        // Builds a new list of the defaults followed by the custom provider; the default list
        // itself is left unchanged.
        DevicePropertiesCollector.providers =
            DevicePropertiesCollector.defaultProviders.toMutableList() + DevicePropertiesCollector.customProvider

        withContext(Dispatchers.Default) {
            DevicePropertiesInitializer(application).run()
        }

        scope.launch {
            initializer.localInit(activity)
        }
    }
}
