/*
 * A Parcelable Gson model pairing an optional virtual token with an optional asset pack, both null
 * by default.
 */
package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Currency(
    @SerializedName("virtualToken")
    val virtualToken: VirtualToken? = null,

    @SerializedName("assetPack")
    val assetPack: AssetPack? = null,
) : Parcelable
