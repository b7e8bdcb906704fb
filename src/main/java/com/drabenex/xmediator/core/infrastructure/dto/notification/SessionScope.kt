package com.drabenex.xmediator.core.infrastructure.dto.notification

import com.google.gson.annotations.SerializedName
import com.drabenex.xmediator.core.domain.tracking.SessionScope as SessionScopeDomain

/**
 * The session scope ("sns") a waterfall request and the events carry: the number of cached ads by
 * ad request type, each as {"co": count}.
 */
data class SessionScope(
    @SerializedName("cache") val cacheStats: Map<String, AdTypeCounterDto>,
) {
    companion object {
        /** No scope given, none sent. */
        fun fromDomain(scope: SessionScopeDomain?): SessionScope? = scope?.let {
            SessionScope(it.cacheStats.counts.mapValues { (_, stats) -> AdTypeCounterDto(stats.adCount) })
        }
    }
}

/** The events' name for the same payload. */
typealias SessionScopeDTO = SessionScope
