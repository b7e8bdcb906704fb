/*
 * Holds a level's reward: optional virtual tokens and an optional asset pack. @Parcelize generates
 * Parcelable code for both constructor properties.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class LevelReward(
    @SerializedName("virtualtokens")
    var virtualtokens: ArrayList<VirtualToken>? = null,
    @SerializedName("assetPack")
    var assetPack: AssetPack?
) : Parcelable, Serializable
