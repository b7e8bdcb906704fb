/*
 * Holds an avatar that Gson maps from JSON and @Parcelize makes Parcelable, with helpers that
 * filter or count its parts.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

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
        return parts.filter { it.isActive }
    }
    
    fun getPartsByRarity(rarity: Rarity.Type): List<AvatarPart> {
        return parts.filter { it.rarity.type == rarity }
    }
    
    fun getUniquePartsCount(): Int {
        // Parts sharing a partId count once, so partIds 3, 3 and 7 give 2; an empty list gives 0.
        return parts.distinctBy { it.partId }.size
    }
}
