/*
 * Pairs a bid result and placement with the outcome of resolving a waterfall, so callers can check
 * whether the buffered ad filled.
 */
package com.drabenex.xmediator.core.domain.buffer.entities

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded

internal class AdBuffer(
    val bidResult: BidResult,
    val placement: Placement,
    waterfallResult: Either<WaterfallFailure, WaterfallLoaded>
) {

    val waterfallResult = waterfallResult

    /**
     * True only when the waterfall outcome is the success side of Either; any failure means no
     * fill.
     */
    val isFill: Boolean
        get() = waterfallResult is Either.Success
}
