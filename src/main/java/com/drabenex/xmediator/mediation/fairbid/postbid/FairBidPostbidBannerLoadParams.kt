/*
 * Converts the raw adapter parameter map into typed banner load params. Only placement_id is
 * required: if it is missing or not a String, the result is InvalidConfiguration.
 */
package com.drabenex.xmediator.mediation.fairbid.postbid

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.mediation.fairbid.domain.entities.Consent

internal data class FairBidPostbidBannerLoadParams(
    val placementId: String,
    val verbose: Boolean,
    val consent: Consent,
    val priceFloor: String?,
    val enableAutorefresh: Boolean
) {
    companion object {
        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, FairBidPostbidBannerLoadParams> {
            val placementId = params["placement_id"] as? String
                ?: return error(AdapterLoadError.InvalidConfiguration)
            // A missing value becomes the string "null", which parses as false. Only "true" in any
            // letter case, or Boolean true, gives true.
            val verbose = params["verbose"].toString().toBoolean()
            // Kept as text whatever its type, so a number 0.5 becomes "0.5".
            val priceFloor = params["_pf"]?.toString()
            // A missing key means autorefresh is off.
            val enableAutorefresh = params["enable_autorefresh"]?.toString()?.toBoolean() ?: false
            val consent = Consent.createFrom(params)

            return success(FairBidPostbidBannerLoadParams(placementId, verbose, consent, priceFloor, enableAutorefresh))
        }
    }
}
