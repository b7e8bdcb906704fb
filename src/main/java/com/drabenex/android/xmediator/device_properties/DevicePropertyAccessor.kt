package com.drabenex.android.xmediator.device_properties

import com.drabenex.android.xmediator.device_properties.domain.DevicePropertyKey
import com.drabenex.android.xmediator.device_properties.domain.PropertyKeys

/**
 * Reads one property from a collected map by its key, or the fallback when it is absent.
 */
object DevicePropertyAccessor {
    @JvmStatic
    fun get(properties: Map<String, Any?>, key: DevicePropertyKey, fallback: Any?): Any? =
        properties[PropertyKeys.keyOf(key)] ?: fallback
}
