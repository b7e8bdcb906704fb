package com.drabenex.android.xmediator.device_properties.device.custom

import android.app.Application
import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertySource
import java.util.concurrent.ConcurrentHashMap

/**
 * Properties set by the SDK itself (e.g. the advertising id), reported at every level. Values
 * stay across attach and close.
 */
class CustomDeviceProperties : DevicePropertySource {
    private val properties = ConcurrentHashMap<String, Any>()

    fun set(property: Pair<String, Any>) {
        properties[property.first] = property.second
    }

    override fun collect(level: CollectionLevel): Map<String, Any> = HashMap(properties)

    override fun attach(application: Application) {}

    override fun close() {}
}
