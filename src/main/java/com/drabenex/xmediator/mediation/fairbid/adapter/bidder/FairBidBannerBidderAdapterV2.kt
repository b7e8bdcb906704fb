/*
 * Bids for a FairBid banner slot by taking one banner view already available for the slot's bid id
 * and loading it on the UI thread. getBids suspends inside wrapCallback while a BannerLoadListener
 * attached to that view turns the load outcome into a bid or a RequestFailed error. The listener
 * reads this adapter's bidSlot and bidderName to build the response. The configured banner size is
 * used here only in the request log.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter.bidder

import android.app.Activity
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerPosition
import kotlin.coroutines.coroutineContext

class FairBidBannerBidderAdapterV2(
    bidderConfiguration: BannerBidderConfiguration,
    private val activity: Activity,
) : BidderAdapter {

    private val bidId = bidderConfiguration.bidSlot.bidID
    /**
     * Internal so that BannerLoadListener can read the bid type and pass the slot to
     * findPartnerName.
     */
    internal val bidSlot = bidderConfiguration.bidSlot
    private val bannerSize: BannerSize = bidderConfiguration.bannerSize
    /**
     * Prefixes log lines here and in BannerLoadListener.
     */
    internal val bidderName = "BannerBiddingV2"

    /**
     * The lookup and the load are posted to the activity's main thread with runOnUiThread, so the
     * suspended caller only waits on the continuation. The continuation is resumed either by that
     * block or by the listener.
     */
    @Suppress("TooGenericExceptionCaught")
    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> {
        XMediatorLogger.info(Category.fairBidCategory) { "$bidderName request. ads size: $bannerSize" }
        // Suspends until BannerLoadListener resumes safeContinuation with either a bid or a
        // RequestFailed error, or until the bid fails at once for want of a banner.
        return wrapCallback(coroutineContext) { safeContinuation ->
            activity.runOnUiThread {
                // With no banner available for bidId the bid fails instead of throwing.
                val bannerView = Banner.getAvailableBanners(bidId).removeFirstOrNull()
                    ?: return@runOnUiThread safeContinuation.resume(
                        AdapterLoadError.RequestFailed(reason = "No banner available").error()
                    )
                val bannerOptions = BannerOptions().placeAt(BannerPosition.CUSTOM).hideOnShow()
                // The listener is attached before load so that the load's onLoad or onError
                // reaches it. It shares this call's continuation.
                bannerView.addListener(BannerLoadListener(bannerView, safeContinuation, this))
                bannerView.load(bannerOptions)
            }
        }
    }
}
