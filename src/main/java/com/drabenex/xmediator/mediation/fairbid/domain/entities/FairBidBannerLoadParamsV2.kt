/*
 * Same role as the ViewGroup-based banner params, but the caller supplies a ready FairBid
 * BannerView under banner_view. createFrom yields AdapterLoadError.InvalidConfiguration when
 * placement_id is not a String or banner_view is not a BannerView; otherwise it returns a success
 * holding the placement id, verbose flag, consent and view.
 */
package com.drabenex.xmediator.mediation.fairbid.domain.entities

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.fyber.fairbid.ads.banner.BannerView

internal class FairBidBannerLoadParamsV2(
    val placementId: String,
    val verbose: Boolean,
    val consent: Consent,
    val bannerView: BannerView,
) {
    companion object {
        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, FairBidBannerLoadParamsV2> {
            val placementId = params["placement_id"] as? String
                ?: return AdapterLoadError.InvalidConfiguration.error()
            // A null or wrongly typed view returns before consent is read, so a failed call leaves
            // the shared vendor id untouched.
            val bannerView = params["banner_view"] as? BannerView
                ?: return AdapterLoadError.InvalidConfiguration.error()
            // Parsed case-insensitively from the stringified value; anything other than "true",
            // including a missing entry, gives false.
            val verbose = params["verbose"].toString().toBoolean()
            val consent = Consent.createFrom(params)
            return FairBidBannerLoadParamsV2(
                placementId,
                verbose,
                consent,
                bannerView,
            ).success()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FairBidBannerLoadParamsV2) return false
        if (placementId != other.placementId) return false
        if (verbose != other.verbose) return false
        if (consent != other.consent) return false
        // Because the view joins equality and hashing, params with the same ids and consent still
        // differ when their views compare unequal.
        if (bannerView != other.bannerView) return false
        return true
    }

    override fun hashCode(): Int {
        var result = placementId.hashCode()
        result = 31 * result + verbose.hashCode()
        result = 31 * result + consent.hashCode()
        result = 31 * result + bannerView.hashCode()
        return result
    }

    override fun toString(): String {
        return "FairBidBannerLoadParamsV2(" +
                "placementId=$placementId, " +
                "verbose=$verbose, " +
                "consent=$consent, " +
                "bannerView=$bannerView" +
                ")"
    }
}
