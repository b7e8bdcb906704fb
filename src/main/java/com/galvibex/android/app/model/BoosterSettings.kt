/*
 * Describes a booster that Gson reads from JSON. The kind is kept as the raw string from JSON, and
 * getType gives a typed view of it. Any string not listed maps to UNKNOWN, so unexpected values
 * still parse.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BoosterSettings(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: Int,
    @SerializedName("description")
    val description: String?

) : Parcelable, Serializable {

    // Same JVM name as the property getter, but a different return type
    fun getType(): Type {
        // Matching is exact and case sensitive, so "Shield" or "attack-boost" give UNKNOWN.
        return when (type) {
            "attack_boost" -> Type.ATTACK_BOOST
            "double_attack" -> Type.DOUBLE_ATTACK
            "attack_boost_random_card" -> Type.ATTACK_BOOST_RANDOM_CARD
            "attack_all_deck" -> Type.ATTACK_ALL_DECK
            "shield" -> Type.SHIELD
            "opponent_damage" -> Type.OPPONENT_DAMAGE
            "opponent_destroy" -> Type.OPPONENT_DESTROY
            else -> Type.UNKNOWN
        }
    }

    enum class Type {
        ATTACK_BOOST,
        DOUBLE_ATTACK,
        ATTACK_BOOST_RANDOM_CARD,
        ATTACK_ALL_DECK,
        SHIELD,
        OPPONENT_DAMAGE,
        OPPONENT_DESTROY,
        UNKNOWN
    }

    companion object {
        /**
         * Builds a fixed booster of value 10 whose getType() returns ATTACK_BOOST.
         */
        fun getTestInstance(): BoosterSettings {
            return BoosterSettings("attack_boost", 10, "Booster desc")
        }
    }
}
