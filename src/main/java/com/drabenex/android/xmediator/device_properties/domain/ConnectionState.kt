package com.drabenex.android.xmediator.device_properties.domain

/**
 * Connection kind reported under the connection type key, lower-cased.
 */
enum class ConnectionState {
    UNAVAILABLE,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    MOBILE_5G,
    MOBILE_UNKNOWN,
}
