package com.drabenex.xmediator.core.infrastructure.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One impression as the local stats keep it: the placement and its ad type, the time the ad took
 * to show, the session it belongs to and when it was stored.
 */
@Entity(tableName = "impression_details")
data class ImpressionDetailsEntity(
    @ColumnInfo(name = "ad_unit")
    val placementId: String,
    @ColumnInfo(name = "session_counter")
    val sessionCounter: Long,
    @ColumnInfo(name = "time_to_show")
    val timeToShow: Long,
    @ColumnInfo(name = "ad_type")
    val adType: String,
    @ColumnInfo(name = "timestamp")
    val createdAt: Long,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
)
