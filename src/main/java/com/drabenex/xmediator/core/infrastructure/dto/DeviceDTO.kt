/*
 * Turns the domain Device into a Gson-serializable object, renaming each property to the JSON key
 * given by its SerializedName, such as deviceType to device_type and xifa to x_ifa. The companion
 * factory copies each field one-to-one with no conversion or defaults, so the JSON reflects the
 * Device at the moment of the call.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.tracking.Device
import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null, so each of the twenty keys gets a value in the serialized output.
 */
internal data class DeviceDTO(
    @SerializedName("country") val country: String,
    @SerializedName("ua") val ua: String,
    @SerializedName("device_type") val deviceType: String,
    @SerializedName("orientation") val orientation: String,
    @SerializedName("make") val make: String,
    @SerializedName("model") val model: String,
    @SerializedName("os") val os: String,
    @SerializedName("osv") val osv: String,
    @SerializedName("osvr") val osvr: String,
    @SerializedName("hwv") val hwv: String,
    @SerializedName("h") val h: Int,
    @SerializedName("w") val w: Int,
    @SerializedName("ppi") val ppi: Int,
    @SerializedName("ifa") val ifa: String,
    @SerializedName("x_ifa") val xifa: String,
    @SerializedName("connection_type") val connectionType: String,
    @SerializedName("memory_total") val memoryTotal: Int,
    @SerializedName("memory_free") val memoryFree: Int,
    @SerializedName("memory_threshold") val memoryThreshold: Int,
    @SerializedName("language") val language: String
) {
    companion object {
        /**
         * Copies each field by name, so a property later added to Device stays out of the JSON
         * until it is added both here and in the constructor.
         */
        fun from(device: Device) = DeviceDTO(
            country = device.country,
            ua = device.ua,
            deviceType = device.deviceType,
            orientation = device.orientation,
            make = device.make,
            model = device.model,
            os = device.os,
            osv = device.osv,
            osvr = device.osvr,
            hwv = device.hwv,
            h = device.h,
            w = device.w,
            ppi = device.ppi,
            ifa = device.ifa,
            xifa = device.xifa,
            connectionType = device.connectionType,
            memoryTotal = device.memoryTotal,
            memoryFree = device.memoryFree,
            memoryThreshold = device.memoryThreshold,
            language = device.language
        )
    }
}
