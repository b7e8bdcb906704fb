/*
 * Holds one leaderboard row (user, optional reward, rank and score), which Gson fills from JSON
 * and which passes between Android components through a hand-written Parceler. The companion's
 * write and create must handle the four fields in the same order, because a Parcel is read back in
 * the order it was written. getTestInstance builds a fully populated row for a given rank.
 */
package com.galvibex.android.core.model.assetleaderboard

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.core.model.ShopItemContent
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.app.model.NewProfile
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class AssetLeaderboardRanking : Parcelable, Serializable {

    @SerializedName("user")
    lateinit var user: NewProfile

    @SerializedName("reward")
    var reward: ShopItemContent? = null

    @SerializedName("rank")
    var rank: Int = 0

    /**
     * The JSON key is score, but the value is stored in ticketsCount.
     */
    @SerializedName("score")
    lateinit var ticketsCount: VirtualToken

    companion object : Parceler<AssetLeaderboardRanking> {
        fun getTestInstance(rank: Int): AssetLeaderboardRanking {
            val ranking = AssetLeaderboardRanking()
            ranking.user = NewProfile.getTestInstance()
            ranking.reward = ShopItemContent(VirtualToken.testInstance, null)
            ranking.rank = rank
            ranking.ticketsCount = VirtualToken.testInstance
            return ranking
        }

        /**
         * Reading user or ticketsCount here throws if either lateinit field was never assigned, so
         * only fully built rows can be parceled.
         */
        override fun AssetLeaderboardRanking.write(parcel: Parcel, flags: Int) {
            parcel.writeValue(user)
            parcel.writeValue(reward)
            parcel.writeInt(rank)
            parcel.writeValue(ticketsCount)
        }

        /**
         * Each read must mirror write: user, then reward, then rank, then ticketsCount. Changing
         * the order in one method without the other corrupts every field after the change.
         */
        override fun create(parcel: Parcel): AssetLeaderboardRanking {
            val loader = AssetLeaderboardRanking::class.java.classLoader
            return AssetLeaderboardRanking().apply {
                this.user = parcel.readValue(loader) as NewProfile
                this.reward = parcel.readValue(loader) as ShopItemContent?
                this.rank = parcel.readInt()
                this.ticketsCount = parcel.readValue(loader) as VirtualToken
            }
        }
    }
}
