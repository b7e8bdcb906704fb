package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

/**
 * Wraps gameId in Params; the request id is REQUEST_ID below, which equals the method name.
 */
class GameStartGameplayRpcRequest(gameId: Int) : BaseJsonRpcRequest(Params(gameId), REQUEST_ID) {

    override fun getMethod(): String =
        "game.startGameplay"

    companion object {
        val REQUEST_ID: String = "game.startGameplay"
    }

    class Params(
        @SerializedName("gameId") var gameId: Int) : BaseJsonRpcRequest.Params()
}
