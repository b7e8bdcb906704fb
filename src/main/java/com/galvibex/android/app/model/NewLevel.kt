package com.galvibex.android.app.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class NewLevel : Parcelable, Serializable {
    @SerializedName("level")
    var level = 0

    @SerializedName("minExp")
    var minExp = 0

    @SerializedName("questSlotUnlocked")
    var questSlotUnlocked = false

    @SerializedName("levelTitle")
    var levelTitle = ""

    override fun describeContents(): Int {
        return 0
    }
}
