/*
 * Builds MolocoInitParams from the network's settings map, turning a missing, non-String or blank
 * app_key into an InvalidConfiguration error instead of a value.
 */
package com.drabenex.xmediator.mediation.moloco.entities

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/** What Moloco starts with: the app key of the network's settings. */
data class MolocoInitParams(val appKey: String) {
    companion object {
        fun createFrom(params: Map<String, Any>): Either<AdapterLoadError, MolocoInitParams> {
            // A value of another type counts as missing, through the safe cast to null.
            val appKey = params["app_key"] as? String
            // isNullOrBlank also lets appKey be used as a non-null String below.
            if (appKey.isNullOrBlank()) return AdapterLoadError.InvalidConfiguration.error()
            return MolocoInitParams(appKey).success()
        }
    }
}
