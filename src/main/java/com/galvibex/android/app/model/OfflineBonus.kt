package com.galvibex.android.app.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class OfflineBonus : Parcelable, Serializable {
    @SerializedName("reward")
    lateinit var reward: OfflineBonusReward

    @SerializedName("isActive")
    var isActive = false

    override fun describeContents(): Int {
        return 0
    }
}
