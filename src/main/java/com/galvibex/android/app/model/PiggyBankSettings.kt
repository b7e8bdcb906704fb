/*
 * Holds piggy-bank settings: an enabled flag, a ticket count, a capacity defaulting to 1000 and a
 * ticket reward percentage defaulting to 20, for Gson, parceling and serialization.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class PiggyBankSettings(
    @SerializedName("appPiggyBankEnabled")
    var appPiggyBankEnabled: Boolean = false,

    var piggyBankTickets: Int = 0,

    @SerializedName("piggyBankCapacity")
    var piggyBankCapacity: Int = 1000,

    @SerializedName("piggyBankTicketRewardPercentage")
    var piggyBankTicketRewardPercentage: Int = 20
) : Parcelable, Serializable
