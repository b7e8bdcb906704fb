/*
 * Models the reply that lists a user's groups. Gson puts a GroupsResult under result, holding
 * joined, suggested, invited, banned and message-request groups, alongside a message request
 * count. The response and GroupsResult implement Parcelable the same way: writeToParcel writes
 * only the int 1. Each CREATOR returns a newly constructed instance with its initializer defaults
 * for a non-zero marker, or null for zero.
 */
package com.galvibex.android.app.client.rpc.response

import android.os.Parcel
import android.os.Parcelable

import com.galvibex.android.app.model.chat.Group
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GetAllGroupsRpcResponse : BaseRpcResponse(), Parcelable, Serializable {
    @SerializedName("result") val result: AllGroupsPayload? = null

    class AllGroupsPayload {
        @SerializedName("groups") lateinit var groups: GroupsResult
        @SerializedName("messageRequestsCount") val messageRequestsCount = 0

    }

    class GroupsResult : Parcelable, Serializable {
        /**
         * Each list starts as an empty ArrayList. When Gson builds the object through its no-arg
         * constructor, a key missing from the reply leaves an empty list rather than null.
         */
        @SerializedName("joined") val joined: List<Group> = ArrayList()
        @SerializedName("suggested") val suggested: List<Group> = ArrayList()
        @SerializedName("invited") val invited: List<Group> = ArrayList()
        @SerializedName("banned") val banned: List<Group> = ArrayList()
        @SerializedName("messageRequests") val messageRequests: List<Group> = ArrayList()

        companion object CREATOR : Parcelable.Creator<GroupsResult> {
            override fun createFromParcel(parcel: Parcel): GroupsResult? {
                return if (parcel.readInt() != 0) GroupsResult() else null
            }

            override fun newArray(size: Int): Array<GroupsResult?> {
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

    companion object CREATOR : Parcelable.Creator<GetAllGroupsRpcResponse> {
        override fun createFromParcel(parcel: Parcel): GetAllGroupsRpcResponse? {
            return if (parcel.readInt() != 0) GetAllGroupsRpcResponse() else null
        }

        override fun newArray(size: Int): Array<GetAllGroupsRpcResponse?> {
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
