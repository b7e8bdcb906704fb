package com.drabenex.android.xmediator.device_properties.domain

import java.util.Locale

/**
 * The keys of the properties the SDK itself sets (CustomDeviceProperties) and sends with its
 * stats: the started networks, the request round trip and the session.
 */
enum class CustomKey {
    NETWORK_READY,
    ROUND_TRIP_LATENCY,
    SESSION_ID,
}

/** The map key of a custom property: the lower-cased name, as PropertyKeys.keyOf gives it. */
fun key(customKey: CustomKey): String = customKey.name.lowercase(Locale.US)
