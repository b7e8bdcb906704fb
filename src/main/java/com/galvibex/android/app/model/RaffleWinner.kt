/*
 * Winning stamp and winner's user ID; userId stays null when absent.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class RaffleWinner(
    @SerializedName("stamp") var stamp: Int = 0,
    @SerializedName("userId") var userId: Int? = null
) : Parcelable , Serializable
