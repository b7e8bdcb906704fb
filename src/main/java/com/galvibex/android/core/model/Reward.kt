/*
 * Holds a reward of tickets, money, experience or a virtual token. It is parceled by hand, and
 * writeToParcel and the Parcel constructor use the same field order.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Reward() : Parcelable {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("id")
    var id = 0

    @SerializedName("xp")
    var xp = 0

    @SerializedName("usdCents")
    var usdCents: Int = 0

    @SerializedName("virtualToken")
    var virtualToken: VirtualToken? = null

    @SerializedName("tickets")
    var tickets: Int = 0

    @SerializedName("tokenCents")
    var tokenCents: Int = 0

    /**
     * Only "money" and "wheelOfCash" map to MONEY. Any other type, including null or "tickets",
     * maps to TICKETS.
     */
    fun getType(): Type =
        if (type == "money" || type == "wheelOfCash") Type.MONEY else Type.TICKETS

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        id = parcel.readInt()
        xp = parcel.readInt()
        usdCents = parcel.readInt()
        // Reads the nested token with its class loader. It must stay fifth so it matches
        // writeToParcel.
        virtualToken = parcel.readParcelable(VirtualToken::class.java.classLoader)
        tickets = parcel.readInt()
        tokenCents = parcel.readInt()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(id)
        parcel.writeInt(xp)
        parcel.writeInt(usdCents)
        parcel.writeParcelable(virtualToken, flags)
        parcel.writeInt(tickets)
        parcel.writeInt(tokenCents)
    }

    enum class Type {
        MONEY,
        TICKETS
    }

    /**
     * Because the companion is named CREATOR, it acts as the static Parcelable.Creator.
     */
    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward {
            return Reward(parcel)
        }

        /**
         * Builds a reward with only type "tickets" and id 1 set. Every other field keeps its
         * default of zero or null.
         */
        fun createTestReward(): Reward {
            val reward = Reward()
            reward.type = "tickets"
            reward.id = 1
            return reward
        }

        override fun newArray(size: Int): Array<Reward?> {
            return arrayOfNulls(size)
        }
    }

}
