/*
 * Pairs a profile with its rank and optional reward in a draw. user is lateinit, so it must be
 * set, normally by Gson, before it is read.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class DrawUser : Parcelable, Serializable {

    @SerializedName("user")
    lateinit var user: NewProfile

    @SerializedName("rank")
    var rank: Int = 0

    @SerializedName("reward")
    var reward : VirtualToken? = null

}
