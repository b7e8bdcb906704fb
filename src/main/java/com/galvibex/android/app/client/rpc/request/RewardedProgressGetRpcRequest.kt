/*
 * Builds the "rewardedProgress.get" request for a single record, passing its id to the base
 * request through Params, together with REQUEST_ID.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class RewardedProgressGetRpcRequest(
    rewardedProgressId: Int
) : BaseJsonRpcRequest(Params(rewardedProgressId), REQUEST_ID)  {

    companion object {
        const val REQUEST_ID = "RewardedProgressGetRpcRequest"
    }

    class Params(
        @SerializedName("rewardedProgressId")
        var rewardedProgressId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String =
        "rewardedProgress.get"
}
