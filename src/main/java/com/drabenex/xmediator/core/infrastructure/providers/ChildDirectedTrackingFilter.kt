/*
 * Consent filter that replaces the device's ifa with an empty string when the consent snapshot
 * flags the user as child-directed; a null or false flag returns the device unchanged.
 */
package com.drabenex.xmediator.core.infrastructure.providers

import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider
import com.drabenex.xmediator.core.domain.consent.ConsentSource
import com.drabenex.xmediator.core.domain.tracking.Device

internal class ChildDirectedTrackingFilter(
    private val consentRepository: ConsentSnapshotProvider
) : ConsentSource {

    override suspend fun filter(device: Device): Device {
        return if (consentRepository.loadSnapshot().consentInformation.isChildDirected == true) {
            // Child-directed users are tracked without a device id
            device.copy(ifa = "")
        } else {
            device
        }
    }
}
