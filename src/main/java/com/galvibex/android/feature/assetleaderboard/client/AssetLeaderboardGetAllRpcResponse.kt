/*
 * Maps the reply to the leaderboard list request. Gson fills result and its raw list. The public
 * leaderboards list is the raw list minus every entry whose partner isSkynet call returns true.
 */
package com.galvibex.android.feature.assetleaderboard.client

import com.galvibex.android.core.model.assetleaderboard.AssetLeaderboard
import com.galvibex.android.core.model.partner.isSkynet
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class AssetLeaderboardGetAllRpcResponse : BaseJsonRpcResponse() {

    @SerializedName(value = "result")
    var result: Result? = null
        private set

    class Result {
        @SerializedName(value = "leaderboards")
        private val rawLeaderboards: ArrayList<AssetLeaderboard> = ArrayList()

        /**
         * Computed once on first read and then cached, so it must be read only after Gson has
         * filled rawLeaderboards. Later changes to the raw list do not show up here.
         */
        val leaderboards: ArrayList<AssetLeaderboard> by lazy {
            filterLeaderboards(this)
        }

        private fun filterLeaderboards(result: Result): java.util.ArrayList<AssetLeaderboard> {
            val leaderboards = java.util.ArrayList<AssetLeaderboard>()
            result.rawLeaderboards.forEach { rawLeaderboard ->
                val isSkynet = rawLeaderboard.partner.isSkynet(false)
                if (!isSkynet) {
                    leaderboards.add(rawLeaderboard)
                }
            }
            return leaderboards
        }
    }
}
