/*
 * One entry of an asset pack: a virtual token, an optional rarity breakdown and an integer
 * probability, mapped by Gson and Parcelable.
 */
package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
class AssetPackContent(
    @SerializedName("virtualToken") var virtualToken: VirtualToken,
    @SerializedName("virtualTokenByRarity") var virtualTokenByRarity: VirtualTokenByRarity?,
    @SerializedName("probability") var probability: Int
) : Parcelable, Serializable {
    companion object {
        /**
         * Each access builds a new entry from the test token and rarity, with probability 100.
         */
        val testInstance: AssetPackContent
            get() = AssetPackContent(
                VirtualToken.testInstance,
                VirtualTokenByRarity.testInstance,
                100
            )
    }
}
