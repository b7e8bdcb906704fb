/*
 * Builds and enqueues one ad-opportunity tracking event when tracking for the event's ad type is
 * enabled. Ready instance ids come from the ad cache registry. Loaded ids come from the ad object
 * tracker's map, limited to this ad type and to instances its filter rejects. Both sets are
 * merged, paired with the capping engine's verdict for the ad space, wrapped by the batch factory
 * and handed to the batch queue.
 */
package com.drabenex.xmediator.core.domain.tracking.adopportunity

import com.drabenex.xmediator.core.api.entities.AdOpportunityEvent
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdCacheRegistry
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderKeys
import com.drabenex.xmediator.core.domain.capping.domain.engine.CappingEngine
import com.drabenex.xmediator.core.domain.tracking.TrackingEventType
import com.drabenex.xmediator.core.domain.tracking.batch.BatchEvent2
import com.drabenex.xmediator.core.domain.tracking.batch.BatchEventFactory
import com.drabenex.xmediator.core.domain.tracking.batch.BatchEventHandler
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class AdOpportunityTracker(
    private val batchFactory: BatchEventFactory,
    private val batchQueue: BatchEventHandler,
    private val cappingEngine: CappingEngine,
    private val adRepository: AdCacheRegistry,
    private val filter: AdObjectTracker
) : AdOpportunityTracking {

    override suspend fun track(event: AdOpportunityEvent) {
        XMediatorLogger.info(Category.adOpportunity) { "Tracking ad opportunity event: $event" }
        // Settings come from the shared configuration singleton. When this event type is disabled
        // for the ad type, the method returns before touching the cache, the capping engine or the
        // queue, so nothing is enqueued.
        if (!SdkConfigurationRepository.instance.getTrackingSettings(event.adType)
                .isEnabled(TrackingEventType.AdOpportunity)
        ) {
            XMediatorLogger.info(Category.adOpportunity) { "Event was filtered out: ${TrackingEventType.AdOpportunity}" }
            return
        }

        val readyInstances = adRepository[AdProviderKeys(event.adType)].adState().map { adState ->
            adState.adInstance.instanceId
        }

        // Loaded instances of this ad type that the ad filter does not allow
        val loadedInstances = filter.loadedAdObjects.values.filter {
            // Each value in loadedAdObjects is a pair: first is the ad type and second is the
            // instance id.
            it.first == event.adType
        }.map {
            it.second
        }.filter { instanceId -> !filter.adFilter.isInstanceAllowed(AdProviderKeys(event.adType), instanceId) }
            .toSet()

        // This is a list plus a set, so an id that is both ready and loaded appears twice. For
        // example, ready [a, b] plus loaded {b, c} gives [a, b, b, c]; toSet below reduces it to
        // {a, b, c}.
        val availableProviders = readyInstances + loadedInstances

        // One evaluation feeds both isCapped and cappedAdProviders, so the flag is true exactly
        // when the provider set is non-empty.
        val evaluation = cappingEngine.evaluate(event.adType, event.adSpace)
        val adOpportunity = BatchEvent2.AdOpportunity(
            adType = event.adType,
            adSpace = event.adSpace,
            hasAds = availableProviders.isNotEmpty(),
            isCapped = evaluation.blockedBy.isNotEmpty(),
            availableProviders = availableProviders.toSet(),
            cappedAdProviders = evaluation.blockedBy.toSet()
        )

        // No requestId is passed, so the factory gives every ad-opportunity event a fresh random
        // UUID as its id.
        val batch = batchFactory.create(event = TrackingEventType.AdOpportunity, payload = adOpportunity)
        XMediatorLogger.info(Category.adOpportunity) { "Adding batch event with payload ${batch.payload}" }
        batchQueue.handle(batch)
    }
}
