package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

/**
 * Sends empty params and a null id.
 */
class DeleteAccountRequest(params: EmptyParams = EmptyParams()) : BaseJsonRpcRequest(params = params, id = null) {

    /**
     * JSON-RPC method name; this request takes no parameters.
     */
    override fun getMethod(): String =
        "user.deleteAccount"

    class EmptyParams : Params()
}
