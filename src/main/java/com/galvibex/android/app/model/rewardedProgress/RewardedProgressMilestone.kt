/*
 * Models one milestone of a rewarded progress track: a threshold in micro-token units plus an
 * optional free and an optional premium reward. The methods decide whether each reward can be
 * claimed for a given collected amount.
 */
package com.galvibex.android.app.model.rewardedProgress

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
class RewardedProgressMilestone(
    @SerializedName("id")
    var id: Int,

    @SerializedName("amountToCollectMicroToken")
    var amountToCollectMicroToken: Long,

    @SerializedName("reward")
    var reward: RewardedProgressReward?,

    @SerializedName("premiumReward")
    var premiumReward: RewardedProgressReward?

) : Parcelable, Serializable {

    fun canClaimFreeReward(collectedAmount: Long): Boolean {
        return isReached(collectedAmount) && reward?.claimAvailable == true && reward?.claimedAt == null
    }

    /**
     * Needs the caller's premium flag on top of the same checks as the free reward; a null
     * premiumReward gives false, because the null-safe comparison with true fails.
     */
    fun canClaimPremiumReward(collectedAmount: Long, isPremium: Boolean): Boolean {
        return isPremium && isReached(collectedAmount) && premiumReward?.claimAvailable == true && premiumReward?.claimedAt == null
    }

    fun isFreeRewardClaimed(): Boolean = reward?.claimedAt != null

    fun isPremiumRewardClaimed(): Boolean = premiumReward?.claimedAt != null

    /**
     * The threshold is inclusive: with amountToCollectMicroToken 10_000_000, a collected amount of
     * exactly 10_000_000 counts as reached.
     */
    fun isReached(collectedAmount: Long): Boolean = collectedAmount >= amountToCollectMicroToken

    companion object {
        fun getTestInstance(): RewardedProgressMilestone {
            return RewardedProgressMilestone(
                id = 1,
                amountToCollectMicroToken = 10_000_000L,
                reward = RewardedProgressReward.getTestInstance(),
                premiumReward = RewardedProgressReward.getTestInstance()
            )
        }
    }
}
