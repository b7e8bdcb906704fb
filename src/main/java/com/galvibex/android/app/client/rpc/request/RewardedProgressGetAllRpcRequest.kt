/*
 * Builds the JSON-RPC request for "rewardedProgress.getAll", wrapping the caller's pagination in
 * Params so that Gson writes it under the "pagination" key.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

class RewardedProgressGetAllRpcRequest(pagination: Pagination) :
    BaseJsonRpcRequest(Params(pagination), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "RewardedProgressGetAllRpcRequest"
    }

    class Params(
        @SerializedName("pagination")
        var pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    /**
     * The method name sent to the server differs from the REQUEST_ID text.
     */
    override fun getMethod(): String =
        "rewardedProgress.getAll"
}
