/*
 * Reads the LevelPlay app key from the network params, giving either LevelPlayInitParams or
 * InvalidConfiguration.
 */
package com.drabenex.xmediator.mediation.levelplay

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/** What LevelPlay starts with: the app key of the network's settings. */
data class LevelPlayInitParams(val appKey: String) {
    companion object {
        fun createFrom(params: Map<String, Any>): Either<AdapterLoadError, LevelPlayInitParams> {
            val appKey = params["app_key"] as? String
            // A missing key, a non-String value, an empty string and a whitespace-only string all
            // give InvalidConfiguration.
            if (appKey.isNullOrBlank()) return AdapterLoadError.InvalidConfiguration.error()
            return LevelPlayInitParams(appKey).success()
        }
    }
}
