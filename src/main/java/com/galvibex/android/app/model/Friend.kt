/*
 * Pairs a NewProfile with a follow flag. Gson reads it from JSON keys "friend" and "iFollow". It
 * also moves between Android components as a Parcelable, through the parcel constructor and
 * writeToParcel.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Friend() : Parcelable, Serializable {

    @SerializedName("friend")
    var user: NewProfile? = null

    @SerializedName("iFollow")
    var iFollow: Boolean = false

    /**
     * Reads fields in the exact order writeToParcel writes them; reordering either side corrupts
     * the data.
     */
    constructor(parcel: Parcel) : this() {
        user = parcel.readParcelable(NewProfile::class.java.classLoader)
        // The flag is stored as one byte, so any nonzero byte reads back as true.
        iFollow = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeByte(if (iFollow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds the Parcelable factory under that required
     * name.
     */
    companion object CREATOR : Parcelable.Creator<Friend> {
        override fun createFromParcel(parcel: Parcel): Friend {
            return Friend(parcel)
        }

        override fun newArray(size: Int): Array<Friend?> {
            return arrayOfNulls(size)
        }
    }
}
