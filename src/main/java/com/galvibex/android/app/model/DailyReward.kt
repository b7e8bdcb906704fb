/*
 * Carries a daily reward's ticket and gem counts, whether it was claimed, and the next claim time
 * as an unparsed string, filled in by Gson.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class DailyReward : Parcelable {

    @SerializedName("tickets")
    var tickets: Int = 0

    @SerializedName("gems")
    var gems: Int = 0

    @SerializedName("claimed")
    var claimed: Boolean = false

    @SerializedName("nextClaimAvailableTime")
    var nextClaimAvailableTime: String? = null
}
