/*
 * Holds a player's lucky-game entry state, mapped to JSON keys through Gson annotations, and
 * carries it between Android components through a hand-written Parceler. The companion's write and
 * create must handle fields in the same order: token balance, type string, token, period start,
 * then the spin flag. getEntryType turns the raw type string into an enum and checks
 * Utility.isAdFree() on every call, so its result can change while the object stays the same.
 */
package com.galvibex.android.app.model.luckyGame

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.utility.Utility
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class LuckyGameUser : Parcelable, Serializable {
    @SerializedName("entryVirtualTokenBalance")
    var entryVirtualTokenBalance : VirtualToken? = null

    @SerializedName("entryType")
    @get:JvmName("getEntryType_2")
    var entryType : String? = null

    @SerializedName("entryVirtualToken")
    var entryVirtualToken : VirtualToken? = null

    @SerializedName("nextPeriodStart")
    var nextPeriodStart : String? = null

    @SerializedName("spinAvailable")
    var spinAvailable = true

    companion object : Parceler<LuckyGameUser> {
        override fun LuckyGameUser.write(parcel: Parcel, flags: Int) {
            parcel.writeValue(entryVirtualTokenBalance)
            parcel.writeString(entryType)
            parcel.writeValue(entryVirtualToken)
            parcel.writeString(nextPeriodStart)
            // The flag travels as an int, 1 or 0, and create reads any nonzero value back as true.
            parcel.writeInt(if (spinAvailable) 1 else 0)
        }

        override fun create(parcel: Parcel): LuckyGameUser {
            val user = LuckyGameUser()
            // The cast is to a nullable type because the token may have been written as null.
            user.entryVirtualTokenBalance = parcel.readValue(VirtualToken::class.java.classLoader) as VirtualToken?
            user.entryType = parcel.readString()
            user.entryVirtualToken = parcel.readValue(VirtualToken::class.java.classLoader) as VirtualToken?
            user.nextPeriodStart = parcel.readString()
            user.spinAvailable = parcel.readInt() != 0
            return user
        }
    }

    enum class EntryType {
        CURRENCY, AD, AD_CURRENCY, NULL
    }

    fun getEntryType(): EntryType {
        // Matching is exact and case-sensitive, and null or any unrecognised string falls through
        // to EntryType.NULL.
        return when (entryType) {
            "currency" -> {
                EntryType.CURRENCY
            }
            "ad" -> {
                // When Utility.isAdFree() is true, ad-only entry maps to NULL and "ad_currency" falls
                // back to CURRENCY.
                if (Utility.isAdFree()) EntryType.NULL
                else
                    EntryType.AD
            }
            "ad_currency" -> {
                if (Utility.isAdFree()) EntryType.CURRENCY
                else EntryType.AD_CURRENCY
            }
            else -> EntryType.NULL
        }
    }
}
