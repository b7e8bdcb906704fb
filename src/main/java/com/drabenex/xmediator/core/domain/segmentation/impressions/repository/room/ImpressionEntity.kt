package com.drabenex.xmediator.core.domain.segmentation.impressions.repository.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the impressions table (its version 4 shape).
 */
@Entity(tableName = "impressions")
data class ImpressionEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "session_id", defaultValue = "")
    val sessionId: String,
    @ColumnInfo(name = "date", index = true)
    val timestamp: Long,
    @ColumnInfo(name = "placement_id")
    val placementId: String,
    @ColumnInfo(name = "ad_type")
    val adType: String,
    val ecpm: Float,
    @ColumnInfo(name = "ad_space")
    val adSpace: String?,
    @ColumnInfo(name = "duration")
    val adDurationInSeconds: Long?,
)
