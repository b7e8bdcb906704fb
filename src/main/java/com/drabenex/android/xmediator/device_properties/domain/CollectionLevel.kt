package com.drabenex.android.xmediator.device_properties.domain

/**
 * How much a source reports. Sources compare ordinals: MEDIUM (2) and up adds detail, HIGH (3)
 * adds everything. UNSET lets each source use its own default level.
 */
enum class CollectionLevel {
    UNSET,
    LOW,
    MEDIUM,
    HIGH,
}
