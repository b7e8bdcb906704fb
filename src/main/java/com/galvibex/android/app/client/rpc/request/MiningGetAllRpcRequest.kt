/*
 * Builds the "miningEvent.getAll" request, which sends only a pagination object. The constructor
 * wraps it in Params and passes it, with REQUEST_ID, to BaseJsonRpcRequest.
 */
package com.galvibex.android.app.client.rpc.request

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class MiningGetAllRpcRequest(pagination: Pagination) :
    BaseJsonRpcRequest(Params(pagination), REQUEST_ID) {

    companion object {
        /**
         * Equals the class's simple name, so it changes if the class is renamed.
         */
        val REQUEST_ID = MiningGetAllRpcRequest::class.java.simpleName
    }

    override fun getMethod(): String = "miningEvent.getAll"

    @StabilityInferred(parameters = 0)
    class Params(
        @SerializedName("pagination")
        var pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

}
