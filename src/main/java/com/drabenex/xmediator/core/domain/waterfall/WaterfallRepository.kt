package com.drabenex.xmediator.core.domain.waterfall

import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequest2
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall

/**
 * Where a placement's waterfall comes from: the server's answer to the request, or why there is
 * none (no fill, placement or app disabled, the request failed).
 */
internal interface WaterfallRepository {
    suspend fun load(request: WaterfallRequest2): Either<LoadError, Waterfall>
}
