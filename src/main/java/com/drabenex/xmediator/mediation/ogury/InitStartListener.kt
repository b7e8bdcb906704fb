/*
 * Turns the Ogury SDK start callbacks into the result of a suspended initialization. Whichever of
 * onFailed or onStarted the SDK calls resumes the shared continuation with an Either, and the
 * waiting initialize call then returns it. On success the params are first recorded in the
 * network's SingleInit, where isInitialized checks look for them.
 */
package com.drabenex.xmediator.mediation.ogury

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.ogury.utils.ogury
import com.ogury.core.OguryError
import com.ogury.sdk.OguryOnStartListener

internal class InitStartListener(
    private val safeContinuation: SafeContinuation<Either<AdapterLoadError, Unit>>,
    private val network: XMediatorOguryMediationNetwork,
    private val initParams: OguryInitParams
) : OguryOnStartListener {

    override fun onFailed(error: OguryError) {
        XMediatorLogger.error(Category.ogury) { "Init failed: $error" }
        safeContinuation.resume(error(AdapterLoadError.Initialization))
    }

    override fun onStarted() {
        XMediatorLogger.info(Category.ogury) { "Init success" }
        // This runs before resuming, so code that continues after the suspended start already
        // finds these params recorded.
        network.initOrchestrator.wasInitializedWith(initParams)
        safeContinuation.resume(success(Unit))
    }
}
