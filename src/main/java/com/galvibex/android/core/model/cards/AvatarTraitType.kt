/*
 * Holds an avatar trait type that Gson fills from matching JSON keys and Parcelize lets Android
 * pass in bundles.
 */
package com.galvibex.android.core.model.cards

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvatarTraitType(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("image") val image: String
) : Parcelable
