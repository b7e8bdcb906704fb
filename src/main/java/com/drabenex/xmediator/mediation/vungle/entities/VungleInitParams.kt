/*
 * Builds VungleInitParams from the network's settings map, turning a missing, non-String or blank
 * app_id into an InvalidConfiguration error instead of a value.
 */
package com.drabenex.xmediator.mediation.vungle.entities

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/** What Vungle starts with: the app id of the network's settings. */
data class VungleInitParams(val appId: String) {
    companion object {
        fun createFrom(params: Map<String, Any>): Either<AdapterLoadError, VungleInitParams> {
            // A value of another type counts as missing, through the safe cast to null.
            val appId = params["app_id"] as? String
            // isNullOrBlank also lets appId be used as a non-null String below.
            if (appId.isNullOrBlank()) return AdapterLoadError.InvalidConfiguration.error()
            return VungleInitParams(appId).success()
        }
    }
}
