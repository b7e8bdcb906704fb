/*
 * Builds a raffle.getAll JSON-RPC call whose Params adds no fields, identified by REQUEST_ID.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

class GetRafflesRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    override fun getMethod(): String =
        "raffle.getAll"

    companion object {
        /**
         * Mutable; its value at construction time becomes the id.
         */
        var REQUEST_ID: String = "GetRafflesRpcRequest"
    }

    class Params : BaseJsonRpcRequest.Params()
}
