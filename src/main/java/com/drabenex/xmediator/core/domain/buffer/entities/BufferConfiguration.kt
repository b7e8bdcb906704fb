package com.drabenex.xmediator.core.domain.buffer.entities

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.Concurrency
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.RetryPolicy
import com.drabenex.xmediator.core.domain.buffer.BufferEvent
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/** A placement the buffer keeps ads of. */
data class Placement(val adType: AdType, val placementId: String)

/**
 * How the buffer treats one placement: bufferSize ads kept loaded, placements loaded in ascending
 * priority; a lazy-load placement is loaded only once the app first asks for its ad.
 */
data class PlacementConfiguration(
    val placement: Placement,
    val priority: Int,
    val bufferSize: Int,
    val isLazyLoad: Boolean,
) {
    val adType: AdType get() = placement.adType
}

/**
 * The buffer's settings from the init response: its placements, how many loads run at once and
 * how a failed load is retried (initialDelay * base^min(limit, retry)).
 */
data class BufferConfiguration(
    val placementsConfigurations: List<PlacementConfiguration>,
    val concurrency: Concurrency,
    val retry: RetryPolicy,
)

/**
 * A load a buffer worker runs for a placement. getAdBuffer is the app's request that waits for
 * this load, when one does.
 */
internal class JobWorking(val placement: Placement) {
    @Volatile
    var working: Boolean = false
    var getAdBuffer: BufferEvent.GetAdBuffer? = null
}
