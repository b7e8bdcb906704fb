/*
 * Builds the draw.getAll JSON-RPC call: the page request is wrapped in a params object under the
 * key "pagination" and handed, with a fixed request id, to the base request.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

class GetDrawsRpcRequest(pagination: Pagination) :
    BaseJsonRpcRequest(
        GetQuestSlotsParams(pagination),
        REQUEST_ID
    ) {

    override fun getMethod(): String {
        return "draw.getAll"
    }

    class GetQuestSlotsParams(@field:SerializedName("pagination")
                              var pagination: Pagination) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "GetDrawsRpcRequest"
    }
}
