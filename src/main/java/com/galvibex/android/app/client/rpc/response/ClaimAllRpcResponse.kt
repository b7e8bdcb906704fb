/*
 * Models the JSON-RPC reply to a claim-all action. Gson fills result with a ClaimAllResult that
 * holds the claimed battles, each with its own reward and game objects, plus an extra-tickets
 * reward count. Every class has a no-argument constructor, so keys missing from the JSON leave the
 * defaults shown: empty strings, zero, an empty list or null. Each class also implements
 * Parcelable through its own CREATOR companion.
 */
package com.galvibex.android.app.client.rpc.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ClaimAllRpcResponse() : BaseJsonRpcResponse(), Parcelable {

    /**
     * Stays null when the reply has no "result" key, so read it with a null check before touching
     * battles.
     */
    @SerializedName("result")
    var result: ClaimAllResult? = null

    class ClaimAllResult() : Parcelable {
        /**
         * Empty when the "battles" key is absent; otherwise it holds the list Gson builds.
         */
        @SerializedName("battles")
        var battles: List<ClaimAllBattle> = mutableListOf()

        @SerializedName("battleClaimExtraTicketsReward")
        var battleClaimExtraTicketsReward: Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        /**
         * Returning 0 declares that the parcel content holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
         * requires.
         */
        companion object CREATOR : Parcelable.Creator<ClaimAllResult> {
            override fun createFromParcel(parcel: Parcel): ClaimAllResult {
                parcel.readInt()
                return ClaimAllResult()
            }

            /**
             * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
             */
            override fun newArray(size: Int): Array<ClaimAllResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ClaimAllBattle() : Parcelable {
        @SerializedName("id")
        var id: String = ""

        @SerializedName("name")
        var name: String = ""

        /**
         * Nullable yet defaulting to "": an absent key gives an empty string and an explicit JSON
         * null gives null, so both need handling before an image is loaded.
         */
        @SerializedName("coverImage")
        var coverImage: String? = ""

        /**
         * Null when the key is missing; the same holds for game below.
         */
        @SerializedName("reward")
        var reward: ClaimAllBattlesReward? = null

        @SerializedName("game")
        var game: ClaimAllBattlesGame? = null

        @SerializedName("usersCount")
        var usersCount: Int = 0

        @SerializedName("beatenUsersCount")
        var beatenUsersCount: Int = 0

        /**
         * The JSON key "userScore" maps to score and "userRank" maps to rank, so only the
         * annotations fix the wire keys.
         */
        @SerializedName("userScore")
        var score: Int = 0

        @SerializedName("userRank")
        var rank: Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ClaimAllBattle> {
            override fun createFromParcel(parcel: Parcel): ClaimAllBattle {
                parcel.readInt()
                return ClaimAllBattle()
            }

            override fun newArray(size: Int): Array<ClaimAllBattle?> = arrayOfNulls(size)
        }
    }

    class ClaimAllBattlesReward() : Parcelable {
        @SerializedName("globalScore")
        var globalScore: Int = 0

        @SerializedName("tickets")
        var tickets: Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ClaimAllBattlesReward> {
            override fun createFromParcel(parcel: Parcel): ClaimAllBattlesReward {
                parcel.readInt()
                return ClaimAllBattlesReward()
            }

            override fun newArray(size: Int): Array<ClaimAllBattlesReward?> = arrayOfNulls(size)
        }
    }

    class ClaimAllBattlesGame() : Parcelable {
        @SerializedName("name")
        var name: String = ""

        @SerializedName("image")
        var image: String = ""

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ClaimAllBattlesGame> {
            override fun createFromParcel(parcel: Parcel): ClaimAllBattlesGame {
                parcel.readInt()
                return ClaimAllBattlesGame()
            }

            override fun newArray(size: Int): Array<ClaimAllBattlesGame?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClaimAllRpcResponse> {
        override fun createFromParcel(parcel: Parcel): ClaimAllRpcResponse {
            parcel.readInt()
            return ClaimAllRpcResponse()
        }

        override fun newArray(size: Int): Array<ClaimAllRpcResponse?> = arrayOfNulls(size)
    }
}
