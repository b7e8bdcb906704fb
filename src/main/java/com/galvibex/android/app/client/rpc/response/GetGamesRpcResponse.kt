/*
 * Maps a reply listing NewGame entries together with an optional MiniMissionsTotalReward, both
 * held in GetGamessResult.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.MiniMissionsTotalReward
import com.galvibex.android.app.model.NewGame
import com.google.gson.annotations.SerializedName

class GetGamesRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: GetGamessResult? = null

    class GetGamessResult {
        /**
         * Null when the reply omits it, unlike games, which defaults to an empty list.
         */
        @SerializedName("miniMissionsTotalReward")
        var miniMissionsTotalReward: MiniMissionsTotalReward? = null
        @SerializedName("games")
        var games: ArrayList<NewGame> = arrayListOf()
    }

    companion object{
        /**
         * Holds the simple class name, GetGamesRpcResponse.
         */
        val TAG = GetGamesRpcResponse::class.java.simpleName
    }
}
