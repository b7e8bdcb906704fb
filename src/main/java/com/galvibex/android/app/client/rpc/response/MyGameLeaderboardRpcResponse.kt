/*
 * Holds the game rankings under result.gameRankings. The list is lateinit with no default, so
 * reading it throws instead of returning empty when the key was missing.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.NewRanking
import com.google.gson.annotations.SerializedName

class MyGameLeaderboardRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: GameRankingsResult? = null

    class GameRankingsResult {

        @SerializedName("gameRankings")
        lateinit var gameRankings: ArrayList<NewRanking>
    }
}
