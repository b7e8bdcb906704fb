/*
 * Pairs a game id with its list of tiers parsed from JSON. The setters are private, so only the
 * secondary constructor or Gson can fill these fields. writeToParcel writes only the int 1.
 * CREATOR returns a GameTier with id 0 and no tiers for a non-zero marker, and null for zero.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GameTier() : Parcelable, java.io.Serializable {

    @SerializedName("id")
    var gameId: Int = 0
        private set
    @SerializedName("tiers")
    var tiers: List<Tier> = ArrayList()
        private set


    constructor(gameId: Int, tiers: List<Tier>) : this() {
        this.gameId = gameId
        this.tiers = tiers
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<GameTier> {
        override fun createFromParcel(parcel: Parcel): GameTier? {
            return if (parcel.readInt() != 0) GameTier() else null
        }

        override fun newArray(size: Int): Array<GameTier?> {
            return arrayOfNulls(size)
        }
    }
}
