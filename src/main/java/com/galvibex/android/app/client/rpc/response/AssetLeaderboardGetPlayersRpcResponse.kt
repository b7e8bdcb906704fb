/*
 * Gson fills these classes from a player-ranking reply: "result" holds a "ranking" array, and each
 * element becomes an AssetLeaderboardRanking.
 */
package com.galvibex.android.app.client.rpc.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class AssetLeaderboardGetPlayersRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: AssetLeaderboardGetPlayersRpcResponse.Result? = null

    class Result {
        @SerializedName("ranking")
        var ranking: ArrayList<AssetLeaderboardRanking> = arrayListOf()
    }
}
