/*
 * Builds a game.get JSON-RPC call for one game, wrapping gameId in Params and always sending the
 * request id GET_GAME.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class GetGameRpcRequest(gameId: Int): BaseJsonRpcRequest(Params(gameId), "GET_GAME") {

    companion object {
    }

    override fun getMethod(): String =
        "game.get"

    /**
     * Sent under the key gameId.
     */
    class Params(@SerializedName("gameId") val gameId: Int): BaseJsonRpcRequest.Params()
}
