/*
 * Builds a game.claimLevel request. The gameId constructor tags it with REQUEST_ID, while the
 * primary constructor accepts any Params and id.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class ClaimLevelRpcRequest(params: BaseJsonRpcRequest.Params, id: String?) : BaseJsonRpcRequest(params, id) {

    override fun getMethod(): String {
        return "game.claimLevel"
    }

    constructor(gameId: Int) : this(Params(gameId), REQUEST_ID)

    companion object {
        const val REQUEST_ID = "ClaimLevelRpcRequest"
    }

    /**
     * gameId may be null here, though the shorthand constructor always passes a non-null Int.
     */
    class Params(@SerializedName("gameId") val gameId: Int?) : BaseJsonRpcRequest.Params()
}
