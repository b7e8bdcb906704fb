/*
 * Pairs a rarity name with an amount in micro-tokens, for Gson, parcels and Java serialization.
 */
package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
class VirtualTokenByRarity(
    @SerializedName("currencyRarity")
    var currencyRarity: String,
    @SerializedName("amountMicroToken")
    var amountMicroToken: Long
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Builds a new instance on each access.
         */
        val testInstance: VirtualTokenByRarity get() = VirtualTokenByRarity("common", 100_000_000L)
    }
}
