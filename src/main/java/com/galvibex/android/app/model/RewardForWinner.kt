/*
 * Holds the ticket count awarded to a winner, read by Gson and passable as a Parcelable or
 * Serializable value.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class RewardForWinner : Parcelable, Serializable {
    @SerializedName("tickets")
    var tickets: Int = 0
}
