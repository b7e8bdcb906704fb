/*
 * Describes the quest.unlockExtra JSON-RPC call, whose only parameter is the questSetId; callers
 * supply Params and a request id, and the companion is empty.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class UnlockExtraQuestsRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String,
) : BaseJsonRpcRequest(params, requestId) {
    override fun getMethod() = "quest.unlockExtra"

    class Params(
        @SerializedName("questSetId")
        val questSetId : Int
    ): BaseJsonRpcRequest.Params()

    companion object
}
