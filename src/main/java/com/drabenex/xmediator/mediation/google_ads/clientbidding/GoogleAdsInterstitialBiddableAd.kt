/*
 * Wraps a Google Mobile Ads interstitial so it can act as both a bidder and an interstitial
 * adapter for the mediation layer. getBids first looks in the optional cache under the bid slot's
 * ID; if nothing is found there, it loads a fresh ad and suspends until the SDK callback resumes
 * it. Either way, the ad is stored in interstitialAd and priced through the eCPM calculator. It is
 * cached only when a price is found, and the bid response carries this instance in its local
 * params. Showing attaches a full-screen callback that forwards dismiss, show, click, failure and
 * impression events through the notify helpers, and onDestroy detaches that callback and drops the
 * ad.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.google_ads.AdRequestResolver
import com.drabenex.xmediator.mediation.google_ads.clientbidding.cache.GoogleAdsCache
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.drabenex.xmediator.mediation.google_ads.utils.buildOnAdFailedToShowFullScreenContentMessage
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnClickedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnDismissedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnFailedToShowOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnNetworkImpressionOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnShowedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.toSingleLineString
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class GoogleAdsInterstitialBiddableAd(
    private val context: Context,
    private val bidSlot: BidSlot,
    private val adRequestResolver: AdRequestResolver,
    private val logger: GoogleLogger,
    private val ecpmCalculator: EcpmCalculator,
    private val mainCoroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val cache: GoogleAdsCache<InterstitialAd>?
) : InterstitialAdapter(), BidderAdapter {

    /**
     * Assigned in processLoadedAd before the eCPM check and cleared only in onDestroy. isReady
     * reports whether it is present.
     */
    private var interstitialAd: InterstitialAd? = null

    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> {
        // A cache hit returns without any network request, even when pricing it yields an error.
        // Only a null from resolveFromCache, meaning there is no cache or no ad under
        // bidSlot.bidID, leads to a new load.
        return resolveFromCache()
            ?: requestNewAd()
    }

    private fun resolveFromCache(): Either<AdapterLoadError, BidderAdapterResponse>? {
        // Uses the same key, bidSlot.bidID, that cacheAd saves under.
        val adFromCache = cache?.get(bidSlot.bidID)
        return adFromCache?.let { interstitial -> processLoadedAd(interstitial) }
    }

    private suspend fun requestNewAd(): Either<AdapterLoadError, BidderAdapterResponse> {
        // The block runs under wrapCallback with the injected dispatcher, and each of the three
        // outcomes below resumes the continuation once, with either a success or an error.
        return wrapCallback(mainCoroutineDispatcher) { coroutineContinuation ->
            adRequestResolver.resolve { adRequest ->
                when (adRequest) {
                    is Either.Success -> {
                        // The slot's bidID serves as the ad unit ID for the load.
                        InterstitialAd.load(
                            context,
                            bidSlot.bidID,
                            adRequest.value,
                            object : InterstitialAdLoadCallback() {

                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    logger.info { "#onAdLoaded ${interstitialAd.responseInfo.toSingleLineString()}" }
                                    // Follows the same path as a cache hit, so a freshly loaded ad
                                    // is also stored, priced and cached.
                                    val result = processLoadedAd(interstitialAd)
                                    coroutineContinuation.resume(result)
                                }

                                override fun onAdFailedToLoad(loadError: LoadAdError) {
                                    logger.info { "#onAdFailedToLoad. Error: ${loadError.message}" }
                                    // The SDK's code and message are carried into RequestFailed
                                    // through mapLoadError.
                                    coroutineContinuation.resume(error(mapLoadError(loadError)))
                                }
                            })
                    }

                    is Either.Error -> {
                        logger.error { "Failed to resolve ad request: ${adRequest.error.message}" }
                        // A failure to build the request is passed on unchanged, and no load is
                        // attempted.
                        coroutineContinuation.resume(error(adRequest.error))
                    }
                }
            }
        }
    }

    /**
     * The ad is stored before pricing, so it stays held even when no eCPM is found. For example,
     * if calculateEcpmOf returns 1.5f, the ad is cached and the response carries ecpm 1.5. If it
     * returns null, the result is the error with adapterCode 100002 and nothing is cached.
     */
    private fun processLoadedAd(interstitial: InterstitialAd): Either<AdapterLoadError, BidderAdapterResponse> {
        interstitialAd = interstitial
        val ecpm = ecpmCalculator.calculateEcpmOf(interstitial)
        return if (ecpm != null) {
            cacheAd(interstitial)
            buildResponse(ecpm)
        } else {
            buildEcpmError()
        }
    }

    /**
     * Reached only when the calculator returns null.
     */
    private fun buildEcpmError() = AdapterLoadError.RequestFailed(
        adapterCode = 100002,
        reason = "Could not estimate ecpm for ad."
    ).let { error(it) }

    private fun cacheAd(interstitial: InterstitialAd) {
        cache?.save(bidSlot.bidID, interstitial)
    }

    /**
     * The bid type comes from the slot. localParams hold the placement ID and this adapter
     * instance itself under "google-ad".
     */
    private fun buildResponse(ecpm: Float): Either<AdapterLoadError, BidderAdapterResponse> =
        success(
            BidderAdapterResponse(
                ecpm = ecpm,
                localParams = mapOf(
                    "google-placement-id" to bidSlot.bidID,
                    "google-ad" to this
                ),
                type = bidSlot.bidType,
            )
        )

    private fun mapLoadError(loadError: LoadAdError) = AdapterLoadError.RequestFailed(
        adapterCode = loadError.code,
        reason = loadError.message
    )

    override fun isReady(): Boolean {
        return interstitialAd != null
    }

    override fun onDestroy() {
        // The callback is cleared before the reference is dropped, so events from the ad no longer
        // reach this adapter after destroy.
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
    }

    override fun onLoad() {
        // No request happens here. The ad is obtained during getBids, so this only notifies the
        // load listener, if one is set.
        loadListener?.onLoaded()
    }

    override fun onShowed(activity: Activity) {
        // The callback is attached before show so that the showed and impression events are
        // caught. If interstitialAd is null, both calls are skipped without any notification.
        interstitialAd?.fullScreenContentCallback = createFullScreenCallback()
        interstitialAd?.show(activity)
    }

    private fun createFullScreenCallback(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                logger.debug { "onAdDismissedFullScreenContent" }
                notifyOnDismissedOrLog(logger)
            }

            override fun onAdShowedFullScreenContent() {
                logger.debug { "onAdShowedFullScreenContent" }
                notifyOnShowedOrLog(logger)
            }

            override fun onAdClicked() {
                logger.debug { "onAdClicked" }
                notifyOnClickedOrLog(logger)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                logger.error { buildOnAdFailedToShowFullScreenContentMessage(adError = error) }
                // ShowFailed carries only the SDK error code, while the full message is only
                // logged.
                notifyOnFailedToShowOrLog(
                    error = AdapterShowError.ShowFailed(error.code),
                    logger = logger
                )
            }

            override fun onAdImpression() {
                logger.debug { "onAdImpression" }
                // The impression is forwarded separately from the showed event.
                notifyOnNetworkImpressionOrLog(logger)
            }
        }
    }
}
