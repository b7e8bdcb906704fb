/*
 * Builds a JSON-RPC call to dailyCheckin.getInformation whose Params adds no fields, and uses the
 * method name as its request id.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

class DailyCheckinGetInformationRpcRequest: BaseJsonRpcRequest(Params(), "dailyCheckin.getInformation") {
    companion object {
        /**
         * Same text the constructor passes as request id.
         */
        const val REQUEST_ID = "dailyCheckin.getInformation"
    }

    override fun getMethod(): String =
        "dailyCheckin.getInformation"

    class Params: BaseJsonRpcRequest.Params()
}
