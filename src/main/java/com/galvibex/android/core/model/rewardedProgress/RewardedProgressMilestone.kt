package com.galvibex.android.core.model.rewardedProgress

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Single milestone in Rewarded Progress.
 *
 * @property id milestone identifier
 * @property amountToCollectMicroToken amount needed to reach this milestone
 * @property reward free reward (available to all users)
 * @property premiumReward premium reward (only for premium users)
 */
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

    /**
     * Check if milestone is reached based on collected amount.
     */
    fun isReached(collectedAmount: Long): Boolean {
        // Inclusive: a collected amount exactly equal to the threshold counts as reached.
        return collectedAmount >= amountToCollectMicroToken
    }

    /**
     * Check if user can claim free reward.
     * Requires: milestone reached + reward exists + claimAvailable + not claimed yet.
     */
    fun canClaimFreeReward(collectedAmount: Long): Boolean {
        // A missing free reward makes this false, even when the milestone is reached.
        return isReached(collectedAmount) &&
            reward?.canClaim() == true
    }

    /**
     * Check if user can claim premium reward.
     * Requires: premium user + milestone reached + premiumReward exists + claimAvailable + not claimed yet.
     */
    fun canClaimPremiumReward(collectedAmount: Long, isPremium: Boolean): Boolean {
        // isPremium is checked first, so non-premium users always get false, whatever the reward
        // state.
        return isPremium &&
            isReached(collectedAmount) &&
            premiumReward?.canClaim() == true
    }

    /**
     * Check if free reward is claimed.
     */
    fun isFreeRewardClaimed(): Boolean {
        return reward?.isClaimed() == true
    }

    /**
     * Check if premium reward is claimed.
     */
    fun isPremiumRewardClaimed(): Boolean {
        // False when there is no premium reward, so "not claimed" may also mean "nothing to
        // claim".
        return premiumReward?.isClaimed() == true
    }
}
