/*
 * Describes one quest as read by Gson. Every field has a default, so missing JSON keys still yield
 * a usable object, and Parcelize generates the Parcelable code from the constructor properties.
 * The raw type string is kept as received and is turned into the Type enum only on demand.
 */
package com.galvibex.android.core.model.quests

import android.os.Parcelable

import com.galvibex.android.core.model.Currency
import com.galvibex.android.core.model.NewGame
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("slotId") val slotId: Int = 0,
    @SerializedName("isExtra") val isExtra: Boolean = false,
    @SerializedName("type") val type: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("metadata") val metadata: QuestMetadata? = null,
    @SerializedName("attempts") val attempts: Int = 0,
    @SerializedName("isCompleted") val isCompleted: Boolean = false,
    @SerializedName("rewards") val rewards: List<Currency> = emptyList(),
    @SerializedName("game") val game: NewGame? = null
) : Parcelable {

    enum class Type(val rawValue: String) {
        GAME_SCORE("game_score"),
        GAME_SCORE_CUMULATIVE("game_score_cumulative"),
        GAME_SURVIVE("game_survive"),
        GAME_SPECIFIC("game_specific"),
        UNKNOWN("");

        companion object {
            /**
             * Matching is by exact, case-sensitive raw string, and null or unmatched input falls
             * back to UNKNOWN. For example, "game_survive" gives GAME_SURVIVE and "daily" gives
             * UNKNOWN.
             */
            fun fromRawValue(rawValue: String?): Type {
                return entries.find { it.rawValue == rawValue } ?: UNKNOWN
            }
        }
    }

    // Parsed form of the raw "type" value; unknown values map to Type.UNKNOWN.
    fun getType(): Type = Type.fromRawValue(type)
}
