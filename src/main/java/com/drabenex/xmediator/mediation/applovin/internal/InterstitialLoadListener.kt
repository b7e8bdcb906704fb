/*
 * Bridges one interstitial load back to the suspended awaitAd: onLoaded converts the MaxAd into a
 * bid result, onFailedToLoad forwards the request failure, and each resumes the continuation.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import com.applovin.mediation.MaxAd
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.SafeContinuation

internal class InterstitialLoadListener(
    val loader: InterstitialAdSource,
    val continuation: SafeContinuation<Either<AdapterLoadError, BidInfo>>
) : MaxInterstitialWrapper.LoadCallback {
    override fun onLoaded(ad: MaxAd) {
        val result = ad.toAdapterLoadResult
        when (result) {
            is Either.Error -> result.error.error()
            is Either.Success -> {
                // Saved on the source before resuming, so the bid is in place when awaitAd
                // returns.
                loader.ad = result.value
                Unit.success()
            }
        }
        continuation.resume(result)
    }

    override fun onFailedToLoad(failed: AdapterLoadError.RequestFailed) {
        // The failure is wrapped as the error side of the Either.
        continuation.resume(failed.error())
    }
}
