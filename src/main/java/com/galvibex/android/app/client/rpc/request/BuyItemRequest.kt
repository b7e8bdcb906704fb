package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/** Buys the game page's item for the given coins (gems), in a battle when one is named. */
class BuyItemRequest(gameId: Int, battleId: String?, coins: Int, itemName: String?, developerPayload: String?) :
    BaseJsonRpcRequest(Params(gameId, battleId, coins, itemName, developerPayload)) {

    class Params(
        @SerializedName("gameId") val gameId: Int,
        @SerializedName("battleId") val battleId: String?,
        @SerializedName("coins") val coins: Int,
        @SerializedName("itemName") val itemName: String?,
        @SerializedName("developerPayload") val developerPayload: String?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "game.buyItem"
}
