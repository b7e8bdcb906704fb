/*
 * Bridges FairBid's start-up callbacks to a suspended caller. InitListener holds the
 * SafeContinuation from wrapCallback in InitUtils.startMediation. It resumes with success when
 * mediation starts and with an Initialization error when mediation fails to start. The per-network
 * callbacks only log and never resume, so only the two mediation-level callbacks end the wait.
 */
package com.drabenex.xmediator.mediation.fairbid.utils

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.mediation.MediatedNetwork

/**
 * startInitTime is a System.currentTimeMillis() stamp taken just before FairBid is started, and it
 * is used only to log the start-up duration.
 */
internal class InitListener(
    private val safeContinuation: SafeContinuation<Either<AdapterLoadError, Unit>>,
    private val startInitTime: Long
) : FairBidListener {

    override fun mediationFailedToStart(errorMessage: String, errorCode: Int) {
        XMediatorLogger.info(Category.fairBidCategory) {
            "mediationFailedToStart with errorMessage $errorMessage and errorCode: $errorCode"
        }
        // The FairBid message and code reach only the log; callers see just
        // AdapterLoadError.Initialization.
        safeContinuation.resume(AdapterLoadError.Initialization.error())
    }

    override fun mediationStarted() {
        XMediatorLogger.info(Category.fairBidCategory) {
            "mediationStarted after ${System.currentTimeMillis() - startInitTime} ms"
        }
        // Logs elapsed time, e.g. a start stamp of 1000 and a callback at 1750 gives "750 ms".
        safeContinuation.resume(Unit.success())
    }

    override fun onNetworkFailedToStart(network: MediatedNetwork, errorMessage: String) {
        XMediatorLogger.info(Category.fairBidCategory) {
            "onNetworkFailedToStart network ${network.name}:${network.version} " +
                    "with errorMessage $errorMessage"
        }
    }

    override fun onNetworkStarted(network: MediatedNetwork) {
        XMediatorLogger.info(Category.fairBidCategory) {
            "onNetworkStarted network ${network.name}:${network.version}"
        }
    }
}
