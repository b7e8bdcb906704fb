/*
 * Turns the callback-based banner load of MaxBannerAdapter2 into a suspending call, with a
 * BannerLoadListener carrying the continuation back to this source.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.wrapCallback
import kotlin.coroutines.coroutineContext

internal class BannerAdSource(val adLoader: MaxBannerAdapter2) : AdSource {
    /**
     * Filled by BannerLoadListener only when a load succeeds, so it stays null before then and
     * after a failed load.
     */
    var ad: BidInfo? = null

    override suspend fun awaitAd(): Either<AdapterLoadError, BidInfo> =
        wrapCallback(coroutineContext) { requestAd(it) }

    private fun requestAd(continuation: SafeContinuation<Either<AdapterLoadError, BidInfo>>) {
        adLoader.initialize(BannerLoadListener(this, continuation))
    }
}
