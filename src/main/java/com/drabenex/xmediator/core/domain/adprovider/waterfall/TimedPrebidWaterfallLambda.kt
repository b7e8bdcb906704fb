/*
 * Wraps one timed waterfall load that carries a response listener. The executor's request builder
 * combines the waterfall request, the listener, the prebid bids, the custom properties and the
 * extras, and the executor's source loads the result. An error from the source comes back as
 * AdLoadSuccess.Failure on the error side, and a success value passes through unchanged.
 */
package com.drabenex.xmediator.core.domain.adprovider.waterfall

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.prebid.entities.PrebidBids
import com.drabenex.xmediator.core.domain.waterfall.entities.result.AdLoadSuccess
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequest
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResponse

// Builds the waterfall request, loads it and records how long the load took.
internal suspend fun timedPrebidWaterfall(
    waterfall: WaterfallExecutor,
    prebidEntity: PrebidBids,
    extras: Map<String, Any>,
    request: WaterfallRequest,
    listener: WaterfallResponse
): Either<AdLoadSuccess, InstanceLoadables> {
    // The listener and the extras are passed by position, so they depend on buildRequest's
    // parameter order; reordering that signature would shift them silently.
    val waterfallRequest = waterfall.request.buildRequest(
        waterfallEntity = request,
        listener,
        prebidBids = prebidEntity,
        customProperties = waterfall.customProperties,
        extras
    )

    // The clock is read after the request is built, so only the source load is timed.
    val startTime = waterfall.coreServices.currentTime()

    // Only the error branch is reshaped; the success branch keeps the loaded value as it is.
    return when (val result = waterfall.waterfallSource.load(waterfallRequest)) {
        is Either.Success -> result.value.success()
        is Either.Error -> AdLoadSuccess.Failure(result.error).error()
    }.also {
        // This runs after either branch, so the duration is recorded for failed loads too; for
        // example, times 1200 and 1500 report 300, in whatever unit currentTime uses.
        waterfall.statsReporter.recordDuration(waterfall.coreServices.currentTime() - startTime)
    }
}
