/*
 * Builds load params from the config map, failing with InvalidConfiguration when placement_id is
 * absent, is not a String or is blank. Consent is read from the same map.
 */
package com.drabenex.xmediator.mediation.draratix

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

internal data class DraraTixLoadParams(
    val placementId: String,
    val consent: Consent,
) {
    companion object {
        fun createFrom(params: Map<String, Any>): Either<AdapterLoadError, DraraTixLoadParams> {
            val placementId = params["placement_id"] as? String?
            val consent = Consent.createFrom(params)

            // The safe cast turns a non-String value, such as a number, into null, so it fails
            // here.
            return when (placementId.isNullOrBlank()) {
                true -> AdapterLoadError.InvalidConfiguration.error()
                else -> DraraTixLoadParams(placementId, consent).success()
            }
        }
    }
}
