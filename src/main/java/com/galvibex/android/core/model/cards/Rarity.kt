/*
 * Holds a card rarity read from JSON as an id and display name, and maps it onto the Type enum.
 * getType uses only the id, while fromName and getName convert between text and tier.
 */
package com.galvibex.android.core.model.cards

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rarity(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
) : Parcelable {

    enum class Type {
        COMMON,
        RARE,
        EPIC,
        LEGENDARY,
        MYTHICAL;

        companion object {
            /**
             * Ids outside 1 to 5, such as 0 or 6, fall back to COMMON rather than failing.
             */
            fun fromId(id: Int): Type {
                return when (id) {
                    1 -> COMMON
                    2 -> RARE
                    3 -> EPIC
                    4 -> LEGENDARY
                    5 -> MYTHICAL
                    else -> COMMON
                }
            }

            fun fromName(name: String): Type {
                // Lowercasing with the root locale keeps matching independent of device language,
                // so "EPIC" gives EPIC and unknown text gives COMMON.
                return when (name.lowercase(Locale.ROOT)) {
                    "common" -> COMMON
                    "rare" -> RARE
                    "epic" -> EPIC
                    "legendary" -> LEGENDARY
                    "mythical" -> MYTHICAL
                    else -> COMMON
                }
            }

            fun getName(type: Type): String {
                return when (type) {
                    COMMON -> "Common"
                    RARE -> "Rare"
                    EPIC -> "Epic"
                    LEGENDARY -> "Legendary"
                    MYTHICAL -> "Mythical"
                }
            }
        }
    }

    /**
     * An id of 3 gives EPIC whatever name holds.
     */
    fun getType(): Type = Type.fromId(id)
}
