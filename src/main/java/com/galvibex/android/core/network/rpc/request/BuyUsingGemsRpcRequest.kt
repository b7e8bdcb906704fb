/*
 * Builds a game.buyUsingGems request, which spends a count of gems on a named item within a game,
 * optionally tied to a battle and a developer payload.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

/**
 * The request id is null.
 */
class BuyUsingGemsRpcRequest(
    gameId: Int,
    battleId: String?,
    gemsCount: Int,
    itemName: String,
    developerPayload: String?
) : BaseJsonRpcRequest(Params(gameId, battleId, gemsCount, itemName, developerPayload), null) {

    /**
     * Shares the base Params name and extends it, so the bare Params call in the class header
     * builds this one.
     */
    class Params(
        @field:SerializedName("gameId")
        var gameId: Int,

        @field:SerializedName("battleId")
        var battleId: String?,

        @field:SerializedName("gemsCount")
        var gemsCount: Int,

        @field:SerializedName("itemName")
        var itemName: String,

        @field:SerializedName("developerPayload")
        var developerPayload: String?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return "game.buyUsingGems"
    }
}
