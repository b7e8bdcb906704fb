/*
 * Holds the text of a push notification, either as a fixed title and body or as localization keys
 * with their argument arrays, under the hyphenated JSON names Gson reads. The companion Parceler
 * writes and reads the six fields in one fixed order.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class NotificationMessage : Parcelable, Serializable {
    @SerializedName("loc-key")
    var locKey: String? = null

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

    companion object : Parceler<NotificationMessage> {
        override fun NotificationMessage.write(parcel: Parcel, flags: Int) {
            parcel.writeString(locKey)
            // A null array is written so that createStringArray returns null on the other side,
            // which keeps null distinct from an empty array.
            parcel.writeStringArray(locArgs)
            parcel.writeString(titleLocKey)
            parcel.writeStringArray(titleLocArgs)
            parcel.writeString(title)
            parcel.writeString(body)
        }

        /**
         * Reads in the same order that write used. Swapping two string reads would silently mix up
         * keys and text.
         */
        override fun create(parcel: Parcel): NotificationMessage {
            return NotificationMessage().apply {
                locKey = parcel.readString()
                locArgs = parcel.createStringArray()
                titleLocKey = parcel.readString()
                titleLocArgs = parcel.createStringArray()
                title = parcel.readString()
                body = parcel.readString()
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
