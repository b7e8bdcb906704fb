/*
 * Fetches a Yandex bidder token and hands it to server-side bidding as request parameters.
 * getServerParams suspends through wrapCallback and starts the SDK token load with a listener that
 * holds the SafeContinuation. That listener resumes the continuation with either a success
 * response or a load error.
 */
package com.drabenex.xmediator.mediation.yandex

import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidderAdapterResponse
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.wrapCallback
import com.yandex.mobile.ads.common.BidderTokenLoadListener
import com.yandex.mobile.ads.common.BidderTokenLoader
import com.yandex.mobile.ads.common.BidderTokenRequestConfiguration
import kotlin.coroutines.coroutineContext

class YandexServerBidderAdapter(
    private val context: Context,
    private val request: BidderTokenRequestConfiguration
) : ServerBidderAdapter {

    /**
     * Suspends until a listener callback resumes the continuation, with errors on the left of the
     * Either and the response on the right.
     */
    override suspend fun getServerParams(): Either<AdapterLoadError, ServerBidderAdapterResponse> =
        wrapCallback(coroutineContext) {
            val listener = WrappedBidderTokenLoadListener(it)
            BidderTokenLoader.loadBidderToken(this@YandexServerBidderAdapter.context, request, listener)
        }

    inner class WrappedBidderTokenLoadListener(
        private val safeContinuation: SafeContinuation<Either<AdapterLoadError, ServerBidderAdapterResponse>>
    ) : BidderTokenLoadListener {
        /**
         * The token becomes the only server parameter, under key "buyer_uid"; for example, token
         * "abc" gives {"buyer_uid": "abc"}.
         */
        override fun onBidderTokenLoaded(bidderToken: String) {
            safeContinuation.resume(
                ServerBidderAdapterResponse(
                    serverParams = mapOf("buyer_uid" to bidderToken)
                ).success()
            )
        }

        /**
         * The failure text becomes the reason, and no error code is supplied.
         */
        override fun onBidderTokenFailedToLoad(failureReason: String) {
            safeContinuation.resume(
                AdapterLoadError.RequestFailed(
                    reason = failureReason
                ).error()
            )
        }
    }
}
