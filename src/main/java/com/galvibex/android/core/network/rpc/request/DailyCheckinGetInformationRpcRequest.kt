package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest

/**
 * Params adds no fields; the request id repeats the method name.
 */
class DailyCheckinGetInformationRpcRequest: BaseJsonRpcRequest(Params(), "dailyCheckin.getInformation") {
    companion object {
    }

    override val method: String
        get() = "dailyCheckin.getInformation"

    class Params: BaseJsonRpcRequest.Params()
}
