/*
 * Holds one Gson-mapped, parcelable leaderboard prize band and derives its display image, name,
 * amount and rank range, preferring the virtual token over the asset pack.
 */
package com.galvibex.android.app.model.assetLeaderboard

import android.os.Parcelable
import com.galvibex.android.app.AppController
import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.util.AppUtils
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Reward(
    @SerializedName("fromRank") val fromRank: Int,
    @SerializedName("toRank") val toRank: Int,
    @SerializedName("prizeVirtualToken") val prizeVirtualToken: VirtualToken? = null,
    @SerializedName("prizeAssetPack") val prizeAssetPack: AssetPack? = null
) : Parcelable {
    /**
     * This is untyped because it holds either the token icon or the pack's closed image, and it is
     * null when neither is set.
     */
    val image: Any?
        get() = prizeVirtualToken?.icon ?: prizeAssetPack?.closedImage

    val name: String
        get() = prizeVirtualToken?.currency?.tickerText ?: prizeAssetPack?.name ?: "--"

    /**
     * An asset pack prize always counts as one item.
     */
    val prizeText: String
        get() = when {
            prizeVirtualToken != null -> prizeVirtualToken.getValue()
            prizeAssetPack != null -> "1"
            else -> "--"
        }

    /**
     * For ranks 4 to 10 this gives "4", an en dash, then formatRank(10).
     */
    val rankText: String
        get() = if (fromRank == toRank) AppUtils.formatRank(fromRank)
        else "$fromRank " + "\u2013" + " ${AppUtils.formatRank(toRank)}"
}
