package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * A page of a battle's rankings (battle.getRankings): "all" players or only the ones the user
 * follows ("followed"), limit rows from offset.
 */
class BattleRankingsRequest(battleId: String, filter: String, limit: Int, offset: Int) :
    BaseJsonRpcRequest(Params(battleId, filter, limit, offset), REQUEST_ID) {

    class Params(
        @SerializedName("id") val battleId: String,
        @SerializedName("filter") val filter: String,
        @SerializedName("limit") val limit: Int,
        @SerializedName("offset") val offset: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "battle.getRankings"

    companion object {
        const val REQUEST_ID = "GET_BATTLE_RANKINGS"
    }
}
