package com.galvibex.android.app.client.rpc.request

/**
 * All lucky games (wheels, scratchers) with the user's state in each.
 */
class LuckyGameGetAllRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "LuckyGameGetAllRpcRequest"
    }

    override fun getMethod(): String = "luckyGame.getAll"

    class Params : BaseJsonRpcRequest.Params()
}
