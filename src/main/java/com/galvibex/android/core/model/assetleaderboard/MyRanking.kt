/*
 * Carries the current user's own leaderboard standing, where rank, score and reward may each be
 * absent, and turns the reward into a short display string.
 */
package com.galvibex.android.core.model.assetleaderboard

import android.os.Parcelable
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.model.ShopItemContent
import com.galvibex.android.core.model.VirtualToken
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MyRanking(

    @SerializedName("user")
    val user: Profile,

    @SerializedName("rank")
    val rank: Int? = null,

    @SerializedName("score")
    val score: VirtualToken? = null,

    @SerializedName("reward")
    val reward: ShopItemContent? = null
) : Parcelable {

    /**
     * Returns the token value when the reward has a token, "1" for an asset pack without a token,
     * and "--" otherwise; a token wins if both are set.
     */
    fun getAmountText(): String {
        val reward = reward
        return if (reward?.virtualToken != null) {
            reward?.virtualToken!!.getValue()
        } else if (reward?.assetPack != null) {
            "1"
        } else {
            "--"
        }
    }
}
