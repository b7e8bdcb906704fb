package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

/**
 * The method name doubles as the request id passed to the base.
 */
class DailyCheckinClaimRpcRequest: BaseJsonRpcRequest (Params(), "dailyCheckin.claim") {

    override fun getMethod(): String =
        "dailyCheckin.claim"

    class Params: BaseJsonRpcRequest.Params()

    companion object {
        /** The id the request is sent with, as the batch replies are read by it. */
        const val REQUEST_ID = "dailyCheckin.claim"
    }
}
