/*
 * Builds a lotto.claim request from a params object and id that the caller supplies; there is no
 * shorthand that fills in REQUEST_ID.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class ClaimLottoRpcRequest(params: BaseJsonRpcRequest.Params, id: String?) : BaseJsonRpcRequest(params, id) {

    class Params(@SerializedName("lottoId") var lottoId: Int) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return "lotto.claim"
    }

    companion object {
        /**
         * A var, unlike the other request ids.
         */
        var REQUEST_ID = "ClaimLottoRpcRequest"
    }
}
