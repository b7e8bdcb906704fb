/*
 * Describes a paged rewardedProgress.getAll JSON-RPC call; the constructor wraps the given
 * Pagination in Params and always uses the class name as request id.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class RewardedProgressGetAllRpcRequest(
    pagination: Pagination,
) : BaseJsonRpcRequest(
    Params(pagination),
    "RewardedProgressGetAllRpcRequest"
) {

    class Params(
        @SerializedName("pagination")
        val pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    /**
     * An empty companion lets extension functions be declared on the class name.
     */
    companion object;

    override fun getMethod() = "rewardedProgress.getAll"
}
