/*
 * Describes a raffle as received from a Gson-deserialised payload, with helpers that classify it
 * by its type, status and entry fee strings. When parcelled, the whole object is turned into one
 * JSON string with Gson and rebuilt from it by the custom Parceler.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize
import com.galvibex.android.core.model.Token

@Parcelize
class Raffle constructor() : Parcelable , Serializable {
    @SerializedName("id") var id: Int = 0

    @SerializedName("name") var name: String = ""
    @SerializedName("imageUrl") var imageUrl: String = ""
    @SerializedName("type") var type: String = ""

    @SerializedName("status") var status: String = ""
    @SerializedName("entryFee") var entryFee: VirtualToken? = null
    @SerializedName("participationReward") var participationReward: VirtualToken? = null
    @SerializedName("winnerReward") var winnerReward: VirtualToken? = null
    @SerializedName("stampDigitCount") var stampDigitCount: Int = 0
    @SerializedName("userStamps") var userStamps: ArrayList<Int> = arrayListOf()
    @SerializedName("startTimestamp") var startTimestamp: String = ""
    @SerializedName("endTimestamp") var endTimestamp: String = ""
    @SerializedName("maxStampCountPerUser") var maxStampCountPerUser: Int = 0
    @SerializedName("featured") var featured: Boolean = false
    @SerializedName("winnerData") var winnerData: RaffleWinner? = null
    @SerializedName("entranceType") var entranceType: String = ""
    @SerializedName("entryAllowed") var entryAllowed: Boolean = true

    /**
     * Uses exact equality, so a raffle with maxStampCountPerUser 0 and no stamps counts as full
     * for the user.
     */
    fun haveMaxStamps(): Boolean {
        return userStamps.size == maxStampCountPerUser
    }

    /**
     * Counts both "money" and "instant-money"; isSupportedType below accepts "money" and
     * "material-prize" only.
     */
    fun isMoneyPrize(): Boolean {
        return TextUtils.equals(type, "money") || TextUtils.equals(type, "instant-money")
    }

    fun isInstantMoneyType(): Boolean {
        return TextUtils.equals(type, "instant-money")
    }

    /**
     * False when entryFee is null.
     */
    fun isEntryForTickets(): Boolean {
        return entryFee?.type == Token.Type.TICKET
    }

    fun isSupportedType(): Boolean {
        return TextUtils.equals(type, "money") || TextUtils.equals(type, "material-prize")
    }

    fun isFull(): Boolean {
        return TextUtils.equals(status, "full")
    }

    /**
     * Gson does the parcelling, so every field is carried as long as it serialises through Gson.
     */
    companion object : Parceler<Raffle> {
        override fun Raffle.write(parcel: Parcel, flags: Int) {
            parcel.writeString(Gson().toJson(this))
        }

        override fun create(parcel: Parcel): Raffle {
            return Gson().fromJson(parcel.readString(), Raffle::class.java)
        }
    }
}
