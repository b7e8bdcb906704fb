/*
 * Builds a lotto.getAll JSON-RPC call whose Params adds no fields, sent under REQUEST_ID.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

class GetAllLottosRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    override fun getMethod(): String =
        "lotto.getAll"

    companion object {
        /**
         * Read at each construction, so reassigning it changes later ids.
         */
        var REQUEST_ID: String = "GetAllLottosRpcRequest"
    }

    class Params : BaseJsonRpcRequest.Params()
}
