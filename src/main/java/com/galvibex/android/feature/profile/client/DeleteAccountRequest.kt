package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

/**
 * Passes null params and null id up to the base request.
 */
class DeleteAccountRequest protected constructor() : BaseJsonRpcRequest(params = null, id = null) {

    /**
     * JSON-RPC method name; this request takes no parameters.
     */
    override fun getMethod(): String =
        "user.deleteAccount"

    class EmptyParams : Params()
}
