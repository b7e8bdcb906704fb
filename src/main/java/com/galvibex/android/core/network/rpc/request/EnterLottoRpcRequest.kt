/*
 * Describes a lotto.enter JSON-RPC call that submits picks for one lotto; the caller passes params
 * and request id, and REQUEST_ID offers one.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class EnterLottoRpcRequest (params: BaseJsonRpcRequest.Params?, requestId: String?) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String =
        "lotto.enter"

    companion object {
        /**
         * A var, so any code can reassign it and later readers see the new value.
         */
        var REQUEST_ID: String = "EnterLottoRpcRequest"
    }

    /**
     * Gson writes numbers as a JSON array, with bonusNumber as its own field.
     */
    class Params(
        @SerializedName("lottoId") var lottoId: Int,
        @SerializedName("numbers") var numbers: ArrayList<Int>,
        @SerializedName("bonusNumber") var bonusNumber: Int)
        : BaseJsonRpcRequest.Params()
}
