/*
 * Requests a rewarded bid from the BidMachine SDK for one bid slot, using the same
 * suspend-until-callback flow as the interstitial adapter. getBids updates Stack consent and
 * builds a RewardedRequest that uses the slot's bid ID as its placement id. It then suspends
 * through wrapCallback while loadAd registers a listener and sends the request. Each listener
 * callback resumes the shared continuation once, with a RequestFailed error or a response holding
 * the price and the request.
 */
package com.drabenex.xmediator.mediation.stack.adapter.bidder

import android.content.Context

import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.stack.utils.Stack
import com.drabenex.xmediator.mediation.stack.utils.stack

import io.bidmachine.models.AuctionResult
import io.bidmachine.rewarded.RewardedRequest
import io.bidmachine.utils.BMError

import kotlin.coroutines.coroutineContext

internal class StackVideoBidderAdapter(
    val bidSlot: BidSlot,
    private val context: Context,
    private val consentConfiguration: ConsentConfiguration
) : BidderAdapter {

    companion object {
        /**
         * Key under which the successful RewardedRequest is placed in localParams; readers of that
         * map must use this exact string.
         */
        const val REW_REQUEST_KEY = "rewarded_request"
    }

    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> {
        Stack.updateConsent(consentConfiguration)
        // The slot's bid ID is used as the SDK placement id, and no ad content type is set on this
        // request.
        val requestBuilder = RewardedRequest.Builder().setPlacementId(bidSlot.bidID)
        // getBids returns whatever Either the listener callback resumes this continuation with.
        return wrapCallback(coroutineContext) { continuation ->
            loadAd(requestBuilder, continuation)
        }
    }

    private fun loadAd(
        requestBuilder: RewardedRequest.Builder,
        safeContinuation: SafeContinuation<Either<AdapterLoadError, BidderAdapterResponse>>
    ) {
        val interstitialRequestListener = object : RewardedRequest.AdRequestListener {
            override fun onRequestExpired(request: RewardedRequest) {
                XMediatorLogger.warning(Category.stack) { "onRequestExpired: ${bidSlot.bidID}-${bidSlot.bidType}" }
                // Expiry is reported with only the error name "expired", so callers cannot tell it
                // apart from other failures by an SDK code.
                safeContinuation.resume(
                    error(
                        AdapterLoadError.RequestFailed(
                            errorName = "expired"
                        )
                    )
                )
            }

            override fun onRequestFailed(
                request: RewardedRequest,
                error: BMError
            ) {
                XMediatorLogger.warning(Category.stack) { "onRequestFailed: ${error.code}-${error.message}" }
                // The SDK's error code and message are carried over unchanged as adapterCode and
                // reason.
                safeContinuation.resume(
                    error(
                        AdapterLoadError.RequestFailed(
                            adapterCode = error.code,
                            reason = error.message
                        )
                    )
                )
            }

            override fun onRequestSuccess(
                request: RewardedRequest,
                result: AuctionResult
            ) {
                // The auction price is converted to Float as the eCPM, and the request is stored
                // under REW_REQUEST_KEY together with the slot's bid type.
                safeContinuation.resume(
                    success(
                        BidderAdapterResponse(
                            ecpm = result.price.toFloat(),
                            type = bidSlot.bidType,
                            localParams = mapOf(REW_REQUEST_KEY to request)
                        )
                    )
                )
            }

        }
        // The listener is attached before the request is built and sent, so the callback that
        // resumes the continuation is in place before the auction can answer.
        requestBuilder.setListener(interstitialRequestListener)
        requestBuilder.build().request(context)
    }
}
