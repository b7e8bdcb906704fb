/*
 * Names the mining event an unlock condition points to, through an id, a display name and an image
 * string read by Gson.
 */
package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class MiningUpgradeUnlockConditionMiningEvent (

    @SerializedName("id")
    var id: Int,

    @SerializedName("name")
    var name: String,

    @SerializedName("image")
    var image: String

) : Parcelable, Serializable
