/*
 * Pairs a profile with that user's membership and parcels both with writeParcelable. That call
 * records each object's class, so Creator can rebuild them using the class loader of GroupUser.
 */
package com.galvibex.android.app.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.app.model.NewProfile
import com.google.gson.annotations.SerializedName

class GroupUser(
        @SerializedName("user") var user: NewProfile,
        @SerializedName("userMembership") var userMembership: UserMembership
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(userMembership, flags)
    }

    class Creator: Parcelable.Creator<GroupUser> {
        override fun createFromParcel(parcel: Parcel): GroupUser {
            // Fields are read in write order, user then membership; the assertions throw if either
            // one was written as null.
            return GroupUser(parcel.readParcelable<NewProfile>(GroupUser::class.java.classLoader)!!, parcel.readParcelable<UserMembership>(GroupUser::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<GroupUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GroupUser> = Creator()
    }

}
