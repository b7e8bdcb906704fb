package com.drabenex.xmediator.core.domain.tracking.adopportunity

import com.drabenex.xmediator.core.api.entities.AdOpportunityEvent

/**
 * Tracks an ad opportunity (a place in the app where an ad could have been shown):
 * AdOpportunityTracker sends it as a batch event, AdOpportunityEventTracker stands in before the
 * service is initialized.
 */
internal interface AdOpportunityTracking {
    suspend fun track(event: AdOpportunityEvent)
}
