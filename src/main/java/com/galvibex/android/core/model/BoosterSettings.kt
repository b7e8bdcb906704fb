/*
 * Holds one booster's settings as read by Gson from the keys type, value and description. It maps
 * the raw type string onto a fixed enum, so callers can branch without comparing strings. It is
 * Parcelable and Serializable, so it can be passed between Android components.
 */
package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BoosterSettings(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: Int,
    @SerializedName("description")
    val description: String?
) : Parcelable, Serializable {

    /**
     * Only exact lowercase matches are recognised. Any other string, including a different case or
     * an unlisted server value, falls back to UNKNOWN instead of throwing.
     */
    fun getType(): Type =
        when (type) {
            "attack_boost" -> {
                Type.ATTACK_BOOST
            }
            "double_attack" -> {
                Type.DOUBLE_ATTACK
            }
            "attack_boost_random_card" -> {
                Type.ATTACK_BOOST_RANDOM_CARD
            }
            "attack_all_deck" -> {
                Type.ATTACK_ALL_DECK
            }
            "shield" -> {
                Type.SHIELD
            }
            "opponent_damage" -> {
                Type.OPPONENT_DAMAGE
            }
            "opponent_destroy" -> {
                Type.OPPONENT_DESTROY
            }
            else -> Type.UNKNOWN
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
         * The getter builds a fresh attack_boost instance with value 10 on every read.
         */
        val testInstance: BoosterSettings
            get() {
                return BoosterSettings("attack_boost", 10, "Booster desc")
            }
    }
}
