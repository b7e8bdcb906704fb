/*
 * Describes a raffle that Gson parses from JSON, and answers questions about its type, its status
 * and the user's stamps. Parceling does not write fields one by one. The companion Parceler turns
 * the whole object into one JSON string and parses it back, so every @SerializedName field passes
 * through the parcel without extra code.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class Raffle : Parcelable, Serializable {
    @SerializedName("id")
    var id = 0

    @SerializedName("name")
    var name = ""

    @SerializedName("imageUrl")
    var imageUrl = ""

    @SerializedName("type")
    var type = ""

    @SerializedName("status")
    var status = ""

    @SerializedName("featured")
    var featured = false

    @SerializedName("stampDigitCount")
    var stampDigitCount = 0

    @SerializedName("maxStampCountPerUser")
    var maxStampCountPerUser = 0

    @SerializedName("entryFee")
    var entryFee: VirtualToken? = null

    @SerializedName("participationReward")
    var participationReward: VirtualToken? = null

    @SerializedName("userStamps")
    var userStamps = ArrayList<Int>()

    @SerializedName("startTimestamp")
    var startTimestamp = ""

    @SerializedName("endTimestamp")
    var endTimestamp = ""

    @SerializedName("winnerReward")
    var winnerReward: VirtualToken? = null

    @SerializedName("winnerData")
    var winnerData: RaffleWinner? = null

    @SerializedName("entryAllowed")
    var entryAllowed = true

    @SerializedName("entranceType")
    var entranceType = ""

    /**
     * Returns true only when an entry fee exists and its token type is TICKET. A null fee gives
     * false.
     */
    fun isEntryForTickets(): Boolean {
        return entryFee?.getType() == Token.Type.TICKET
    }

    /**
     * Only "money" and "material-prize" count as supported. "instant-money" is a money prize for
     * isMoneyPrize, but it is not supported here.
     */
    fun isSupportedType(): Boolean {
        return TextUtils.equals(type, "money")
                || TextUtils.equals(type, "material-prize")
    }

    fun isMoneyPrize(): Boolean {
        return TextUtils.equals(type, "money")
                || TextUtils.equals(type, "instant-money")
    }

    fun isInstantMoneyType(): Boolean {
        return TextUtils.equals(type, "instant-money")
    }

    fun isFull(): Boolean {
        return TextUtils.equals(status, "full")
    }

    /**
     * This checks exact equality, so a list longer than maxStampCountPerUser gives false. A limit
     * of 0 with no stamps gives true.
     */
    fun haveMaxStamps(): Boolean {
        return userStamps.size == maxStampCountPerUser
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object : Parceler<Raffle> {
        override fun Raffle.write(parcel: Parcel, flags: Int) {
            // Writes a single string, which create reads back. A new @SerializedName field is
            // carried with no change here.
            parcel.writeString(Gson().toJson(this))
        }

        override fun create(parcel: Parcel): Raffle {
            return Gson().fromJson(parcel.readString(), Raffle::class.java)
        }
    }
}
