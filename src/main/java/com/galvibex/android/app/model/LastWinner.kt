package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class LastWinner : Parcelable, Serializable {
    @SerializedName("moneyUsdCents")
    var moneyUsdCents: Int = 0
    /**
     * Reading wonAt or user before assignment throws UninitializedPropertyAccessException.
     */
    @SerializedName("wonAt")
    lateinit var wonAt: String
    @SerializedName("rank")
    var rank: Int = 0
    @SerializedName("user")
    lateinit var user: NewProfile
}
