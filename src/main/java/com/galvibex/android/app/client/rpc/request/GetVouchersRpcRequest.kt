/*
 * Builds the "user.getVouchers" request, placing the given pagination in Params under the JSON key
 * "pagination" and passing it with REQUEST_ID to BaseJsonRpcRequest.
 */
package com.galvibex.android.app.client.rpc.request

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetVouchersRpcRequest(pagination: Pagination) :
    BaseJsonRpcRequest(Params(pagination), REQUEST_ID) {

    companion object {
        /**
         * Taken from the class's simple name, so renaming the class changes it.
         */
        val REQUEST_ID: String = GetVouchersRpcRequest::class.java.simpleName
    }

    @StabilityInferred(parameters = 0)
    class Params(
        @SerializedName("pagination")
        var pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "user.getVouchers"

}
