package com.drabenex.xmediator.core.domain.capping.domain.entities

data class Metric(
    val id: MetricId,
    val window: Timespan,
    val matcher: AdTypeFilter?,
)
