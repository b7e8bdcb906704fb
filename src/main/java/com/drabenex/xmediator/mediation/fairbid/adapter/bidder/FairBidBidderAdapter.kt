/*
 * Provides the shared bidding flow for full-screen FairBid formats. Subclasses supply the SDK
 * calls for requesting and reading impression data, plus the ad manager that dispatches callbacks.
 * getBids registers a BidderLoadListener under the slot's bid id as a secondary listener on that
 * manager, requests the ad, and suspends until handleResult resumes the continuation. handleResult
 * turns a success into a BidderAdapterResponse or an error into RequestFailed. In both cases it
 * then unregisters the secondary listener for that placement, so the listener is removed once a
 * result is handled.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter.bidder

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.adapter.AdManager
import com.drabenex.xmediator.mediation.fairbid.domain.contract.AdManagerContract
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidResult
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory
import com.drabenex.xmediator.mediation.fairbid.utils.findPartnerName
import com.fyber.fairbid.ads.ImpressionData
import kotlin.coroutines.coroutineContext

internal abstract class FairBidBidderAdapter(bidderConfiguration: BidderConfiguration) : BidderAdapter {
    internal val bidSlot = bidderConfiguration.bidSlot

    @Suppress("TooGenericExceptionCaught")
    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> {
        return wrapCallback(coroutineContext) { safeContinuation ->
            XMediatorLogger.info(Category.fairBidCategory) { "${getBidderName()} Request. id: ${bidSlot.bidID}" }

            // The bid id is both the key of the secondary listener and the placement that is
            // requested. getAdManager must return an AdManager, since registration goes through
            // that concrete type.
            val id = bidSlot.bidID
            val bidderFairBidListener = BidderLoadListener(
                this,
                safeContinuation
            )

            (getAdManager() as AdManager).registerSecondaryListener(id, bidderFairBidListener)

            // The request is made only after registration, so a callback for this placement
            // already finds the listener.
            requestAd(id)
        }
    }

    abstract fun requestAd(placementId: String)

    abstract fun getBidderName(): String

    abstract fun getAdManager(): AdManagerContract

    abstract fun getImpressionData(placementId: String): ImpressionData

    abstract fun isAvailable(placementId: String): Boolean

    /**
     * Open so that subclasses may change how results resolve. BidderLoadListener calls it with the
     * continuation from getBids.
     */
    internal open fun handleResult(
        bidResult: FairBidResult,
        safeContinuation: SafeContinuation<Either<AdapterLoadError, BidderAdapterResponse>>
    ) {
        when (bidResult) {
            is FairBidResult.Error -> {
                // The continuation is resumed before the listener is unregistered. The error name
                // is the lowercased Reason, so Reason.OTHER becomes "other".
                with(bidResult) {
                    safeContinuation.resume(
                        AdapterLoadError.RequestFailed(
                            errorName = this.reason.name.lowercase()
                        ).error()
                    )

                    (getAdManager() as AdManager).unregisterSecondaryListener(this.placementId)
                }
            }
            is FairBidResult.Success -> {
                with(bidResult) {
                    // The result's ecpm is converted to Float, the type BidderAdapterResponse
                    // takes for its price.
                    val ecpm = this.ecpm.toFloat()

                    // sub_network_name and winner_partner_id both carry winningPartnerId.
                    // creative_id is added only when the impression data has a non-null creative
                    // id.
                    val metadata = mutableMapOf<String, Any>(
                        "placement_id" to this.placementId,
                        "sub_network_name" to this.winningPartnerId
                    )

                    this.impressionData.creativeId?.let {
                        metadata["creative_id"] = it
                    }
                    val headerBiddingData = mapOf<String, Any>(
                        "winner_partner_id" to this.winningPartnerId,
                        "auction_id" to this.requestId
                    )

                    // The partner name is resolved from winningPartnerId together with the slot,
                    // whose bid type is also passed through.
                    val bidderAdapterResponse = BidderAdapterResponse(
                        ecpm,
                        metadata, headerBiddingData,
                        bidSlot.bidType,
                        findPartnerName(this.winningPartnerId, bidSlot)
                    )

                    safeContinuation.resume(
                        bidderAdapterResponse.success()
                    )

                    (getAdManager() as AdManager).unregisterSecondaryListener(this.placementId)
                }
            }
        }
    }
}
