package com.drabenex.xmediator.core.domain.waterfall.entities.request

import com.drabenex.xmediator.core.domain.tracking.Device

/**
 * Gives the device's current description, read afresh for each request.
 */
internal fun interface DeviceProvider {
    suspend fun get(): Device
}
