/*
 * Builds a user.getActivities JSON-RPC call for one page of activities, with the filter fixed to
 * "all" and the request id fixed to the class name.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class GetActivitiesRpcRequest(pagination: Pagination) : BaseJsonRpcRequest(
    Params("all", pagination),
    "GetActivitiesRpcRequest"
) {

    companion object {
    }

    override fun getMethod(): String =
        "user.getActivities"

    /**
     * Gson writes pagination as a nested object under the key pagination.
     */
    class Params(
        @SerializedName("filter") var filter: String,
        @SerializedName("pagination") var pagination: Pagination
    ) : BaseJsonRpcRequest.Params()
}
