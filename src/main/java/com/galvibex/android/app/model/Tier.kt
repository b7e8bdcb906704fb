package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A score tier of a game: reaching requiredScore gives exp (expIncrease more than the tier
 * below). Stored in the "tiers" table with the game it belongs to.
 */
class Tier() : Parcelable {

    var id: Int = 0

    @SerializedName("gameId")
    var gameId: Int = 0

    @SerializedName("tier")
    var tier: Int = 0

    @SerializedName("requiredScore")
    var requiredScore: Int = 0

    @SerializedName("expIncrease")
    var expIncrease: Int = 0

    @SerializedName("exp")
    var exp: Int = 0

    @SerializedName("gameName")
    var gameName: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        gameId = parcel.readInt()
        tier = parcel.readInt()
        requiredScore = parcel.readInt()
        expIncrease = parcel.readInt()
        exp = parcel.readInt()
        gameName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(gameId)
        parcel.writeInt(tier)
        parcel.writeInt(requiredScore)
        parcel.writeInt(expIncrease)
        parcel.writeInt(exp)
        parcel.writeString(gameName)
    }

    override fun describeContents(): Int = 0

    companion object {
        // feed: the game tiers the tiers sheet was last given (from the levels and tiers reply),
        // which the tier rows look their bonus up in.
        private var gameTiers: List<Tier>? = null

        @JvmStatic
        fun setGameTiers(tiers: List<Tier>?) {
            gameTiers = tiers
        }

        /** The tier with this number, or null while it is not known. */
        @JvmStatic
        fun getTierInfo(tier: Int): Tier? = gameTiers?.firstOrNull { it.tier == tier }

        // game: a game's tiers (null while none of it is known) and the exp its tiers up to a tier give
        @JvmStatic
        fun getGameTiers(gameId: Int): List<Tier>? = gameTiers?.filter { it.gameId == gameId }?.takeIf { it.isNotEmpty() }

        @JvmStatic
        fun getGainedExpFromTiers(tiers: List<Tier>, tier: Int): Int = tiers.filter { it.tier <= tier }.sumOf { it.exp }

        @JvmField
        val CREATOR: Parcelable.Creator<Tier> = object : Parcelable.Creator<Tier> {
            override fun createFromParcel(parcel: Parcel): Tier = Tier(parcel)

            override fun newArray(size: Int): Array<Tier?> = arrayOfNulls(size)
        }
    }
}
