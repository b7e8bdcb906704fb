/*
 * Maps the JSON-RPC reply holding a single lotto, which Gson writes into the private result field
 * by reflection.
 */
package com.galvibex.android.core.network.rpc.response

import com.galvibex.android.app.model.Lotto
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class GetLottoRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    private val result: Result? = null

    class Result {
        @SerializedName("lotto")
        lateinit var lotto: Lotto
    }
}
