package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/** A battle (its results) posted to the feed with the user's text (feed.shareBattle). */
class ShareBattleRequest(battleId: String, text: String?) : BaseJsonRpcRequest(Params(battleId, text)) {

    class Params(
            @SerializedName("battleId") val battleId: String,
            @SerializedName("text") val text: String?) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "feed.shareBattle"
}
