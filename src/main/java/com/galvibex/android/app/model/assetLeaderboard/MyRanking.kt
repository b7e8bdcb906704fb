/*
 * Holds the user's rank, score and reward within a leaderboard, read by Gson and passed as a
 * Parcelable.
 */
package com.galvibex.android.app.model.assetLeaderboard

import android.os.Parcelable
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.ShopItemContent
import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MyRanking(
    @SerializedName("user") val user: Profile,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("score") val score: VirtualToken? = null,
    @SerializedName("reward") val reward: ShopItemContent? = null
) : Parcelable {
    /**
     * Shows the token reward's value first, then "1" for an asset pack, and "--" when the reward
     * is null or has neither.
     */
    val amountText: String
        get() = when {
            reward?.virtualToken != null -> reward.virtualToken!!.getValue()
            reward?.assetPack != null -> "1"
            else -> "--"
        }
}
