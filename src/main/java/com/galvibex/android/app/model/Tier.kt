package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A score tier of a game: reaching requiredScore gives exp (expIncrease more than the tier
 * below). Stored in the "tiers" table with the game it belongs to.
 */
class Tier() : Parcelable, java.io.Serializable {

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
        // The game tiers last given, game by game (check-games-tiers: the tiers sheet, the tiers
        // check), which the tier rows look their bonus up in.
        private var gameTiers: List<GameTier>? = null

        @JvmStatic
        fun setGameTiers(tiers: List<GameTier>?) {
            gameTiers = tiers
        }

        @JvmStatic
        fun getGameTiers(): List<GameTier>? = gameTiers

        /** The tier with this number, or null while it is not known. */
        @JvmStatic
        fun getTierInfo(tier: Int): Tier? = gameTiers?.flatMap { it.tiers }?.firstOrNull { it.tier == tier }

        // A game's tiers (null while none of it is known) and the exp its tiers up to a tier give
        @JvmStatic
        fun getGameTiers(gameId: Int): List<Tier>? = gameTiers?.firstOrNull { it.gameId == gameId }?.tiers?.takeIf { it.isNotEmpty() }

        @JvmStatic
        fun isGameTiersAvailable(gameId: Int): Boolean = getGameTiers(gameId) != null

        /** The overview's first row, before the tiers (no number, no score). */
        @JvmStatic
        fun createEmpty(): Tier = Tier()

        @JvmStatic
        fun getGainedExpFromTiers(tiers: List<Tier>, tier: Int): Int = tiers.filter { it.tier <= tier }.sumOf { it.exp }

        @JvmField
        val CREATOR: Parcelable.Creator<Tier> = object : Parcelable.Creator<Tier> {
            override fun createFromParcel(parcel: Parcel): Tier = Tier(parcel)

            override fun newArray(size: Int): Array<Tier?> = arrayOfNulls(size)
        }
    }
}
