/*
 * Reward amounts for a raffle, read from JSON and passed as a Parcelable.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class RaffleReward : Parcelable {
    @SerializedName("usdCents") var usdCents: Int = 0
    @SerializedName("ticketsCount") var ticketsCount: Int = 0
}
