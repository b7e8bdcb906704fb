/*
 * Builds a game.getCurrentLevelMissions JSON-RPC call whose Params adds no fields.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

class GetCurrentLevelMissionsRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    override fun getMethod(): String =
        "game.getCurrentLevelMissions"

    class Params : BaseJsonRpcRequest.Params()

    companion object {
        /**
         * Used as the request id; it is the class name, not the method name.
         */
        const val REQUEST_ID = "GetCurrentLevelMissionsRpcRequest"
    }
}
