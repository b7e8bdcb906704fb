package com.drabenex.xmediator.core.domain.capping.domain.engine

import com.drabenex.xmediator.core.domain.capping.domain.entities.Decision
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/** Decides whether showing an ad of [adType] in [adSpace] is capped; [Decision.blockedBy] lists the rules that cap it. */
interface CappingEngine {
    fun evaluate(adType: AdType, adSpace: String?): Decision
}
