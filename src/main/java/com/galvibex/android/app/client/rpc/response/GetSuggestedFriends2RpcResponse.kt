/*
 * Maps the JSON of a suggested-friends call with Gson: "result" becomes GetSuggestedFriendsResult,
 * whose suggestedUsers list holds one SuggestedFriendResult per user with its NewProfile,
 * algorithm string and ContextParams. Both item types implement Parcelable, but their parcel form
 * is a single int marker written by writeToParcel and consumed by createFromParcel. An instance
 * read back from a parcel therefore has none of its fields set.
 */
package com.galvibex.android.app.client.rpc.response

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.app.model.NewProfile
import com.google.gson.annotations.SerializedName

class GetSuggestedFriends2RpcResponse : BaseJsonRpcResponse() {

    companion object {
        val TAG = "GetSuggestedFriends2RpcResponse"
        val POT_FRIENDS_FOLL = "pot_friend_foll"
        val S3_S9_REC = "S3_S9_rec"
        val S3_S9 = "S3_S9"
        val NONE = "none"
        val FOLL_REC = "foll_rec"
        val FOLL_ALLT = "foll_allt"
        val TOP_BATTLE = "top_battle"
        val DEFAULT = "default"
    }

    /**
     * Stays null when the response JSON has no "result" key, so callers must null-check it before
     * reading suggestedUsers.
     */
    @SerializedName("result")
    var result: GetSuggestedFriendsResult? = null

    class GetSuggestedFriendsResult {

        /**
         * Being lateinit, reading this before Gson has set it, for example when the key is absent
         * from the JSON, throws UninitializedPropertyAccessException.
         */
        @SerializedName("suggestedUsers")
        lateinit var suggestedUsers: ArrayList<SuggestedFriendResult>
    }

    class SuggestedFriendResult : Parcelable {
        @SerializedName("user")
        lateinit var user: NewProfile

        @SerializedName("contexts")
        lateinit var contexts: List<ContextParams>

        @SerializedName("algorithm")
        lateinit var algorithm: String

        override fun describeContents(): Int {
            return 0
        }

        // Only a marker is written; the fields are not parcelled
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<SuggestedFriendResult> {
            override fun createFromParcel(parcel: Parcel): SuggestedFriendResult {
                // Reads back the one int written by writeToParcel so the parcel position stays
                // aligned with what was written.
                parcel.readInt()
                return SuggestedFriendResult()
            }

            override fun newArray(size: Int): Array<SuggestedFriendResult?> {
                return arrayOfNulls(size)
            }
        }

    }

    class ContextParams : Parcelable {

        @SerializedName("name")
        lateinit var name: String

        @SerializedName("mutualConnections")
        var mutualConnections: List<NewProfile>? = null

        @SerializedName("mutualConnectionsCount")
        var mutualConnectionsCount: Int? = null

        /**
         * Nullable, like mutualConnections and mutualConnectionsCount, so each stays null when its
         * key is missing instead of throwing on access.
         */
        @SerializedName("count")
        var count: List<Int>? = null


        override fun describeContents(): Int {
            return 0
        }

        // Only a marker is written; the fields are not parcelled
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<ContextParams> {
            override fun createFromParcel(parcel: Parcel): ContextParams {
                parcel.readInt()
                return ContextParams()
            }

            override fun newArray(size: Int): Array<ContextParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
