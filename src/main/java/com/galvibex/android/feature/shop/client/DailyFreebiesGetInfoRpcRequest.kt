/*
 * Describes the "dailyFreebie.getInformation" JSON-RPC call; callers pass params and request id
 * straight to the base, and Params declares no fields.
 */
package com.galvibex.android.feature.shop.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

internal class DailyFreebiesGetInfoRpcRequest : BaseJsonRpcRequest {
    class Params : BaseJsonRpcRequest.Params()

    constructor(params: BaseJsonRpcRequest.Params?, requestId: String?) : super(params, requestId)

    override fun getMethod(): String {
        return REQUEST_ID
    }

    companion object {
        val REQUEST_ID = "dailyFreebie.getInformation"
    }
}
