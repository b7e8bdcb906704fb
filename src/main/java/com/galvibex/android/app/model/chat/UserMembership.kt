/*
 * Holds a membership's nullable type, status and notification setting and writes them to a Parcel,
 * using one or two ints for the Boolean so that null survives the round trip.
 */
package com.galvibex.android.app.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class UserMembership(
        @SerializedName("type") var type: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("notificationsAllowed") var notificationsAllowed: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(status)
        // A presence flag precedes the value; null is written as a single 0
        parcel.writeInt(if (notificationsAllowed != null) {
            // The flag is written inside the argument block, so it lands before the outer call
            // writes the value; true gives 1, 1 and false gives 1, 0.
            parcel.writeInt(1)
            if (notificationsAllowed!!) 1 else 0
        } else {0})
    }

    class Creator : Parcelable.Creator<UserMembership> {
        override fun createFromParcel(parcel: Parcel): UserMembership {
            // Reads the value int only after a nonzero flag, matching what the writer emits.
            return UserMembership(parcel.readString(), parcel.readString(), if(parcel.readInt() != 0) {parcel.readInt() != 0} else {null})
        }

        override fun newArray(size: Int): Array<UserMembership?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMembership> = Creator()
    }

}
