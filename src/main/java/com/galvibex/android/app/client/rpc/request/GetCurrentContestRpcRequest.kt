/*
 * Builds the JSON-RPC call contest.getCurrent; its Params adds no fields to the base params.
 */
package com.galvibex.android.app.client.rpc.request

class GetCurrentContestRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    class Params() : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "GetCurrentContestRpcRequest"
    }
    override fun getMethod() = "contest.getCurrent"
}
