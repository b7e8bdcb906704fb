package com.drabenex.xmediator.core.infrastructure.room

import androidx.room.ColumnInfo

/**
 * Projection of waterfall_results rows the stats queries select: the winning network, its eCPM,
 * the session and when it was stored.
 */
data class WaterfallNetwork(
    @ColumnInfo(name = "ecpm")
    val ecpm: Float,
    @ColumnInfo(name = "network")
    val network: String,
    @ColumnInfo(name = "session_counter")
    val sessionCounter: Long,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
)
