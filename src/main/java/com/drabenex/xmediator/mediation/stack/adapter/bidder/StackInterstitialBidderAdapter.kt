/*
 * Requests an interstitial bid from the BidMachine SDK for one bid slot and suspends the caller
 * until the SDK's request listener reports back. getBids first pushes the consent configuration to
 * Stack, builds an InterstitialRequest whose ad content type follows the slot's bid type, and then
 * hands control to loadAd through wrapCallback. loadAd attaches a listener whose three callbacks
 * each resume the same continuation. Expiry and failure become RequestFailed errors, while success
 * becomes a response carrying the auction price and the request object itself.
 */
package com.drabenex.xmediator.mediation.stack.adapter.bidder

import android.content.Context

import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.initialization.entities.BidType
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.stack.utils.Stack
import com.drabenex.xmediator.mediation.stack.utils.stack

import io.bidmachine.AdContentType
import io.bidmachine.interstitial.InterstitialRequest
import io.bidmachine.models.AuctionResult
import io.bidmachine.utils.BMError

import kotlin.coroutines.coroutineContext

internal class StackInterstitialBidderAdapter(
    val bidSlot: BidSlot,
    private val context: Context,
    private val consentConfiguration: ConsentConfiguration
) : BidderAdapter {

    companion object {
        /**
         * Key under which the successful InterstitialRequest is placed in the response's
         * localParams; any lookup of that request must use this same string.
         */
        const val ITT_REQUEST_KEY = "interstitial_request"
    }

    // Without a bid type, any content type may be requested
    private val adContentType: AdContentType
        get() = when (bidSlot.bidType) {
            BidType.VAST -> AdContentType.Video
            BidType.MRAID -> AdContentType.Static
            null -> AdContentType.All
        }

    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> {
        // Consent is applied before the request is built and sent, so the auction runs under the
        // current consent settings.
        Stack.updateConsent(consentConfiguration)
        val requestBuilder =
            InterstitialRequest.Builder().setAdContentType(adContentType)
        // Suspends until one of the listener callbacks in loadAd resumes the continuation; the
        // Either passed to resume becomes the return value of getBids.
        return wrapCallback(coroutineContext) { continuation ->
            loadAd(requestBuilder, continuation)
        }
    }

    private fun loadAd(
        requestBuilder: InterstitialRequest.Builder,
        safeContinuation: SafeContinuation<Either<AdapterLoadError, BidderAdapterResponse>>
    ) {
        val interstitialRequestListener = object : InterstitialRequest.AdRequestListener {
            override fun onRequestExpired(request: InterstitialRequest) {
                XMediatorLogger.warning(Category.stack) { "onRequestExpired: ${bidSlot.bidID}-${bidSlot.bidType}" }
                // An expired request becomes a RequestFailed error named "expired", with no SDK
                // code or reason attached; only the log line records the slot id and bid type.
                safeContinuation.resume(
                    error(
                        AdapterLoadError.RequestFailed(
                            errorName = "expired"
                        )
                    )
                )
            }

            override fun onRequestFailed(
                request: InterstitialRequest,
                error: BMError
            ) {
                XMediatorLogger.warning(Category.stack) { "onRequestFailed: ${error.code}-${error.message}" }
                // Failure keeps the SDK's error code and message on the RequestFailed error
                // instead of dropping them.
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
                request: InterstitialRequest,
                result: AuctionResult
            ) {
                // The SDK price becomes the eCPM as a Float, the response carries the slot's bid
                // type, which may be null, and the live request is stored under ITT_REQUEST_KEY.
                safeContinuation.resume(
                    success(
                        BidderAdapterResponse(
                            ecpm = result.price.toFloat(),
                            type = bidSlot.bidType,
                            localParams = mapOf(ITT_REQUEST_KEY to request)
                        )
                    )
                )
            }
        }
        // The listener has to be set before build() and request(), because its callbacks are the
        // only code that resumes the suspended getBids.
        requestBuilder.setListener(interstitialRequestListener)
        requestBuilder.build().request(context)
    }
}
