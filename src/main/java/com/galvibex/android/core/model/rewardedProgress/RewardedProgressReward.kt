package com.galvibex.android.core.model.rewardedProgress

import android.os.Parcelable
import com.galvibex.android.core.model.AssetPack
import com.galvibex.android.core.model.VirtualToken
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Single reward for a milestone.
 * Can contain either a token or an asset pack.
 *
 * @property virtualToken token reward (if exists)
 * @property assetPack asset pack reward (if exists)
 * @property claimAvailable whether this reward is currently available to claim
 * @property claimedAt time when reward was claimed (null if not claimed)
 */
@Parcelize
class RewardedProgressReward(
    @SerializedName("virtualToken")
    var virtualToken: VirtualToken?,
    @SerializedName("assetPack")
    var assetPack: AssetPack?,
    @SerializedName("claimAvailable")
    var claimAvailable: Boolean,
    @SerializedName("claimedAt")
    var claimedAt: String?
) : Parcelable, Serializable {
    /**
     * Checks if reward can be claimed.
     * Returns true if available and not yet claimed.
     */
    fun canClaim(): Boolean {
        // A reward the server marks available is still not claimable once claimedAt is set.
        return claimAvailable && !isClaimed()
    }

    /**
     * Checks if reward has been claimed.
     */
    fun isClaimed(): Boolean {
        // Only the presence of claimedAt matters. Its text is never parsed.
        return claimedAt != null
    }

    /**
     * Returns the appropriate name for display based on reward type.
     * - Token: currency name
     * - AssetPack: pack name
     */
    fun getDisplayName(): String {
        return when {
            // When both fields are set, the token wins, here and in getDisplayValue.
            virtualToken != null -> virtualToken!!.currency.name
            assetPack != null -> assetPack!!.name
            else -> ""
        }
    }

    /**
     * Returns the appropriate value for display based on reward type.
     * - Token: formatted amount
     * - AssetPack: number of items
     */
    fun getDisplayValue(): String {
        return when {
            virtualToken != null -> virtualToken!!.getValue()
            // The value is the number of entries in the pack's content, not any amount.
            assetPack != null -> assetPack!!.content.size.toString()
            else -> ""
        }
    }

    /**
     * When this is false, getDisplayName and getDisplayValue both return an empty string.
     */
    fun hasContent(): Boolean {
        return virtualToken != null || assetPack != null
    }
}
