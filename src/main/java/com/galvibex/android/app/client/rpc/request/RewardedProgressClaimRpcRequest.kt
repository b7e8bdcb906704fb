/*
 * Builds the rewardedProgress.claim JSON-RPC call, sending a milestone id and a premium flag under
 * a fixed REQUEST_ID.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class RewardedProgressClaimRpcRequest(milestoneId: Int, premium: Boolean) : BaseJsonRpcRequest(Params(milestoneId, premium), REQUEST_ID) {

    override fun getMethod(): String {
        return "rewardedProgress.claim"
    }

    class Params(
        @SerializedName("milestoneId")
        var milestoneId: Int,
        @SerializedName("premium")
        var premium: Boolean
    ) : BaseJsonRpcRequest.Params()

    companion object {

        /**
         * A compile-time constant that matches the class name by hand, so a rename does not update
         * it.
         */
        const val REQUEST_ID = "RewardedProgressClaimRpcRequest"
    }

}
