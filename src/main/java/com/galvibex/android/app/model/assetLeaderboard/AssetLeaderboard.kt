/*
 * Models a leaderboard read from JSON through Gson field names and passed between Android
 * components as a Parcelable. Its derived properties are recomputed on every read: the first
 * prize, time remaining and total run parsed from the string timestamps through DateUtils, whether
 * the user holds a rank, and a prize pool summed across reward tiers. Both the first prize and the
 * prize pool treat the reward at index 0 as the reference.
 */
package com.galvibex.android.app.model.assetLeaderboard

import android.os.Parcelable
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.ShopItemContent
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.model.partner.Partner
import com.galvibex.android.core.utils.DateUtils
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
    
    // Falls back to an empty reward when there is no first entry
    val firstPrize: Reward
        get() {
            // An empty rewards list makes rewards[0] throw, and the catch turns that into the
            // fallback.
            return try {
                rewards[0]
            } catch (exception: Exception) {
                Reward(0, 0)
            }
        }

    /** Milliseconds left until endTimestamp (negative once it has passed). */
    val timeLeftMillis: Long
        get() = DateUtils.millisUntil(endTimestamp)

    /** The leaderboard's whole run, start to end, in milliseconds. */
    val totalTime: Long
        get() = DateUtils.parseDate(endTimestamp).time - DateUtils.parseDate(startTimestamp).time

    /**
     * True only when myRanking carries a rank; a null rank, as in testInstance, means the user is
     * not placed.
     */
    fun participating(): Boolean {
        return myRanking.rank != null
    }
    
    // Sums all rewards paid in the same currency as the first reward, per ranked winner
    val fullPrizePool: VirtualToken?
        get() {
            // No pool can be built without a first reward that has a token, since that token's
            // currency decides which later rewards count.
            if (rewards.isEmpty() || rewards[0].prizeVirtualToken == null) {
                return null
            }
            val fullPrize = VirtualToken(rewards[0].prizeVirtualToken!!)
            rewards.forEachIndexed { index, reward ->
                val ticker = reward.prizeVirtualToken?.currency?.tickerText
                // Index 0 is skipped because its amount already seeded fullPrize, so it is counted
                // once rather than per winner; rewards with another ticker are left out.
                if ((index > 0) && (ticker == fullPrize.currency.tickerText)) {
                    // Rank bounds are inclusive, so a tier from rank 2 to rank 4 pays 3 winners;
                    // with a first prize of 100 micro-tokens and 10 each for that tier, the pool
                    // becomes 100 + 3 × 10 = 130.
                    val winnersCount = reward.toRank - reward.fromRank + 1
                    val fullPrizeAmountMicroToken = fullPrize.amountMicroToken

                    fullPrize.amountMicroToken = fullPrizeAmountMicroToken +
                            winnersCount * reward.prizeVirtualToken!!.amountMicroToken
                }
            }
            return fullPrize
        }
    
    companion object {
        /**
         * A getter, so each access builds a new sample: an active leaderboard with one rank-1
         * reward and a ranking with no rank, so participating() returns false.
         */
        val testInstance: AssetLeaderboard
            get() = AssetLeaderboard(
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
                    reward = ShopItemContent(VirtualToken.testInstance, null)
                )
            )
    }
}
