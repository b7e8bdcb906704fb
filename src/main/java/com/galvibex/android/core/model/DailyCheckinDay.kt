/*
 * Models one check-in day with a premium and an ordinary reward, each holding an optional asset
 * pack and an optional token. The claim helpers decide what a user receives. With premium, the
 * premium item wins and the ordinary one is the fallback. Without premium, only the ordinary
 * reward counts.
 */
package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
class DailyCheckinDay(
    @SerializedName("id")
    var id: Int,

    @SerializedName("rewardPremium")
    var rewardPremium: ShopItemContent,

    @SerializedName("rewardOrdinary")
    var rewardOrdinary: ShopItemContent
) : Parcelable, Serializable {

    companion object {
        val testInstance: DailyCheckinDay
            get() {
                return DailyCheckinDay(
                    id = 1,
                    rewardPremium = ShopItemContent(VirtualToken.testInstance, null),
                    rewardOrdinary = ShopItemContent(VirtualToken.testInstance, null),
                )
            }
    }

    /**
     * Overwrites each pack's openedReward with the tokens whose assetPackId matches that pack's
     * id. A null or empty list sets both to empty lists. If both rewards share a pack id, a
     * matching token is added to both lists.
     */
    fun addRewardsToAssetPacks(rewards: ArrayList<VirtualToken>?) {
        var rewardsPremium = ArrayList<VirtualToken>()
        var rewardsOrdinary = ArrayList<VirtualToken>()
        rewards?.let { rewardsOuter ->
            for (virtualToken in rewardsOuter) {
                // This check matters because a missing pack yields a null id through ?., which
                // would otherwise match every token that has no pack id.
                if (virtualToken.assetPackId != null) {
                    // premium rewards
                    if (virtualToken.assetPackId == this.rewardPremium.assetPack?.id) {
                        rewardsPremium.add(virtualToken)
                    }
                    // ordinary rewards
                    if (virtualToken.assetPackId == this.rewardOrdinary.assetPack?.id) {
                        rewardsOrdinary.add(virtualToken)
                    }
                }

            }
        }

        rewardPremium.assetPack?.openedReward = rewardsPremium
        rewardOrdinary.assetPack?.openedReward = rewardsOrdinary
    }

    /**
     * Counts the filled slots out of four, ignoring premium status. For example, a premium pack
     * plus an ordinary token gives 2.
     */
    fun getRewardsCount(): Int {
        var count = 0
        if (rewardPremium.assetPack != null) {
            count++
        }
        if (rewardPremium.virtualToken != null) {
            count++
        }
        if (rewardOrdinary.assetPack != null) {
            count++
        }
        if (rewardOrdinary.virtualToken != null) {
            count++
        }
        return count
    }

    /**
     * With premium, a day without a premium pack falls back to the ordinary pack. Without premium,
     * the premium pack is never returned.
     */
    fun getPackToClaim(hasPremium: Boolean): AssetPack? {
        if (hasPremium) {
            return rewardPremium.assetPack ?: rewardOrdinary.assetPack
        } else {
            return rewardOrdinary.assetPack
        }
    }

    fun getVirtualTokenToClaim(hasPremium: Boolean): VirtualToken? {
        return if (hasPremium) {
            rewardPremium.virtualToken ?: rewardOrdinary.virtualToken
        } else {
            rewardOrdinary.virtualToken
        }
    }

    /**
     * Returns true exactly when getPackToClaim would return non-null for the same flag.
     */
    fun hasPackToClaim(hasPremium: Boolean): Boolean {
        return if (hasPremium) {
            rewardPremium.assetPack != null || rewardOrdinary.assetPack != null
        } else {
            rewardOrdinary.assetPack != null
        }
    }

    fun hasVirtualTokenToClaim(hasPremium: Boolean): Boolean {
        return if (hasPremium) {
            rewardPremium.virtualToken != null || rewardOrdinary.virtualToken != null
        } else {
            rewardOrdinary.virtualToken != null
        }
    }
}
