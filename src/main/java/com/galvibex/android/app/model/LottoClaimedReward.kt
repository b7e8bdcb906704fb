/*
 * Records a claimed lotto reward loaded from JSON: the ticket count, the tier and the amount in US
 * cents, each defaulting to zero.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class LottoClaimedReward : Parcelable, Serializable {
    @SerializedName("ticketsCount")
    var ticketsCount = 0

    @SerializedName("tier")
    var tier = 0

    @SerializedName("usdCents")
    var usdCents = 0
}
