/*
 * Builds the "leaderboards.getTopEarners" request, wrapping the given pagination in Params and
 * passing it with REQUEST_ID to BaseJsonRpcRequest.
 */
package com.galvibex.android.app.client.rpc.request

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetTopEarnersRpcRequest(pagination: Pagination) :
    BaseJsonRpcRequest(Params(pagination), REQUEST_ID) {

    companion object {
        /**
         * Equals the class's simple name, so the ID follows any renaming of the class.
         */
        val REQUEST_ID: String = GetTopEarnersRpcRequest::class.java.simpleName
    }

    @StabilityInferred(parameters = 0)
    class Params(
        @SerializedName("pagination")
        var pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "leaderboards.getTopEarners"

}
