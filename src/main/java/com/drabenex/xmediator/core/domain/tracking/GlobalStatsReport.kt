package com.drabenex.xmediator.core.domain.tracking

/** The user's lifetime activity as sent with a request, and where the report was asked for. */
data class GlobalStatsReport(val lifetimeStatsReport: LifetimeStatsReport) {
    enum class ReportSource { SDK_EVENT, METRICS }
}
