package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * What a shop item, a check-in day or a leaderboard rank gives: a token amount, an asset pack, or
 * both.
 */
@Parcelize
class ShopItemContent(
    @SerializedName("virtualToken") var virtualToken: VirtualToken?,
    @SerializedName("assetPack") var assetPack: AssetPack?
) : Parcelable, Serializable {

    /**
     * The direct token wins when it is of the asked type; otherwise the first matching entry of
     * the pack. 0 when nothing matches.
     */
    fun getMicroTokens(type: Token.Type): Long {
        virtualToken?.let {
            if (it.getType() == type) return it.amountMicroToken
        }
        assetPack?.content?.forEach {
            if (it.virtualToken.getType() == type) return it.virtualToken.amountMicroToken
        }
        return 0
    }
}
