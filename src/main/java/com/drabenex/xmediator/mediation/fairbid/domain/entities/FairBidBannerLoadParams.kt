/*
 * Validates and bundles what a banner load needs from a params map: placement id, host ViewGroup,
 * verbose flag and consent. createFrom returns an Either holding either
 * AdapterLoadError.InvalidConfiguration or the built instance, and equals, hashCode and toString
 * use all four fields.
 */
package com.drabenex.xmediator.mediation.fairbid.domain.entities

import android.view.ViewGroup

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

internal class FairBidBannerLoadParams(
    val placementId: String,
    val verbose: Boolean,
    val consent: Consent,
    val viewGroup: ViewGroup,
) {
    companion object {
        /**
         * Placement id is checked before the view group, and both failures return the same error;
         * consent, and with it the shared vendor id, is read only after both checks pass.
         */
        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, FairBidBannerLoadParams> {
            val placementId = params["placement_id"] as? String
                ?: return AdapterLoadError.InvalidConfiguration.error()
            val viewGroup = params["view_group"] as? ViewGroup
                ?: return AdapterLoadError.InvalidConfiguration.error()
            // The value is stringified before parsing, so true or "TRUE" gives true, while a
            // missing entry becomes "null" and gives false.
            val verbose = params["verbose"].toString().toBoolean()
            val consent = Consent.createFrom(params)
            return FairBidBannerLoadParams(
                placementId,
                verbose,
                consent,
                viewGroup,
            ).success()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FairBidBannerLoadParams) return false
        if (placementId != other.placementId) return false
        if (verbose != other.verbose) return false
        if (consent != other.consent) return false
        if (viewGroup != other.viewGroup) return false
        return true
    }

    override fun hashCode(): Int {
        var result = placementId.hashCode()
        result = 31 * result + verbose.hashCode()
        result = 31 * result + consent.hashCode()
        result = 31 * result + viewGroup.hashCode()
        return result
    }

    override fun toString(): String {
        return "FairBidBannerLoadParams(" +
                "placementId=$placementId, " +
                "verbose=$verbose, " +
                "consent=$consent, " +
                "viewGroup=$viewGroup" +
                ")"
    }
}
