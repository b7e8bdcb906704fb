/*
 * Builds the Device sent with requests. It gathers properties from seven collectors in one pass
 * and reads typed values with per-key defaults. It then derives phone or tablet from the screen
 * diagonal, adds the tracking ID, and returns whatever the consent source's filter makes of the
 * result. The class keeps no state of its own, so each call collects everything again.
 */
package com.drabenex.xmediator.core.infrastructure.providers

import com.drabenex.android.xmediator.device_properties.DevicePropertiesCollector
import com.drabenex.android.xmediator.device_properties.DevicePropertyAccessor
import com.drabenex.android.xmediator.device_properties.device.custom.CustomDeviceProperties
import com.drabenex.android.xmediator.device_properties.device.hardware.HardwarePropertiesProvider
import com.drabenex.android.xmediator.device_properties.device.memory.MemoryPropertiesProvider
import com.drabenex.android.xmediator.device_properties.device.network.CarrierProvider
import com.drabenex.android.xmediator.device_properties.device.network.NetworkProvider
import com.drabenex.android.xmediator.device_properties.device.software.SoftwareProperties
import com.drabenex.android.xmediator.device_properties.device.software.WebViewProperties
import com.drabenex.android.xmediator.device_properties.domain.CollectionLevel
import com.drabenex.android.xmediator.device_properties.domain.DevicePropertyKey
import com.drabenex.android.xmediator.device_properties.domain.IdentifierType
import com.drabenex.android.xmediator.device_properties.domain.PropertyKeys
import com.drabenex.xmediator.core.domain.consent.ConsentSource
import com.drabenex.xmediator.core.domain.tracking.Device
import com.drabenex.xmediator.core.domain.tracking.TrackingInfoSource
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import kotlin.math.pow
import kotlin.math.sqrt

@Suppress("UNCHECKED_CAST")
internal class TrackingRequestBuilder(
    private val trackingSource: TrackingInfoSource,
    private val consentSource: ConsentSource,
) : DeviceProvider {

    override suspend fun get(): Device {
        val customProperties = DevicePropertiesCollector.customProperties
        // A single collect call over these property groups at CollectionLevel.UNSET yields the one
        // map that every lookup below reads.
        val props = DevicePropertiesCollector.collect(
            listOf(
                SoftwareProperties::class,
                CarrierProvider::class,
                HardwarePropertiesProvider::class,
                NetworkProvider::class,
                MemoryPropertiesProvider::class,
                CustomDeviceProperties::class,
                WebViewProperties::class
            ), CollectionLevel.UNSET
        )

        // Each lookup passes a default for a missing key and force-casts the result; size and
        // density default to 0.
        val height = DevicePropertyAccessor.get(props, DevicePropertyKey.HARDWARE_PIXELS_HEIGHT, 0) as Int
        val width = DevicePropertyAccessor.get(props, DevicePropertyKey.HARDWARE_PIXELS_WIDTH, 0) as Int
        val density = DevicePropertyAccessor.get(props, DevicePropertyKey.HARDWARE_DENSITY_DPI, 0) as Int
        val countryCode = DevicePropertyAccessor.get(props, DevicePropertyKey.SOFTWARE_COUNTRY, "") as String
        val userAgent = DevicePropertyAccessor.get(props, DevicePropertyKey.SOFTWARE_USER_AGENT, "") as String

        // Pixels divided by dots per inch give each side in inches, and the diagonal follows from
        // Pythagoras. For example, 1080 x 1920 at 420 dpi gives 2.571 and 4.571 inches and a
        // diagonal of about 5.25 (phone). 1600 x 2560 at 320 dpi gives 5 and 8 inches and a
        // diagonal of about 9.43 (tablet).
        var inches = sqrt(
            (width.toDouble() / density).pow(2.0)
                    + (height.toDouble() / density).pow(2.0)
        )
        // With density 0 and a nonzero side, the quotient is infinite and the result is tablet.
        // When all three values are 0, the result is NaN, which fails the comparison and gives
        // phone.
        val deviceType = if (inches >= 7.0) "tablet" else "phone"
        val deviceOrientation = DevicePropertyAccessor.get(props, DevicePropertyKey.HARDWARE_ORIENTATION, "portrait") as String

        val deviceBrand = DevicePropertyAccessor.get(props, DevicePropertyKey.HARDWARE_BRAND, "") as String
        val deviceModel = DevicePropertyAccessor.get(props, DevicePropertyKey.HARDWARE_MODEL, "") as String
        // A missing OS version and release each default to the string "0" rather than an empty
        // string.
        val os = DevicePropertyAccessor.get(props, DevicePropertyKey.SOFTWARE_OS_VERSION, "0") as String
        val osVersion = DevicePropertyAccessor.get(props, DevicePropertyKey.SOFTWARE_OS_VERSION_RELEASE, "0") as String

        val hardwareId = DevicePropertyAccessor.get(props, DevicePropertyKey.HARDWARE_HWD, "") as String
        // The advertising ID is read straight from the map by identifier key name, not through
        // DevicePropertyAccessor; it becomes empty when absent.
        val advertisingId = if (props.containsKey(PropertyKeys.nameOf(IdentifierType.ADS_IFA)))
            props[PropertyKeys.nameOf(IdentifierType.ADS_IFA)] as String else ""
        // This call suspends on the tracking source; with IfaDataStoreProvider it may read storage
        // or create and persist an ID.
        val trackingId = trackingSource.loadIfa()

        val connectionType = DevicePropertyAccessor.get(props, DevicePropertyKey.CONNECTION_TYPE, "") as String

        // Memory figures default to -1, which keeps a missing reading apart from a real zero.
        val memoryTotal = DevicePropertyAccessor.get(props, DevicePropertyKey.MEMORY_TOTAL, -1) as Int
        val memoryFree = DevicePropertyAccessor.get(props, DevicePropertyKey.MEMORY_FREE, -1) as Int
        val memoryThreshold = DevicePropertyAccessor.get(props, DevicePropertyKey.MEMORY_THRESHOLD, -1) as Int

        val systemLanguage = DevicePropertyAccessor.get(props, DevicePropertyKey.SOFTWARE_LANGUAGE, "") as String
        val carrierName = DevicePropertyAccessor.get(props, DevicePropertyKey.CARRIER, "") as String

        val webViewAppPackageName = DevicePropertyAccessor.get(props, DevicePropertyKey.WEB_VIEW_PACKAGE_NAME, null) as String?
        val webViewAppPackageVersion = DevicePropertyAccessor.get(props, DevicePropertyKey.WEB_VIEW_PACKAGE_VERSION, null) as String?

        val device = Device(
            country = countryCode,
            ua = userAgent,
            deviceType = deviceType,
            orientation = deviceOrientation,
            make = deviceBrand,
            model = deviceModel,
            os = "android",
            osv = os,
            osvr = osVersion,
            hwv = hardwareId,
            h = height,
            w = width,
            ppi = density,
            ifa = advertisingId,
            xifa = trackingId,
            connectionType = connectionType,
            memoryTotal = memoryTotal,
            memoryFree = memoryFree,
            memoryThreshold = memoryThreshold,
            language = systemLanguage,
        )
        // The caller gets whatever consentSource.filter returns for this Device, not the Device as
        // built.
        return consentSource.filter(device)
    }
}
