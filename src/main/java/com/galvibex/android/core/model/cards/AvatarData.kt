/*
 * Describes an avatar and its parts as read by Gson and passed as a Parcelable, with helpers that
 * filter the parts list while keeping its original order.
 */
package com.galvibex.android.core.model.cards

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.HashSet
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvatarData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("parts")
    val parts: List<AvatarPart>,
    @SerializedName("totalScore")
    val totalScore: Int
) : Parcelable {

    fun getActiveParts(): List<AvatarPart> {
        val activeParts = mutableListOf<AvatarPart>()

        for (part in parts) {
            if (part.isActive()) {
                activeParts.add(part)
            }
        }

        return activeParts
    }

    /**
     * Compares each part's rarity type with the requested one; an empty parts list gives an empty
     * result.
     */
    fun getPartsByRarity(rarity: Rarity.Type): List<AvatarPart> {
        val rarityParts = mutableListOf<AvatarPart>()

        for (part in parts) {
            if (part.rarity.getType() == rarity) {
                rarityParts.add(part)
            }
        }

        return rarityParts
    }

    fun getUniquePartsCount(): Int {
        // HashSet.add returns false for a repeated partId, so only the first part with each id is
        // counted, and a null id counts once.
        val partIds = HashSet<Any?>()
        val partsWithUniqueId = mutableListOf<AvatarPart>()
        for (part in parts) {
            if (partIds.add(part.partId)) {
                partsWithUniqueId.add(part)
            }
        }

        return partsWithUniqueId.size
    }
}
