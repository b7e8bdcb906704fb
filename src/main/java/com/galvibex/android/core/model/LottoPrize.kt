/*
 * Holds a prize tier, an amount in cents and a ticket count, filled by Gson or rebuilt from a
 * Parcel. The Parcel constructor must read the three ints in the order writeToParcel writes them:
 * tier, moneyUsdCents, ticketsCount.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LottoPrize() : Parcelable, Serializable {

    @SerializedName("tier")
    var tier: Int = 0

    @SerializedName("moneyUsdCents")
    var moneyUsdCents: Int = 0

    @SerializedName("ticketsCount")
    var ticketsCount: Int = 0

    /**
     * Reads in write order, so a prize written as 2, 1500, 3 comes back with tier 2, 1500 cents
     * and 3 tickets.
     */
    constructor(source: Parcel) : this() {
        tier = source.readInt()
        moneyUsdCents = source.readInt()
        ticketsCount = source.readInt()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tier)
        parcel.writeInt(moneyUsdCents)
        parcel.writeInt(ticketsCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LottoPrize> = object : Parcelable.Creator<LottoPrize> {
            override fun createFromParcel(source: Parcel): LottoPrize = LottoPrize(source)
            override fun newArray(size: Int): Array<LottoPrize?> = arrayOfNulls(size)
        }
    }
}
