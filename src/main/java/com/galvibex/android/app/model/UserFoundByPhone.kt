/*
 * One contact match from a phone lookup: a hashed phone string, an optional NewProfile and a
 * follow flag. Gson reads it from JSON, and it is parcelled as string, then profile, then byte.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserFoundByPhone() : Parcelable, Serializable {

    @SerializedName("phoneMd5")
    var phoneMd5: String? = null

    @SerializedName("user")
    var user: NewProfile? = null

    @SerializedName("iFollow")
    var iFollow: Boolean = false

    /**
     * The read order is string, profile, byte, matching writeToParcel. A mismatch shifts every
     * later field.
     */
    constructor(parcel: Parcel) : this() {
        phoneMd5 = parcel.readString()
        user = parcel.readParcelable(NewProfile::class.java.classLoader)
        // Any nonzero byte becomes true; writeToParcel only ever writes 1 or 0.
        iFollow = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a missing phoneMd5 comes back as null from readString.
        parcel.writeString(phoneMd5)
        parcel.writeParcelable(user, flags)
        parcel.writeByte(if (iFollow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserFoundByPhone> {
        override fun createFromParcel(parcel: Parcel): UserFoundByPhone {
            return UserFoundByPhone(parcel)
        }

        override fun newArray(size: Int): Array<UserFoundByPhone?> {
            return arrayOfNulls(size)
        }
    }
}
