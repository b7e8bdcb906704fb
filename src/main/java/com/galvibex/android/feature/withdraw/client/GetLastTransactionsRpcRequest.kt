/*
 * JSON-RPC request for wallet.getLastTransactions. Its Params carry a Pagination object under the
 * key pagination, and the caller supplies the request id.
 */
package com.galvibex.android.feature.withdraw.client

import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class GetLastTransactionsRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String,
) : BaseJsonRpcRequest(params, requestId) {

    /**
     * The method name is fixed per class, so the same class always calls the same server method.
     */
    override fun getMethod(): String =
        "wallet.getLastTransactions"

    companion object

    class Params(
        @field:SerializedName("pagination")
        var pagination: Pagination,
    ) : BaseJsonRpcRequest.Params()
}
