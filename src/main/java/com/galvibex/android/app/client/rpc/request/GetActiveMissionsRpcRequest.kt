package com.galvibex.android.app.client.rpc.request

/**
 * The missions active now, one a game (the QA missions tester lists them). No input.
 */
class GetActiveMissionsRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "GetActiveMissionsRpcRequest"
    }

    override fun getMethod(): String = "game.getActiveMissions"

    class Params : BaseJsonRpcRequest.Params()
}
