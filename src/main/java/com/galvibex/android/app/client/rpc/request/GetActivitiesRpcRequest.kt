/*
 * Builds the user.getActivities request for one page of activities; the caller supplies only a
 * Pagination.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

class GetActivitiesRpcRequest(pagination: Pagination) :
    BaseJsonRpcRequest(
        Params("all", pagination),
        REQUEST_ID
    ) {
    override fun getMethod(): String {
        return "user.getActivities"
    }

    class Params(
        @SerializedName("filter") var filter: String,
        @SerializedName("pagination") var pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = GetActivitiesRpcRequest::class.java.simpleName
    }
}
