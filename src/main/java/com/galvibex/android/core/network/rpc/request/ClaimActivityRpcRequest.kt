package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

/**
 * The request id is fixed to the class name, so any batch reply carrying that id belongs to this
 * call.
 */
class ClaimActivityRpcRequest(activityId: Int) :
    BaseJsonRpcRequest(Params(activityId), "ClaimActivityRpcRequest") {

    override fun getMethod(): String {
        return "user.claimActivity"
    }

    companion object {
        /** The id the request is sent with, as the batch replies are read by it. */
        const val REQUEST_ID = "ClaimActivityRpcRequest"
    }

    class Params(@SerializedName("activityId") var activityId: Int) :
        BaseJsonRpcRequest.Params()
}
