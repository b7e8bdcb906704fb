/*
 * Carries one row read by Room from the impression_details table, with each annotated column name
 * bound to a Kotlin property.
 */
package com.drabenex.xmediator.core.infrastructure.room

import androidx.room.ColumnInfo

data class ImpressionDetails(
    @ColumnInfo(name = "ad_unit")
    val placementId: String,
    @ColumnInfo(name = "session_counter")
    val sessionCounter: Long,
    @ColumnInfo(name = "time_to_show")
    val timeToShow: Long,
    @ColumnInfo(name = "ad_type")
    val type: String,
    @ColumnInfo
    val timestamp: Long
)
