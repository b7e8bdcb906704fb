/*
 * Builds the lotto.enter request from a lotto id, the chosen numbers and one bonus number; all
 * three go into Params, which is handed to the base request with REQUEST_ID.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class EnterLottoRpcRequest(
    lottoId: Int,
    numbers: ArrayList<Int>,
    bonusNumber: Int
) : BaseJsonRpcRequest(Params(lottoId, numbers, bonusNumber), REQUEST_ID) {

    class Params(
        @SerializedName("lottoId") var lottoId: Int,
        @SerializedName("numbers") var numbers: ArrayList<Int>,
        @SerializedName("bonusNumber") var bonusNumber: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "lotto.enter"
    companion object {
        var REQUEST_ID = EnterLottoRpcRequest::class.java.simpleName
    }
}
