/*
 * Describes a prize for an inclusive range of ranks and derives the rank text, amount, image and
 * name used to show it. Each getter checks the token prize first, then the asset pack, and falls
 * back to "--" or null when neither applies.
 */
package com.galvibex.android.core.model.assetleaderboard

import android.os.Parcelable
import com.galvibex.android.core.model.AssetPack
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getIcon
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Reward(

    @SerializedName("fromRank")
    val fromRank: Int,

    @SerializedName("toRank")
    val toRank: Int,

    @SerializedName("prizeVirtualToken")
    val prizeVirtualToken: VirtualToken? = null,

    @SerializedName("prizeAssetPack")
    val prizeAssetPack: AssetPack? = null

) : Parcelable {

    /**
     * Returns a single ordinal when both bounds are equal; otherwise it joins the two
     * formatOrdinal results with " – " to show the range.
     */
    fun getRankText(): String {
        if (fromRank == toRank) {
            return formatOrdinal(fromRank)
        }
        return StringBuilder()
            .append(formatOrdinal(fromRank))
            .append(" – ")
            .append(formatOrdinal(toRank))
            .toString()
    }

    fun getPrizeText(): String {
        return if (prizeVirtualToken != null) {
            prizeVirtualToken.getValue()
        } else {
            if (prizeAssetPack != null) {
                "1"
            } else {
                "--"
            }
        }
    }

    /**
     * If a token is set but has no icon, this falls through to the asset pack's closedImage. It
     * returns null when neither prize provides an image.
     */
    fun getImage(): Any? {
        prizeVirtualToken?.let { virtualToken ->
            virtualToken.getIcon()?.let { return it }
        }

        prizeAssetPack?.let {
            return it.closedImage
        }
        return null
    }

    /**
     * Prefers the token's currency ticker, then the pack name. A token without a ticker still
     * yields the pack name when a pack is also set.
     */
    fun getName(): String {
        prizeVirtualToken?.currency?.ticker?.let { return it }
        prizeAssetPack?.name?.let { return it }
        return "--"
    }
}
