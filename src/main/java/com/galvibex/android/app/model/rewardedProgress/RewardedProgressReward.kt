/*
 * Describes one reward that holds a virtual token, an asset pack, or neither, with a server-given
 * claimable flag and a claim timestamp. A non-null timestamp alone marks the reward as claimed.
 * The display helpers prefer virtualToken when both are set and return empty strings when neither
 * is.
 */
package com.galvibex.android.app.model.rewardedProgress

import android.os.Parcelable
import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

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
     * A reward is claimable only while the flag is set and claimedAt is still null.
     */
    fun canClaim(): Boolean = claimAvailable && !isClaimed()

    fun getDisplayName(): String = when {
        virtualToken != null -> virtualToken!!.currency.name
        assetPack != null -> assetPack!!.name
        else -> ""
    }

    /**
     * For an asset pack, the shown value is the number of content items, and null content counts
     * as 0.
     */
    fun getDisplayValue(): String = when {
        virtualToken != null -> virtualToken!!.getValue()
        assetPack != null -> assetPack!!.content.orEmpty().size.toString()
        else -> ""
    }

    fun hasContent(): Boolean = virtualToken != null || assetPack != null

    fun isClaimed(): Boolean = claimedAt != null

    companion object {
        fun getTestInstance(): RewardedProgressReward {
            return RewardedProgressReward(
                virtualToken = VirtualToken(
                    Token(
                        0,
                        "Tickets",
                        "TICKET",
                        "https://example.com/ticket.png"
                    ),
                    1_000_000L
                ),
                assetPack = null,
                claimAvailable = true,
                claimedAt = null
            )
        }
    }
}
