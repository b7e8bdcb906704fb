package com.galvibex.android.app.client.rpc.request

/**
 * Asks for the user's squad: the rewards for new squad members, the member count, the squad's
 * settings and the members who joined lately (GetSquadInfoRpcResponse).
 */
class GetSquadInfoRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    companion object {
        val REQUEST_ID = GetSquadInfoRpcRequest::class.java.simpleName
    }

    override fun getMethod(): String = "user.getSquadInfo"

    class Params : BaseJsonRpcRequest.Params()
}
