/*
 * Defines the two kinds of tracking payload that the batch sender inspects to decide whether an
 * event is a banner event: an ad-opportunity check and a waterfall outcome.
 */
package com.drabenex.xmediator.core.domain.tracking.batch

import com.drabenex.xmediator.core.domain.fullscreen.FullscreenData
import com.drabenex.xmediator.core.domain.tracking.AdReadinessReport
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.DiscardedCachedInstance

/**
 * Sealed, so the sender's when over payloads can list both subclasses with no else branch. A new
 * subclass must be handled there too.
 */
sealed class BatchEvent2 {

    /**
     * adType is the field the sender compares with BANNER when banner filtering is on.
     */
    data class AdOpportunity(
        val adType: AdType,
        val adSpace: String?,
        val isReady: Boolean,
        val isCapped: Boolean,
        val placementsReady: Set<String>,
        val activeRuleIds: Set<String>,
    ) : BatchEvent2()

    /**
     * For this variant the sender checks type, not adType, against BANNER.
     */
    data class Waterfall(
        val placementId: String,
        val type: AdType,
        val result: WaterfallResult,
        val stats: Map<String, Any>,
        val showDetails: FullscreenData?,
        val adReadinessReport: AdReadinessReport?,
        val discardedCachedInstances: List<DiscardedCachedInstance>?,
        val adSpace: String?,
        val winnerInstance: Instance.InstanceInfo?,
    ) : BatchEvent2()
}
