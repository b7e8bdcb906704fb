/*
 * Holds one asset leaderboard, named for Gson parsing and passed between Android components as a
 * Parcelable. Its rewards list holds prize tiers by rank range. The helpers read the first tier,
 * total the prize pool in the first tier's currency, and tell whether the user holds a rank.
 */
package com.galvibex.android.core.model.assetleaderboard

import android.os.Parcelable
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.model.ShopItemContent
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.partner.Partner
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AssetLeaderboard(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("coverImage") val coverImage: String? = null,
    @SerializedName("thumbnailImage") val thumbnailImage: String? = null,
    @SerializedName("partner") val partner: Partner? = null,
    @SerializedName("status") val status: String,
    @SerializedName("entryFeeVirtualToken") val entryFeeVirtualToken: VirtualToken,
    @SerializedName("startTimestamp") val startTimestamp: String,
    @SerializedName("endTimestamp") val endTimestamp: String,
    @SerializedName("premium") val premium: Boolean,
    @SerializedName("rewards") val rewards: ArrayList<Reward>,
    @SerializedName("myRanking") val myRanking: MyRanking
) : Parcelable {

    companion object {

        /**
         * Fixed sample with a single rank-1 tier and a null rank, so participating() returns false
         * for it.
         */
        fun getTestInstance() = AssetLeaderboard(
            id = 1,
            name = "Test Asset Leaderboard",
            description = "Test Asset Leaderboard Description",
            coverImage = "https://cdn.example/4ca8b9a8-42a8-49a9-a820-6c3d09664f3f.png",
            thumbnailImage = "https://cdn.example/e195e547-5bec-4100-adea-57a00f89f8c5.png",
            partner = Partner.testInstance,
            status = "active",
            entryFeeVirtualToken = VirtualToken.testInstance,
            startTimestamp = "2024-01-01T00:00:00Z",
            endTimestamp = "2024-12-31T23:59:59Z",
            premium = false,
            rewards = arrayListOf(
                Reward(
                    fromRank = 1,
                    toRank = 1,
                    prizeVirtualToken = VirtualToken.testInstance
                )
            ),
            myRanking = MyRanking(
                user = Profile(),
                rank = null,
                score = VirtualToken.testInstance,
                reward = ShopItemContent(
                    VirtualToken.testInstance,
                    null
                )
            )
        )
    }

    /**
     * Indexing an empty list throws, and the exception is caught and turned into a Reward(0, 0)
     * placeholder rather than null.
     */
    fun getFirstPrize(): Reward = try {
        rewards[0]
    } catch (e: Exception) {
        Reward(0, 0)
    }

    /**
     * An empty rewards list, or no token on the first reward, gives no pool.
     */
    fun getFullPrizePool(): VirtualToken? {
        if (rewards.isEmpty() || rewards[0].prizeVirtualToken == null) {
            return null
        } else {
            // The total starts as a new token built from the first tier's prize, so the first tier
            // adds its amount once, whatever its rank range.
            val fullVirtualToken = VirtualToken(rewards[0].prizeVirtualToken!!)
            // Later tiers add their per-winner amount times their winner count, but only when
            // their ticker matches. Tiers with a null token or another currency are skipped.
            // Example: a first prize of 1,000,000 plus ranks 2–4 at 500,000 each gives 1,000,000 +
            // 3 × 500,000 = 2,500,000.
            rewards.forEachIndexed { index, reward ->
                if (index > 0 && reward.prizeVirtualToken?.currency?.ticker == fullVirtualToken.currency.ticker) {
                    // Rank bounds are inclusive, so ranks 2 to 4 count 3 winners.
                    val numberOfWinners = reward.toRank - reward.fromRank + 1
                    fullVirtualToken.amountMicroToken += (reward.prizeVirtualToken!!.amountMicroToken * numberOfWinners)
                }
            }
            return fullVirtualToken
        }
    }

    /**
     * A null rank means the user has no place on this board; any rank value counts as
     * participating.
     */
    fun participating(): Boolean = myRanking.rank != null
}
