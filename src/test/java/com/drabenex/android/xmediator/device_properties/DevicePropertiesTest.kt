/*
 * Checks device property collection under Robolectric in two ways. The first test runs the
 * collector over all four sources after the initializer has run. The second calls single sources
 * at different collection levels. Values are read through DevicePropertyAccessor, whose third
 * argument is returned when a key has no value. One entry is read straight from the map, set by
 * the custom provider.
 */
package com.drabenex.android.xmediator.device_properties

import android.os.Build
import com.drabenex.android.xmediator.device_properties.device.custom.CustomDeviceProperties
import com.drabenex.android.xmediator.device_properties.device.hardware.HardwarePropertiesProvider
import com.drabenex.android.xmediator.device_properties.device.memory.MemoryPropertiesProvider
import com.drabenex.android.xmediator.device_properties.device.software.SoftwareProperties
import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertyKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DevicePropertiesTest {

    /**
     * The four property sources, passed as classes, that the collector reads from.
     */
    private val sources = listOf(
        SoftwareProperties::class, HardwarePropertiesProvider::class,
        MemoryPropertiesProvider::class, CustomDeviceProperties::class,
    )

    @Test
    fun collectsTheDeviceFromTheAndroidApisOnceAttached() {
        // Initialized with the Robolectric application before collecting; the custom pair set next
        // comes back under its own key.
        DevicePropertiesInitializer(RuntimeEnvironment.getApplication()).initialize()
        DevicePropertiesCollector.customProvider.set("ads_ifa" to "ifa-1")

        val props = DevicePropertiesCollector.collect(sources, CollectionLevel.UNSET)

        assertEquals(Build.MODEL, DevicePropertyAccessor.get(props, DevicePropertyKey.HARDWARE_MODEL, ""))
        assertEquals(Build.VERSION.RELEASE, DevicePropertyAccessor.get(props, DevicePropertyKey.SOFTWARE_OS_VERSION, "0"))
        val width = DevicePropertyAccessor.get(props, DevicePropertyKey.HARDWARE_PIXELS_WIDTH, 0) as Int
        assertTrue(width > 0)
        // Memory sizes are whole MiB as Int, the type their readers cast to.
        assertTrue(DevicePropertyAccessor.get(props, DevicePropertyKey.MEMORY_TOTAL, -1) is Int)
        assertEquals("ifa-1", props["ads_ifa"])
        // No carrier value is collected here, so the given fallback comes back.
        assertEquals("fallback", DevicePropertyAccessor.get(props, DevicePropertyKey.CARRIER, "fallback"))
    }

    @Test
    fun unsetLevelUsesEachSourceDefaultAndHigherLevelsAddDetail() {
        // Attached by hand here, without the initializer.
        val software = SoftwareProperties().apply { attach(RuntimeEnvironment.getApplication()) }
        val key = "software_os_version_security_patch"
        // Software defaults to LOW: the security patch comes only from MEDIUM up.
        assertFalse(software.collect(CollectionLevel.UNSET).containsKey(key))
        assertTrue(software.collect(CollectionLevel.MEDIUM).containsKey(key))
        // Hardware defaults to HIGH; LOW keeps only make and model.
        val hardware = HardwarePropertiesProvider()
        assertTrue(hardware.collect(CollectionLevel.UNSET).containsKey("hardware_hwd"))
        // Three entries at LOW, while the UNSET default still includes the hwd key.
        assertEquals(3, hardware.collect(CollectionLevel.LOW).size)
        // Before attach, screen values fall back to portrait.
        assertEquals("portrait", hardware.collect(CollectionLevel.HIGH)["hardware_orientation"])
    }
}
