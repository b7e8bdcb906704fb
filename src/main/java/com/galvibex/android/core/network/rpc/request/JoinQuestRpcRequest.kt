/*
 * Describes a quest.join JSON-RPC call; the caller passes params and request id.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class JoinQuestRpcRequest(params: BaseJsonRpcRequest.Params?, requestId: String?): BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String =
        "quest.join"

    /**
     * Names the quest to join, sent under the key questId.
     */
    class Params(
        @SerializedName("questId") val questId: Int
    ) : BaseJsonRpcRequest.Params()

    companion object {
    }
}
