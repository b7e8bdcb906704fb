/*
 * Flat, Gson-named parcelable view of one reward: id, name, ticker, type label and micro-token
 * amount. Every field defaults, so an empty instance can be filled in afterwards.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class InGameRewardInitData(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("ticker")
        var ticker: String = "",
        @SerializedName("type")
        var type: String = "",
        @SerializedName("amountMicroToken")
        var amountMicroToken: Long = 0
) : Parcelable, Serializable
