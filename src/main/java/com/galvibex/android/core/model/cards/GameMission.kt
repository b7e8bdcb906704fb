/*
 * Pairs a game with its mission config, both nullable, read by Gson from JSON and parcelable
 * together.
 */
package com.galvibex.android.core.model.cards

import android.os.Parcelable
import com.galvibex.android.core.model.NewGame
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameMission(
    @SerializedName("game") val game: NewGame?,
    @SerializedName("mission") val mission: GameMissionConfig?
) : Parcelable {
}
