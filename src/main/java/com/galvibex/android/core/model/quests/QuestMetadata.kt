/*
 * Holds a quest's score, cumulative score, elapsed seconds and optional game mission details,
 * keyed to JSON names through SerializedName and passable as a Parcelable.
 */
package com.galvibex.android.core.model.quests

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so a bare QuestMetadata() has zero scores and null mission fields.
 */
@Parcelize
data class QuestMetadata(
    @SerializedName("score") val score: Int = 0,
    @SerializedName("cumulativeScore") val cumulativeScore: Int = 0,
    @SerializedName("seconds") val seconds: Int = 0,
    @SerializedName("gameMissionId") val gameMissionId: String? = null,
    @SerializedName("gameMissionName") val gameMissionName: String? = null,
    @SerializedName("gameMissionValue") val gameMissionValue: String? = null
): Parcelable
