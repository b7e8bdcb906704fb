/*
 * Builds the JSON-RPC call user.getRepetitiveGameplayStatus; its Params adds no fields to the base
 * params object.
 */
package com.galvibex.android.app.client.rpc.request

class GetRepetitiveGameplayStatusRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    class Params() : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "GetRepetitiveGameplayStatusRpcRequest"
    }
    override fun getMethod() = "user.getRepetitiveGameplayStatus"

}
