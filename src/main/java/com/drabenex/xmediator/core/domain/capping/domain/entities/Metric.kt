/*
 * Describes a metric by its id, its time window and an optional ad type filter.
 */
package com.drabenex.xmediator.core.domain.capping.domain.entities

data class Metric(
    @JvmField val id: MetricId,
    @JvmField val window: Timespan,
    @JvmField val matcher: AdTypeFilter?,
)
