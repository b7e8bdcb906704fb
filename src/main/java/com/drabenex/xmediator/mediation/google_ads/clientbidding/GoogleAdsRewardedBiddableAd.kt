/*
 * Produces a client-bidding bid for a Google rewarded ad slot. getBids first looks for an ad
 * cached under the slot's bid ID. If none is found, it resolves an ad request and loads a fresh
 * RewardedAd on the main dispatcher. Either way, the loaded ad goes through handleLoadedAd, which
 * stores it, estimates its eCPM, saves it to the cache and builds the bid response. Every failure
 * comes back as an AdapterLoadError inside Either rather than as a thrown exception.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.google_ads.AdRequestResolver
import com.drabenex.xmediator.mediation.google_ads.clientbidding.cache.GoogleAdsCache
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.drabenex.xmediator.mediation.google_ads.utils.toSingleLineString
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class GoogleAdsRewardedBiddableAd(
    private val context: Context,
    private val bidSlot: BidSlot,
    private val adRequestResolver: AdRequestResolver,
    val logger: GoogleLogger,
    private val ecpmCalculator: EcpmCalculator,
    private val mainCoroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val cache: GoogleAdsCache<RewardedAd>?
) : BidderAdapter {

    /**
     * Holds the most recently handled ad, and is assigned even when eCPM estimation then fails.
     */
    var rewardedAd: RewardedAd? = null

    /**
     * Recomputed on every read; it is null when there is no cache or no entry for the bid ID,
     * which makes getBids fall through to a network load.
     */
    private val cachedResponse: Either<AdapterLoadError, BidderAdapterResponse>?
        get() = cache?.get(bidSlot.bidID)?.let { handleLoadedAd(it) }

    private fun handleLoadedAd(rewardedAd: RewardedAd): Either<AdapterLoadError, BidderAdapterResponse> {
        this.rewardedAd = rewardedAd

        // When the calculator yields null, the ad is neither cached nor bid, and the result is
        // error code 100002.
        val responseEcpm = ecpmCalculator.calculateEcpmOf(rewardedAd)
            ?: return ecpmEstimationError()

        // On a cache hit, this saves the same ad again under the same bid ID.
        cacheAd(rewardedAd)

        return buildSuccessResponse(responseEcpm)
    }

    private fun cacheAd(rewardedAd: RewardedAd) {
        cache?.save(bidSlot.bidID, rewardedAd)
    }

    /**
     * The extras map carries the placement ID and this adapter, so a holder of the response can
     * reach rewardedAd.
     */
    private fun buildSuccessResponse(responseEcpm: Float): Either.Success<BidderAdapterResponse> =
        success(
            BidderAdapterResponse(
                responseEcpm,
                mapOf(
                    "google-placement-id" to bidSlot.bidID,
                    "google-ad" to this
                ),
                type = bidSlot.bidType
            )
        )

    /**
     * Each branch below resumes safeCont once: a resolve error, a load failure, or a loaded ad.
     */
    private suspend fun requestNewAd(): Either<AdapterLoadError, BidderAdapterResponse> =
        wrapCallback(mainCoroutineDispatcher) { safeCont ->
            adRequestResolver.resolve { resolveResult ->
                when (resolveResult) {
                    is Either.Success -> {
                        val request = resolveResult.value
                        // The load is asynchronous, and its outcome arrives through one of the two
                        // callbacks.
                        RewardedAd.load(context, bidSlot.bidID, request, object : RewardedAdLoadCallback() {
                            override fun onAdFailedToLoad(loadError: LoadAdError) {
                                logger.info { "#onAdFailedToLoad. Error: ${loadError.message}" }
                                safeCont.resume(error(loadError.toLoadFailure()))
                            }

                            override fun onAdLoaded(loadedAd: RewardedAd) {
                                logger.info {
                                    "#onAdLoaded ${loadedAd.responseInfo.toSingleLineString()}"
                                }

                                safeCont.resume(handleLoadedAd(loadedAd))
                            }
                        })
                    }
                    is Either.Error -> {
                        logger.error { "Failed to resolve ad request: ${resolveResult.error.message}" }
                        safeCont.resume(error(resolveResult.error))
                    }
                }
            }
        }

    private fun ecpmEstimationError(): Either.Error<AdapterLoadError> = error(
        AdapterLoadError.RequestFailed(
            100002,
            reason = "Could not estimate ecpm for ad."
        )
    )

    /**
     * Keeps Google's numeric error code and message unchanged in the adapter error.
     */
    private fun LoadAdError.toLoadFailure(): AdapterLoadError = AdapterLoadError.RequestFailed(
        code,
        reason = message
    )

    /**
     * A cached ad always wins over a new request, so no network load happens while the cache holds
     * an entry.
     */
    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> =
        cachedResponse ?: requestNewAd()
}
