package com.galvibex.android.app.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class NotificationMessage : Parcelable, Serializable {
    @SerializedName("loc-key")
    var locKey: String? = null

    /**
     * Bound to the singular key "loc-arg", unlike titleLocArgs, which uses "title-loc-args".
     */
    @SerializedName("loc-arg")
    var locArgs: Array<String>? = null

    @SerializedName("title-loc-key")
    var titleLocKey: String? = null

    @SerializedName("title-loc-args")
    var titleLocArgs: Array<String>? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("body")
    var body: String? = null

    override fun describeContents(): Int {
        return 0
    }
}
