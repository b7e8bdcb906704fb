/*
 * Describes a lotto.get JSON-RPC call for a single lotto; the caller supplies params and request
 * id, and REQUEST_ID holds a ready id.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

/**
 * lottoId is serialized under the key lottoId.
 */
class GetLottoRpcRequest(params: BaseJsonRpcRequest.Params?, requestId: String?) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String =
        "lotto.get"

    companion object {
        /**
         * A var, so any code can reassign the id that later requests pick up.
         */
        var REQUEST_ID: String = "GetLottoRpcRequest"
    }

    class Params(
        @SerializedName("lottoId") var lottoId: Int) : BaseJsonRpcRequest.Params()
}
