/*
 * Gson fills these classes from a leaderboard-list reply: the JSON "result" object becomes Result,
 * and its "leaderboards" array becomes a list of AssetLeaderboard.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class AssetLeaderboardGetAllRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: AssetLeaderboardGetAllRpcResponse.Result? = null

    class Result {
        /**
         * If the key is absent, the list stays empty.
         */
        @SerializedName("leaderboards")
        var leaderboards: ArrayList<AssetLeaderboard> = arrayListOf()
    }
}
