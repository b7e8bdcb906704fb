/*
 * Builds the "user.getStreakInformation" request, which carries no parameters because Params is
 * empty.
 */
package com.galvibex.android.app.client.rpc.request

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class GetUserStreakInformationRpcRequest : BaseJsonRpcRequest(
    Params(), REQUEST_ID
) {
    companion object {
        const val REQUEST_ID = "GET_USER_STREAK_INFORMATION"
    }

    /**
     * The method name differs from REQUEST_ID, which is a separate label passed to the base class.
     */
    override fun getMethod(): String {
        return "user.getStreakInformation"
    }

    @StabilityInferred(parameters = 1)
    class Params : BaseJsonRpcRequest.Params()
}
