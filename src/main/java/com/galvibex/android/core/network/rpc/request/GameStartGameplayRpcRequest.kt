package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

/**
 * Base gets null params and request id; REQUEST_ID below equals the method name.
 */
class GameStartGameplayRpcRequest protected constructor() : BaseJsonRpcRequest(null, null) {

    override fun getMethod(): String =
        "game.startGameplay"

    companion object {
        val REQUEST_ID: String = "game.startGameplay"
    }

    class Params(
        @SerializedName("gameId") var gameId: Int) : BaseJsonRpcRequest.Params()
}
