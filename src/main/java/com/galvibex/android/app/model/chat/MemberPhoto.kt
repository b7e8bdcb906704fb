/*
 * Links a user id to a photo string, filled by Gson or left at the defaults of 0 and an empty
 * string. Both values go through a Parcel in the order id, then photo.
 */
package com.galvibex.android.app.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MemberPhoto(
        @SerializedName("userId") var userId: Int = 0,
        @SerializedName("photo") var photo: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(photo)
    }

    class Creator : Parcelable.Creator<MemberPhoto> {
        override fun createFromParcel(parcel: Parcel): MemberPhoto {
            // A null photo read from the parcel becomes an empty string, so photo is never null.
            return MemberPhoto(parcel.readInt(), parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<MemberPhoto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberPhoto> = Creator()
    }

}
