/*
 * Decides whether a waterfall instance matches stored instance information or another instance.
 * Whether instance caching is enabled picks between comparing cache keys (request id plus
 * lifecycle tag) and comparing plain request ids.
 */
@file:JvmName("WaterfallInstanceKeys")

package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalInstanceInformation
import com.drabenex.xmediator.core.utils.XMediatorToggles

internal fun matchesInstanceKey(
    instance: WaterfallInstance,
    instanceInformation: InternalInstanceInformation,
    uniqueConsumerTag: String
): Boolean {
    // The key text is compared against the information's id followed by its origin's lifecycleId,
    // or the consumer tag when there is no origin.
    return if (XMediatorToggles.isInstanceCachingEnabled()) {
        buildCacheKey(instance, uniqueConsumerTag).text == instanceInformation.id + (instanceInformation.origin?.lifecycleId
            ?: uniqueConsumerTag)
    } else {
        instance.request.id == instanceInformation.id
    }
}

internal fun isSameInstanceKey(
    instance: WaterfallInstance,
    other: WaterfallInstance?,
    uniqueConsumerTag: String
): Boolean {
    return if (XMediatorToggles.isInstanceCachingEnabled()) {
        buildCacheKey(instance, uniqueConsumerTag).text ==
                other?.let { buildCacheKey(it, uniqueConsumerTag).text }
    } else {
        // A null other yields false, because a non-null id never equals null.
        instance.request.id == other?.request?.id
    }
}

/**
 * Instances without an origin share the consumer tag as their lifecycle part.
 */
internal fun buildCacheKey(instance: WaterfallInstance, uniqueConsumerTag: String) =
    TaggedMessage(
        instance.request.id,
        instance.origin?.lifecycleId ?: uniqueConsumerTag
    )
