package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

class LogoutRequest protected constructor() : BaseJsonRpcRequest(params = null, id = null) {

    /**
     * JSON-RPC method name; sent with null params and null id.
     */
    override fun getMethod(): String =
        "user.authentication.logout"

    class EmptyParams : Params()
}
