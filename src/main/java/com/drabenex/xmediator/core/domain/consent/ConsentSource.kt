package com.drabenex.xmediator.core.domain.consent

import com.drabenex.xmediator.core.domain.tracking.Device

/**
 * Applies the user's consent to the device details a request carries.
 */
internal interface ConsentSource {
    suspend fun filter(device: Device): Device
}
