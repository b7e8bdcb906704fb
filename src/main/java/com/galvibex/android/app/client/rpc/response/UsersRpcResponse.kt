/*
 * Models a reply whose result holds a list of NewProfile users. The response and its UsersResult
 * both implement Parcelable by writing only the int marker 1. Each CREATOR returns a new instance
 * for a non-zero marker and null for zero.
 */
package com.galvibex.android.app.client.rpc.response

import android.os.Parcel
import android.os.Parcelable

import com.galvibex.android.app.model.NewProfile
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UsersRpcResponse : BaseRpcResponse(), Parcelable, Serializable {
    /**
     * The result fields of GetGroupsRpcResponse and GetAllGroupsRpcResponse are nullable, but this
     * one is lateinit. Reading it before Gson sets it throws UninitializedPropertyAccessException,
     * and so does reading it on an instance made by CREATOR.
     */
    @SerializedName("result") lateinit var result: UsersResult

    class UsersResult : Parcelable, Serializable {
        @SerializedName("users") lateinit var users: List<NewProfile>

        companion object CREATOR : Parcelable.Creator<UsersResult> {
            override fun createFromParcel(parcel: Parcel): UsersResult? {
                return if (parcel.readInt() != 0) UsersResult() else null
            }

            override fun newArray(size: Int): Array<UsersResult?> {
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

    companion object CREATOR : Parcelable.Creator<UsersRpcResponse> {
        override fun createFromParcel(parcel: Parcel): UsersRpcResponse? {
            return if (parcel.readInt() != 0) UsersRpcResponse() else null
        }

        override fun newArray(size: Int): Array<UsersRpcResponse?> {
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
