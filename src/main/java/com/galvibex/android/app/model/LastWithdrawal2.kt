/*
 * Parcelable, Gson-mapped paid withdrawal with an amount in USD cents, a paid-time string and a
 * user profile; the last two are lateinit.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class LastWithdrawal2 : Parcelable, Serializable {

    @SerializedName("moneyUsdCents")
    var moneyUsdCents: Int = 0

    @SerializedName("paidTimestamp")
    lateinit var paidTimestamp: String
    @SerializedName("user")
    lateinit var user: NewProfile
}
