/*
 * JSON-RPC request for "app.getProfileCovers", sent with empty params and a null id through
 * ProfileApiService.getProfileCovers.
 */
package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

class GetProfileCoversRequest(params: Params = Params()) : BaseJsonRpcRequest(params, null) {
    override fun getMethod(): String =
        "app.getProfileCovers"

    class Params : BaseJsonRpcRequest.Params()
}
