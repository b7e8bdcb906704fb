/*
 * Attaches each source in DevicePropertiesCollector.sources to the given application.
 */
package com.drabenex.android.xmediator.device_properties

import android.app.Application

class DevicePropertiesInitializer(private val application: Application) {
    fun initialize() {
        DevicePropertiesCollector.sources.forEach { it.attach(application) }
    }
}
