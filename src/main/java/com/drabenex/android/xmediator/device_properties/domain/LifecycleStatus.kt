/*
 * Lifecycle states a device property can report, plus an UNKNOWN value.
 */
package com.drabenex.android.xmediator.device_properties.domain

enum class LifecycleStatus {
    CREATED,
    RESUMED,
    PAUSED,
    UNKNOWN,
}
