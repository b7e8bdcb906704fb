/*
 * Describes a draw.getWinners JSON-RPC call; the caller supplies the request id and params, such
 * as the nested Params.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class DrawGetWinnersRpcRequest (params: BaseJsonRpcRequest.Params?, requestId: String?): BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String =
        "draw.getWinners"

    companion object {
    }

    /**
     * Gson writes drawId under the JSON key drawId.
     */
    class Params(
        @SerializedName("drawId") var drawId: Int) : BaseJsonRpcRequest.Params()

}
