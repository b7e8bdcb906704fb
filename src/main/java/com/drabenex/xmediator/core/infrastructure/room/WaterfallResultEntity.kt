package com.drabenex.xmediator.core.infrastructure.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One waterfall that filled, as the local stats keep it: the placement, the winning network and its
 * eCPM, the load's latency, the session it belongs to and when it was stored.
 */
@Entity(tableName = "waterfall_results")
data class WaterfallResultEntity(
    @ColumnInfo(name = "ad_unit")
    val placementId: String,
    @ColumnInfo(name = "ecpm")
    val ecpm: Float,
    @ColumnInfo(name = "network")
    val network: String,
    @ColumnInfo(name = "latency")
    val latency: Long,
    @ColumnInfo(name = "ad_type")
    val adType: String,
    @ColumnInfo(name = "session_counter")
    val sessionCounter: Long,
    @ColumnInfo(name = "timestamp")
    val createdAt: Long,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
)
