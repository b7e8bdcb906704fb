/*
 * Parses the per-load Ogury settings, the ad unit id and a test flag, into an Either that holds
 * either the params or an InvalidConfiguration error.
 */
package com.drabenex.xmediator.mediation.ogury

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

internal data class OguryLoadParams(
    val adunitId: String,
    val test: Boolean,
) {
    companion object {
        fun createFrom(
            params: Map<String, String>,
        ): Either<AdapterLoadError.InvalidConfiguration, OguryLoadParams> {
            val adunitId = params["adunit_id"]
            // Kotlin's toBoolean gives true only for "true" in any letter case, so values such as
            // "1" or "yes" and a missing key all mean false.
            val test = params["test"]?.toBoolean() ?: false
            // A missing, empty or blank ad unit id rejects the whole configuration, whatever the
            // test flag is.
            if (adunitId.isNullOrBlank()) {
                return AdapterLoadError.InvalidConfiguration.error()
            }
            return OguryLoadParams(
                adunitId = adunitId,
                test = test,
            ).success()
        }
    }
}
