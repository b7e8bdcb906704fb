/*
 * Describes a quest.getAll JSON-RPC call; the caller passes the request id and params, such as
 * EmptyParams, which adds no fields.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

class GetAllQuestsRpcRequest(params: BaseJsonRpcRequest.Params?, requestId: String?): BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String =
        "quest.getAll"

    companion object {

    }

    class EmptyParams() : BaseJsonRpcRequest.Params()
}
