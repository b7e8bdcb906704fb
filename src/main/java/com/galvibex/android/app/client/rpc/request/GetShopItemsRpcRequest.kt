/*
 * Builds the "shop.getAll" request, which sends an optional shop section as its only parameter.
 */
package com.galvibex.android.app.client.rpc.request

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetShopItemsRpcRequest(section: String?) : BaseJsonRpcRequest(Params(section), REQUEST_ID) {

    companion object {
        val REQUEST_ID = "shop.getAll"
    }

    /**
     * REQUEST_ID doubles as the method name, so editing it changes both the request ID and the
     * remote call.
     */
    override fun getMethod(): String {
        return REQUEST_ID
    }

    @StabilityInferred(parameters = 0)
    class Params(
        @SerializedName("section")
        var section: String?
    ) : BaseJsonRpcRequest.Params()
}
