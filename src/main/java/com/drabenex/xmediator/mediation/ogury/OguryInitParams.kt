/*
 * Reads the Ogury asset key from the initialization parameters and returns either a valid params
 * object or an InvalidConfiguration error through Either.
 */
package com.drabenex.xmediator.mediation.ogury

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

internal data class OguryInitParams(
    val assetKey: String,
) {
    /**
     * An asset key "abc" prints as {assetKey: abc}.
     */
    override fun toString() = "{assetKey: $assetKey}"

    companion object {
        fun createFrom(
            params: Map<String, String>?,
        ): Either<AdapterLoadError.InvalidConfiguration, OguryInitParams> {
            val assetKey = params?.get("asset_key")
            // A null map, a missing key, or an empty or whitespace-only value all lead to the same
            // InvalidConfiguration error.
            if (assetKey.isNullOrBlank()) {
                return AdapterLoadError.InvalidConfiguration.error()
            }
            return OguryInitParams(
                assetKey = assetKey,
            ).success()
        }
    }
}
