/*
 * Identifies a group message by its group id and message id, and carries both across a Parcel as
 * an int followed by a long, read back in that order.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable

class GroupParent() : Parcelable {
    var groupId: Int? = null
    var groupMessageId: Long? = null

    constructor(parcel: Parcel) : this() {
        groupId = parcel.readInt()
        groupMessageId = parcel.readLong()
    }

    constructor(groupId: Int?, groupMessageId: Long?) : this() {
        this.groupId = groupId
        this.groupMessageId = groupMessageId
    }

    /**
     * Both ids must be non-null here, or !! throws NullPointerException. The Parcel constructor
     * always produces non-null values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupId!!)
        parcel.writeLong(groupMessageId!!)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupParent> {
        override fun createFromParcel(parcel: Parcel): GroupParent {
            return GroupParent(parcel)
        }

        override fun newArray(size: Int): Array<GroupParent?> {
            return arrayOfNulls(size)
        }
    }

}
