/*
 * Hides how a placement's waterfall is run behind one suspend call that returns either the loaded
 * ad or the reason none loaded.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded

/**
 * Runs one waterfall of a placement with the bids taken before it.
 */
internal interface ResolveWaterfallInterface {
    /**
     * In ResolveWaterfall, a failed fetch and a no-fill both come back as the Error side.
     */
    suspend operator fun invoke(bidInfo: BidResult, customProperties: CustomProperties): Either<WaterfallFailure, WaterfallLoaded>
}
