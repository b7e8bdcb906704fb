/*
 * Describes a game.getSaveState JSON-RPC call; the caller supplies params and request id.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class GetSaveStateRpcRequest(
    params: BaseJsonRpcRequest.Params?,
    requestId: String?,
) : BaseJsonRpcRequest(
    params,
    requestId
) {
    override fun getMethod(): String =
        "game.getSaveState"

    /**
     * Names both the game and the user whose save state is asked for, written by Gson under the
     * keys gameId and userId.
     */
    class Params(
        @SerializedName("gameId") val gameId: Int,
        @SerializedName("userId") val userId: Int
    ) : BaseJsonRpcRequest.Params()

    companion object {
    }
}
