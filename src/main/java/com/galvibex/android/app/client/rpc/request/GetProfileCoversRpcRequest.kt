package com.galvibex.android.app.client.rpc.request

/**
 * The profile covers the user can pick.
 */
class GetProfileCoversRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "GetProfileCoversRpcRequest"
    }

    override fun getMethod(): String = "app.getProfileCovers"

    class Params : BaseJsonRpcRequest.Params()
}
