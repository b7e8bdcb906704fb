/*
 * Holds one leaderboard row. Gson fills it from JSON, and a hand-written Parceler passes it
 * between Android components. The companion writes user, reward, rank and ticketsCount in that
 * order, and create reads them back in the same order. A field added to one side must be added at
 * the same position on the other, or every later read gets the wrong value.
 */
package com.galvibex.android.app.client.rpc.response

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.app.model.ShopItemContent
import com.galvibex.android.app.model.VirtualToken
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
     * The JSON key is "score", not the property name.
     */
    @SerializedName("score")
    lateinit var ticketsCount: VirtualToken

    companion object : Parceler<AssetLeaderboardRanking> {
        /**
         * Sets both lateinit fields, so write can read them without throwing, and sets rank to 1.
         */
        fun getTestInstance(): AssetLeaderboardRanking {
            return AssetLeaderboardRanking().apply {
                this.user = NewProfile.getTestInstance()
                this.reward = ShopItemContent(VirtualToken.testInstance, null)
                this.rank = 1
                this.ticketsCount = VirtualToken.testInstance
            }
        }

        override fun AssetLeaderboardRanking.write(parcel: Parcel, flags: Int) {
            parcel.writeValue(user)
            parcel.writeValue(reward)
            parcel.writeInt(rank)
            parcel.writeValue(ticketsCount)
        }

        override fun create(parcel: Parcel): AssetLeaderboardRanking {
            val loader = AssetLeaderboardRanking::class.java.classLoader
            return AssetLeaderboardRanking().apply {
                // The cast throws if the parcel held null, because user is not nullable.
                this.user = parcel.readValue(loader) as NewProfile
                this.reward = parcel.readValue(loader) as ShopItemContent?
                this.rank = parcel.readInt()
                this.ticketsCount = parcel.readValue(loader) as VirtualToken
            }
        }
    }
}
