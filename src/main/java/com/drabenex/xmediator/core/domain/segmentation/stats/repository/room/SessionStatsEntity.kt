/*
 * Room entity with one row per session in segmentation_session_stats, keyed by session_id and
 * indexed on started_at. Besides the durations, it keeps impression counts, close counts, and
 * running eCPM and duration sums for each ad-type prefix. Columns without ColumnInfo take their
 * property names. Every counter defaults to zero, so a new row needs only its id and times.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats.repository.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "segmentation_session_stats")
data class SessionStatsEntity(
    @PrimaryKey
    @ColumnInfo(name = "session_id")
    val sessionId: String,

    @ColumnInfo(name = "started_at", index = true)
    val startedAt: Long,

    @ColumnInfo(name = "active_duration")
    val activeDuration: Long,

    @ColumnInfo(name = "total_duration")
    val totalDuration: Long,

    val banImps: Int = 0,
    val sumBanEcpm: Double = 0.0,
    val ittImps: Int = 0,
    val sumIttEcpm: Double = 0.0,
    val ittCloses: Int = 0,
    val sumIttDuration: Long = 0L,
    val rewImps: Int = 0,
    val sumRewEcpm: Double = 0.0,
    val rewCloses: Int = 0,
    val sumRewDuration: Long = 0L,
    val apoImps: Int = 0,
    val sumApoEcpm: Double = 0.0,
    val apoCloses: Int = 0,
    val sumApoDuration: Long = 0L
)
