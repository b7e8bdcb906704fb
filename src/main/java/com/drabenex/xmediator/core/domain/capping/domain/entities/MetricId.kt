/*
 * Lists the metrics a capping condition can read. Each constant pairs with the key the server
 * sends. Every key here equals the lower-cased constant name, but the two are separate values, so
 * a key can change without renaming the constant.
 */
package com.drabenex.xmediator.core.domain.capping.domain.entities

/** The metrics a capping condition can read; [key] is the name the server sends. */
enum class MetricId(val key: String) {
    LAST_SESSION_TIME_MILIS("last_session_time_milis"),
    TOTAL_SESSION_TIME_MILIS("total_session_time_milis"),
    TOTAL_SESSION_TIME_MILIS_ACROSS("total_session_time_milis_across"),
    LAST_SESSION_TIME_MILIS_ACROSS("last_session_time_milis_across"),
    LEVEL_LAST("level_last"),
    LEVEL_LOWEST("level_lowest"),
    COUNT_IMPRESSIONS("count_impressions"),
    COUNT_CLICKS("count_clicks"),
    REVENUE("revenue"),
    COUNT_MEDIATED("count_mediated"),
    CTR("ctr"),
    FILL_RATE("fill_rate"),
    COUNT_CREATIVE_VIEWED("count_creative_viewed"),
    /**
     * The on-ready and not-ready counts are metrics of their own, apart from
     * COUNT_CREATIVE_VIEWED, each with its own key.
     */
    COUNT_CREATIVE_VIEWED_ON_READY("count_creative_viewed_on_ready"),
    COUNT_CREATIVE_VIEWED_NOT_READY("count_creative_viewed_not_ready"),
    COUNT_PURCHASES("count_purchases"),
    AMOUNT_PURCHASES("amount_purchases"),
}
