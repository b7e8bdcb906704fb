/*
 * Holds one winner's profile, rank and cents from JSON and passes between Android components as a
 * Parcelable; reading user before it is set throws.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class Winner : Parcelable, Serializable {
    @SerializedName("user") lateinit var user: NewProfile
    @SerializedName("rank") var rank: Int = 0
    @SerializedName("usdCents") var usdCents: Int = 0

    var prizeUsd: Int = 0

    override fun describeContents(): Int {
        return 0
    }

}
