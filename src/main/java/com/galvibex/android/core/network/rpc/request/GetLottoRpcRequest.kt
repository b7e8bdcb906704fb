package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

/**
 * Base receives null params and request id; lottoId is serialized under the key lottoId.
 */
class GetLottoRpcRequest protected constructor() : BaseJsonRpcRequest(null, null) {

    override fun getMethod(): String =
        "lotto.get"

    companion object {
        var REQUEST_ID: String = "GetLottoRpcRequest"
    }

    class Params(
        @SerializedName("lottoId") var lottoId: Int) : BaseJsonRpcRequest.Params()
}
