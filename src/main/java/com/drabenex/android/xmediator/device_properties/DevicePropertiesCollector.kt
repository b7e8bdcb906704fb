/*
 * Keeps the list of device property sources and builds one map from every source that is an
 * instance of any requested type. Each matching source is asked at the given level. The list is
 * read once per call, so a call works on one list even if the list is replaced meanwhile.
 */
package com.drabenex.android.xmediator.device_properties

import com.drabenex.android.xmediator.device_properties.device.custom.CustomDeviceProperties
import com.drabenex.android.xmediator.device_properties.device.hardware.HardwarePropertiesProvider
import com.drabenex.android.xmediator.device_properties.device.lifecycle.LifecyclePropertiesProvider
import com.drabenex.android.xmediator.device_properties.device.memory.MemoryPropertiesProvider
import com.drabenex.android.xmediator.device_properties.device.network.CarrierProvider
import com.drabenex.android.xmediator.device_properties.device.network.NetworkProvider
import com.drabenex.android.xmediator.device_properties.device.software.SoftwareProperties
import com.drabenex.android.xmediator.device_properties.device.software.WebViewProperties
import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertySource
import kotlin.reflect.KClass

/**
 * The registered property sources. DevicePropertiesInitializer attaches them to the application;
 * collect merges the maps of the requested sources, later sources winning on a key clash.
 */
object DevicePropertiesCollector {
    /**
     * A single shared instance, appended last to providers. When its type is requested, its values
     * override a default source's value for the same key.
     */
    val customProvider = CustomDeviceProperties()

    /**
     * Seven sources. This order is the merge order in collect, so on a key clash the later
     * source's value wins.
     */
    val defaultProviders: List<DevicePropertySource> = listOf(
        SoftwareProperties(),
        CarrierProvider(),
        HardwarePropertiesProvider(),
        NetworkProvider(),
        MemoryPropertiesProvider(),
        LifecyclePropertiesProvider(),
        WebViewProperties(),
    )

    /**
     * Volatile, so a list assigned on one thread is seen by collect and sources on other threads.
     */
    @Volatile
    var providers: List<DevicePropertySource> = defaultProviders + customProvider

    /**
     * Reads providers again at each access, so it follows any replacement of the list.
     */
    val sources: List<DevicePropertySource> get() = providers

    /**
     * Returns a copy of the custom map taken at the time of the read. Later set calls do not
     * change a map already returned.
     */
    val customProperties: Map<String, Any> get() = customProvider.collect(CollectionLevel.UNSET)

    @JvmStatic
    fun collect(
        types: List<KClass<*>>,
        level: CollectionLevel
    ): LinkedHashMap<String, Any> {
        // Insertion-ordered. Putting a key that is already present updates its value but keeps the
        // key's first position.
        val result = LinkedHashMap<String, Any>()
        // isInstance also matches subclasses. For example, [NetworkProvider::class] selects only
        // that source, while DevicePropertySource::class selects all of them. An empty types list
        // gives an empty map.
        providers.filter { source -> types.any { it.isInstance(source) } }
            .forEach { result.putAll(it.collect(level)) }
        // The caller gets a fresh mutable map on each call.
        return result
    }
}
