/*
 * Holds a raffle winner's user id and stamp. @Parcelize generates the parceling from the two
 * constructor properties.
 */
package com.galvibex.android.core.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
class RaffleWinner(
    @SerializedName("userId")
    var userId: Int? = null,

    @SerializedName("stamp")
    var stamp: Int = 0
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }
}
