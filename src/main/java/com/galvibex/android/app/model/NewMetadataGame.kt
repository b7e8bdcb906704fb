/*
 * Carries the metadata of one gameplay read from JSON. Parcelize generates the parcel code from
 * the four constructor properties, and groupId and groupMessageId may be null.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class NewMetadataGame(
    @SerializedName("algorithm")
    var algorithm: String?,

    @SerializedName("gameplayId")
    var gameplayId: Int,

    @SerializedName("groupId")
    var groupId: Int?,

    @SerializedName("groupMessageId")
    var groupMessageId: Long?
) : Parcelable {

    override fun describeContents(): Int = 0
}
