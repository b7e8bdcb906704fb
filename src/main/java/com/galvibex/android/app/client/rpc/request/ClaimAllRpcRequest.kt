/*
 * Builds the JSON-RPC call battle.claimAll; its ClaimCoinsParams adds no fields to the base
 * params.
 */
package com.galvibex.android.app.client.rpc.request

class ClaimAllRpcRequest : BaseJsonRpcRequest(ClaimCoinsParams(), REQUEST_ID) {

    class ClaimCoinsParams() : Params()

    companion object {
        val REQUEST_ID = "ClaimAllRpcRequest"
    }
    override fun getMethod() = "battle.claimAll"
}
