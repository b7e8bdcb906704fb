package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A non-zero marker int followed by the serialized object goes into the parcel. CREATOR reads them
 * in the same order, so the two must stay paired.
 */
class NewNotificationData : Parcelable, Serializable {
    constructor()

    /**
     * alert is lateinit, so reading it before Gson or a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("alert")
    lateinit var alert: NotificationAlert
    @SerializedName("iFollow")
    var iFollow: Boolean = false
    @SerializedName("author")
    var author: NewProfile? = null
    @SerializedName("feedId")
    var feedId: Int = 0
    @SerializedName("comment")
    var comment: String? = null
    @SerializedName("replayAvailable")
    var replayAvailable: Boolean = false
    @SerializedName("battle")
    var battle: NewBattle? = null
    @SerializedName("game")
    var game: NewGame? = null
    @SerializedName("gameName")
    var gameName: String? = null
    @SerializedName("gameImage")
    var gameImage: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NewNotificationData> {
            override fun createFromParcel(parcel: Parcel): NewNotificationData? {
                // A non-zero marker yields the instance read back from its serialized form.
                // Zero yields null.
                return if (parcel.readInt() != 0) parcel.readSerializable() as NewNotificationData else null
            }

            override fun newArray(size: Int): Array<NewNotificationData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
