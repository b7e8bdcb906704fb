/*
 * Does the same timed load as the prebid variant, but for a BufferCandidate and with no listener.
 * A source error becomes AdLoadSuccess.Failure on the error side, and the elapsed time is reported
 * in every case where load returns.
 */
package com.drabenex.xmediator.core.domain.adprovider.waterfall

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.prebid.entities.PrebidBids
import com.drabenex.xmediator.core.domain.waterfall.entities.BufferCandidate
import com.drabenex.xmediator.core.domain.waterfall.entities.result.AdLoadSuccess
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables

// Builds the waterfall request, loads it and records how long the load took.
internal suspend fun timedWaterfall(
    waterfall: WaterfallExecutor,
    prebidEntity: PrebidBids,
    extras: Map<String, Any>,
    entity: BufferCandidate
): Either<AdLoadSuccess, InstanceLoadables> {
    // Every argument is named here, so the call does not depend on buildRequest's parameter order.
    val waterfallRequest = waterfall.request.buildRequest(
        waterfallEntity = entity,
        prebidBids = prebidEntity,
        customProperties = waterfall.customProperties,
        extras = extras
    )

    // Building the request happens before the clock read and is left out of the measured time.
    val startTime = waterfall.coreServices.currentTime()

    // A source error is turned into AdLoadSuccess.Failure, which keeps the return type in line
    // with the prebid variant.
    return when (val result = waterfall.waterfallSource.load(waterfallRequest)) {
        is Either.Success -> result.value.success()
        is Either.Error -> AdLoadSuccess.Failure(result.error).error()
    }.also {
        // An exception thrown by load skips this line, so only loads that return are recorded.
        waterfall.statsReporter.recordDuration(waterfall.coreServices.currentTime() - startTime)
    }
}
