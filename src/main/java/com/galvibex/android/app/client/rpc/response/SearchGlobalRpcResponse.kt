/*
 * Gson target for a global search reply holding matched games and users, which is also Parcelable
 * and Serializable so it can be passed between Android components. Parcel writing and reading are
 * symmetric: each writeToParcel puts a single int, and the matching createFromParcel reads that
 * int and returns a newly constructed instance.
 */
package com.galvibex.android.app.client.rpc.response

import android.os.Parcel
import android.os.Parcelable

import com.galvibex.android.app.model.NewGame
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import com.galvibex.android.app.model.NewProfile

class SearchGlobalRpcResponse() : BaseJsonRpcResponse(), Parcelable, Serializable {

    /**
     * This is lateinit, so reading result before Gson sets it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("result")
    lateinit var result: GetSuggestedFriendsResult

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class GetSuggestedFriendsResult() : Parcelable, Serializable {

        @SerializedName("games")
        lateinit var games: List<NewGame>

        /**
         * Defaults to an empty list, so a reply without a users key yields no users rather than an
         * unset field, unlike games.
         */
        @SerializedName("users")
        var users: List<UserResult> = ArrayList()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<GetSuggestedFriendsResult> {
            override fun createFromParcel(parcel: Parcel): GetSuggestedFriendsResult {
                // Consumes the int written by writeToParcel so the parcel position stays in step.
                parcel.readInt()
                return GetSuggestedFriendsResult()
            }

            override fun newArray(size: Int): Array<GetSuggestedFriendsResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A user found by the search.
     */
    class UserResult {
        @SerializedName("user")
        var user: NewProfile? = null

        // Whether the caller follows the user (the onboarding's followings list reads it)
        @SerializedName("iFollow")
        var iFollow: Boolean = false
    }

    companion object CREATOR : Parcelable.Creator<SearchGlobalRpcResponse> {
        override fun createFromParcel(parcel: Parcel): SearchGlobalRpcResponse {
            // Reads back the single int that writeToParcel wrote for this object.
            parcel.readInt()
            return SearchGlobalRpcResponse()
        }

        override fun newArray(size: Int): Array<SearchGlobalRpcResponse?> {
            return arrayOfNulls(size)
        }
    }
}
