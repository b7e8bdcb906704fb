/*
 * Builds the wallet.getWithdrawalPhotos call: the page request is the sole parameter, serialized
 * under "pagination", and the base request receives it together with this class's REQUEST_ID.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

class GetLastWithdrawalPhotosRpcRequest(pagination: Pagination) : BaseJsonRpcRequest(
        Params(pagination), REQUEST_ID
) {

    override fun getMethod(): String {
        return "wallet.getWithdrawalPhotos"
    }

    class Params(@field:SerializedName("pagination")
                 var pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "GetLastWithdrawalPhotosRpcRequest"
    }
}
