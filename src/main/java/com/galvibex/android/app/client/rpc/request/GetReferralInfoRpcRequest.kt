/*
 * Builds the "user.getReferralInfo" request, which has no parameters because Params is empty.
 */
package com.galvibex.android.app.client.rpc.request

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class GetReferralInfoRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "user.getReferralInfo"
    }

    /**
     * This returns its own literal, not REQUEST_ID, so changing REQUEST_ID leaves the method name
     * unchanged.
     */
    override fun getMethod(): String {
        return "user.getReferralInfo"
    }

    @StabilityInferred(parameters = 1)
    class Params : BaseJsonRpcRequest.Params()
}
