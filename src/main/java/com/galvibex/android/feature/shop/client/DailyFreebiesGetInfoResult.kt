/*
 * Holds the freebie status Gson reads from a reply: claim state, reward, a claim type defaulting
 * to "free", and the next-claim timestamp as a string.
 */
package com.galvibex.android.feature.shop.client

import com.galvibex.android.core.model.ShopItemContent
import com.google.gson.annotations.SerializedName

class DailyFreebiesGetInfoResult {
    @SerializedName("isClaimed")
    var isClaimed = false
        private set

    @SerializedName("reward")
    var reward: ShopItemContent? = null

    @SerializedName("claimType")
    var claimType = "free"

    @SerializedName("nextClaimTimestamp")
    var nextClaimTimestamp: String = ""

    /**
     * Lets callers flag the freebie as claimed locally, because isClaimed has a private setter.
     */
    fun markClaimed() {
        isClaimed = true
    }
}
