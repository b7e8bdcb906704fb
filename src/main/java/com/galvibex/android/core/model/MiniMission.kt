/*
 * Describes one mission step with tier, level, minimum score, an achieved flag and an optional
 * reward of exps and tickets, filled by Gson or passed through a Parcel. writeToParcel writes the
 * ints and the flag, then hands the nested Reward to its own writeToParcel through
 * writeParcelable, and the Parcel constructor reads everything back in that order.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MiniMission() : Parcelable, Serializable {
    @SerializedName("tier")
    var tier: Int = 0
    @SerializedName("level")
    var level: Int = 0
    @SerializedName("minScore")
    var minScore: Int = 0
    @SerializedName("achieved")
    var achieved: Boolean = false
    @SerializedName("reward")
    var reward: Reward? = null

    constructor(parcel: Parcel) : this() {
        tier = parcel.readInt()
        level = parcel.readInt()
        minScore = parcel.readInt()
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        achieved = parcel.readByte() != 0.toByte()
        // The class loader lets the Parcel find Reward's CREATOR; a null reward written by
        // writeParcelable reads back as null.
        reward = parcel.readParcelable(Reward::class.java.classLoader)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tier)
        parcel.writeInt(level)
        parcel.writeInt(minScore)
        parcel.writeByte(if (achieved) 1 else 0)
        parcel.writeParcelable(reward, flags)
    }

    /**
     * A companion object named CREATOR becomes the static CREATOR field that Android looks up to
     * unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<MiniMission> {
        override fun createFromParcel(parcel: Parcel) = MiniMission(parcel)

        override fun newArray(size: Int) = arrayOfNulls<MiniMission>(size)
    }


    class Reward() : Parcelable, Serializable {
        @SerializedName("expsCount")
        var expsCount: Int = 0

        @SerializedName("ticketsCount")
        var ticketsCount: Int = 0

        constructor(parcel: Parcel) : this() {
            expsCount = parcel.readInt()
            ticketsCount = parcel.readInt()
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(expsCount)
            parcel.writeInt(ticketsCount)
        }

        companion object CREATOR : Parcelable.Creator<Reward> {
            override fun createFromParcel(parcel: Parcel) = Reward(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Reward>(size)
        }
    }
}
