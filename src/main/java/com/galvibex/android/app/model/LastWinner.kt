/*
 * Past winner record with a prize in USD cents, a win time, a rank and a profile. Its custom
 * Parceler copes with the two lateinit fields being unset on write and absent on read.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class LastWinner : Parcelable, Serializable {
    @SerializedName("moneyUsdCents")
    var moneyUsdCents: Int = 0
    @SerializedName("wonAt")
    lateinit var wonAt: String
    @SerializedName("rank")
    var rank: Int = 0
    @SerializedName("user")
    lateinit var user: NewProfile

    companion object : Parceler<LastWinner> {
        override fun LastWinner.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(moneyUsdCents)
            // Reading an unset lateinit would throw, so an unset wonAt is written as null.
            parcel.writeString(if (this::wonAt.isInitialized) wonAt else null)
            parcel.writeInt(rank)
            parcel.writeValue(if (this::user.isInitialized) user else null)
        }

        /**
         * Fields must be read in exactly the order write produced them: int, string, int, value.
         */
        override fun create(parcel: Parcel): LastWinner {
            val winner = LastWinner()
            winner.moneyUsdCents = parcel.readInt()
            // A null string leaves wonAt uninitialized instead of assigning it, so reading it
            // later still throws.
            parcel.readString()?.let { winner.wonAt = it }
            winner.rank = parcel.readInt()
            (parcel.readValue(NewProfile::class.java.classLoader) as NewProfile?)?.let { winner.user = it }
            return winner
        }
    }
}
