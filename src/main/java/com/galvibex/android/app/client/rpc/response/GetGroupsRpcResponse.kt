/*
 * Models a reply that carries a plain list of groups under result.groups, where both levels stay
 * null if the reply omits them. writeToParcel writes only the int 1. CREATOR builds a new
 * instance, whose result is null, for a non-zero marker, and returns null for zero.
 */
package com.galvibex.android.app.client.rpc.response

import android.os.Parcel
import android.os.Parcelable

import com.galvibex.android.app.model.chat.Group
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GetGroupsRpcResponse : BaseRpcResponse(), Parcelable, Serializable {

    @SerializedName("result") val result: GroupsPayload? = null

    class GroupsPayload {
        @SerializedName("groups") val groups: List<Group>? = null
    }

    companion object CREATOR : Parcelable.Creator<GetGroupsRpcResponse> {
        override fun createFromParcel(parcel: Parcel): GetGroupsRpcResponse? {
            return if (parcel.readInt() != 0) GetGroupsRpcResponse() else null
        }

        override fun newArray(size: Int): Array<GetGroupsRpcResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }


}
