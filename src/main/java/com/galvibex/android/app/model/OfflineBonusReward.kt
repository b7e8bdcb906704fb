/*
 * Holds the amounts of an offline bonus, a money sum in US cents and a ticket count, both 0 by
 * default. Parcelize generates its parcel code.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class OfflineBonusReward(
    @SerializedName("moneyUsdCents")
    var moneyUsdCents: Int = 0,

    @SerializedName("tickets")
    var tickets: Int = 0
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }
}
