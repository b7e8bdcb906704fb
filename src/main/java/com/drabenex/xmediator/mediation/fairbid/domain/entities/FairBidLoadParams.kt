/*
 * Parses per-load settings from a params map: placement id, verbose flag, consent and optional
 * auction, creative, sub-network and price floor values. Only the placement id is required, and it
 * is checked after everything is read, so consent and the shared vendor id are captured even on
 * failure. A blank id logs the params and returns AdapterLoadError.InvalidConfiguration; otherwise
 * the success carries all seven fields, which equals, hashCode and toString all use.
 */
package com.drabenex.xmediator.mediation.fairbid.domain.entities

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory

internal class FairBidLoadParams(
    val placementId: String,
    val verbose: Boolean,
    val consent: Consent,
    val auctionId: String?,
    val subNetworkName: String,
    val creativeId: String?,
    val priceFloor: String?,
) {

    companion object {
        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, FairBidLoadParams> {
            val placementId = params["placement_id"] as? String
            val verbose = params["verbose"].toString().toBoolean()
            val consent = Consent.createFrom(params)
            // auction_id and _pf accept any type through toString, so a numeric floor 0.5 is kept
            // as the text "0.5"; only a missing or null entry gives null.
            val auctionId = params["auction_id"]?.toString()
            val priceFloor = params["_pf"]?.toString()
            // A missing or non-String sub-network name falls back to "unknown", keeping the field
            // non-null, while creative_id stays null in the same cases.
            val subNetworkName = params["sub_network_name"] as? String ?: "unknown"
            val creativeId = params["creative_id"] as? String

            return if (placementId.isNullOrBlank()) {
                XMediatorLogger.error(Category.fairBidCategory) { "FairBidLoadParams: error on $params" }
                AdapterLoadError.InvalidConfiguration.error()
            } else {
                FairBidLoadParams(
                    placementId,
                    verbose,
                    consent,
                    auctionId,
                    subNetworkName,
                    creativeId,
                    priceFloor
                ).success()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FairBidLoadParams) return false
        if (placementId != other.placementId) return false
        if (verbose != other.verbose) return false
        if (consent != other.consent) return false
        if (auctionId != other.auctionId) return false
        if (subNetworkName != other.subNetworkName) return false
        if (creativeId != other.creativeId) return false
        if (priceFloor != other.priceFloor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = placementId.hashCode()
        result = 31 * result + verbose.hashCode()
        result = 31 * result + consent.hashCode()
        // The nullable fields hash to 0 when null, in line with equals treating two nulls as
        // equal.
        result = 31 * result + auctionId.hashCode()
        result = 31 * result + subNetworkName.hashCode()
        result = 31 * result + creativeId.hashCode()
        result = 31 * result + priceFloor.hashCode()
        return result
    }

    override fun toString(): String {
        return "FairBidLoadParams(" +
            "placementId=$placementId, " +
            "verbose=$verbose, " +
            "consent=$consent, " +
            "auctionId=$auctionId, " +
            "subNetworkName=$subNetworkName, " +
            "creativeId=$creativeId, " +
            "priceFloor=$priceFloor" +
            ")"
    }
}
