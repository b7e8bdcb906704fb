/*
 * A banner adapter that takes part in client-side bidding. getBids either reuses an AdView held in
 * the optional cache under the slot's bid ID, or builds a new AdView, resolves an AdRequest and
 * suspends until the ad listener reports success or failure. A loaded ad is priced by the ecpm
 * calculator. With a price, the view is cached and returned in a bid response that carries this
 * adapter itself; without one, the bid fails. After loading, the same listener forwards click,
 * show, dismiss and impression events through the notify helpers, and destroy releases the
 * listeners and the AdView.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.google_ads.AdRequestResolver
import com.drabenex.xmediator.mediation.google_ads.clientbidding.cache.GoogleAdsCache
import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleLoadParams
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.drabenex.xmediator.mediation.google_ads.utils.buildAdFailedToLoadMessage
import com.drabenex.xmediator.mediation.google_ads.utils.buildOnAdLoadedMessage
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnClickedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnDismissedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnNetworkImpressionOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnShowedOrLog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * When cache is null, every getBids call requests a new ad and nothing is saved. The main
 * dispatcher default is only handed to wrapCallback for the request path.
 */
internal class GoogleAdsBannerBiddableAd(
    private val context: Context,
    private val bidSlot: BidSlot,
    private val adRequestResolver: AdRequestResolver,
    private val bannerSize: BannerSize,
    private val loadParams: GoogleLoadParams,
    private val logger: GoogleLogger,
    private val ecpmCalculator: EcpmCalculator,
    private val mainCoroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val cache: GoogleAdsCache<AdView>?,
) : BannerAdapter, BidderAdapter {

    /**
     * Stays null until loadAd runs or a cached view is taken; the host reads it to display the
     * banner.
     */
    override var view: View? = null
    override var showListener: AdapterShowListener? = null
    override var loadListener: LoadableListener? = null
    override var networkImpressionAware: Boolean = true
    /**
     * Set only by requestNewAd, so on the cache path it stays null and destroy has no AdView to
     * destroy.
     */
    private var adView: AdView? = null

    /**
     * Does nothing beyond the warning; loading happens only through getBids.
     */
    override fun load() {
        logger.warning { "Adapter load() called. It should not be called, only load through getBids()" }
    }

    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> {
        // A null from loadFromCache (no cache or no entry) falls through to a network request. A
        // cached view whose ecpm can't be computed returns an error instead of requesting again.
        return loadFromCache() ?: requestNewAd()
    }

    override fun destroy() {
        this.view = null
        this.loadListener = null
        this.showListener = null
        this.adView?.destroy()
        this.adView = null
    }

    private suspend fun requestNewAd(): Either<AdapterLoadError, BidderAdapterResponse> {
        return wrapCallback(mainCoroutineDispatcher) { continuation ->
            logger.debug { "Adapter getBids() called" }

            // The ad unit ID is the slot's bid ID, and the size comes from bannerSize.
            this.adView = AdView(this.context).apply {
                adSize = buildAdSize()
                adUnitId = bidSlot.bidID
                if (loadParams.blockDescendantsFocusability) {
                    descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                }
            }
            // The listener is attached before loadAd, so that onAdLoaded or onAdFailedToLoad can
            // resume the waiting continuation.
            this.adView?.adListener = createAdListener(continuation)

            adRequestResolver.resolve { requestResolverResult ->
                when (requestResolverResult) {
                    is Either.Success -> {
                        loadAd(requestResolverResult.value)
                    }

                    is Either.Error -> {
                        // A resolver failure ends the suspension with that error, and no ad
                        // request is sent.
                        continuation.resume(requestResolverResult.error.error())
                    }
                }
            }
        }
    }

    /**
     * Cached views pass a null continuation, so their load callbacks are ignored while the display
     * events still fire.
     */
    private fun createAdListener(continuation: SafeContinuation<Either<AdapterLoadError, BidderAdapterResponse>>?): AdListener {
        return object: AdListener() {
            override fun onAdLoaded() {
                continuation?.resume(resolveBid(adView))
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                continuation?.let {
                    logger.info { buildAdFailedToLoadMessage(adError, loadParams) }
                    it.resume(
                        AdapterLoadError.RequestFailed(
                            adapterCode = adError.code,
                            reason = adError.message
                        ).error()
                    )
                }
            }

            /**
             * Opening the ad is reported as both a click and a show.
             */
            override fun onAdOpened() {
                logger.debug { "onAdOpened" }
                notifyOnClickedOrLog(logger)
                notifyOnShowedOrLog(logger)
            }

            override fun onAdClosed() {
                logger.debug { "onAdClosed" }
                notifyOnDismissedOrLog(logger)
            }

            override fun onAdImpression() {
                logger.debug { "onAdImpression" }
                notifyOnNetworkImpressionOrLog(logger)
            }
        }
    }

    private fun loadAd(request: AdRequest) {
        adView?.loadAd(request)
        // The view is published as soon as loading starts, before the load outcome is known.
        this@GoogleAdsBannerBiddableAd.view = adView
    }

    /**
     * For example, BannerSize.Tablet maps to LEADERBOARD. The exhaustive when means any new
     * BannerSize value needs a branch here.
     */
    private fun buildAdSize(): AdSize {
        return when (bannerSize) {
            BannerSize.Phone -> AdSize.BANNER
            BannerSize.Tablet -> AdSize.LEADERBOARD
            BannerSize.Mrec -> AdSize.MEDIUM_RECTANGLE
        }
    }

    /**
     * Only a priced ad is cached. A null ecpm yields RequestFailed with code 100_002 and leaves
     * the cache untouched.
     */
    private fun resolveBid(ad: AdView?): Either<AdapterLoadError, BidderAdapterResponse> {
        val ecpm = ecpmCalculator.calculateEcpmOf(ad)
        return if (ecpm != null) {
            saveToCache(ad)
            buildBidResponse(ecpm)
        } else {
            createEcpmError()
        }
    }

    private fun saveToCache(ad: AdView?) {
        ad?.let {
            cache?.save(bidSlot.bidID, it)
        }
    }

    private fun buildBidResponse(ecpm: Float): Either<AdapterLoadError, BidderAdapterResponse> {
        logger.info { buildOnAdLoadedMessage(adView?.responseInfo) }
        // The map exposes the placement ID and this adapter under "google-ad", so the winner of
        // the bid can be tied back to this instance.
        return BidderAdapterResponse(
            ecpm,
            mapOf(
                "google-placement-id" to bidSlot.bidID,
                "google-ad" to this
            ),
            type = bidSlot.bidType
        ).success()
    }

    private fun createEcpmError(): Either<AdapterLoadError, BidderAdapterResponse> =
        AdapterLoadError.RequestFailed(
            adapterCode = ERROR_CODE_COULD_NOT_ESTIMATE_ECPM,
            reason = "Could not estimate ecpm for ad."
        ).error()

    private fun loadFromCache(): Either<AdapterLoadError, BidderAdapterResponse>? {
        return cache?.get(bidSlot.bidID)?.let { cachedView ->
            this@GoogleAdsBannerBiddableAd.view = cachedView
            // Replaces any listener left from an earlier load, so later display events go to this
            // adapter.
            cachedView.adListener = createAdListener(null)
            resolveBid(cachedView)
        }
    }

    private companion object {
        private const val ERROR_CODE_COULD_NOT_ESTIMATE_ECPM = 100_002
    }
}
