package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

class LogoutRequest(params: EmptyParams = EmptyParams()) : BaseJsonRpcRequest(params = params, id = null) {

    /**
     * JSON-RPC method name; sent with empty params and a null id.
     */
    override fun getMethod(): String =
        "user.authentication.logout"

    class EmptyParams : Params()
}
