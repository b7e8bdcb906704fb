package com.galvibex.android.feature.lotto.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

/**
 * Enters a lotto paying its ticket fee: the five numbers as one array and the lucky number apart.
 */
class EnterLottoUsingTicketsRpcRequest(lottoId: Int, numbers: ArrayList<Int>, bonusNumber: Int) :
    BaseJsonRpcRequest(Params(lottoId, numbers, bonusNumber), REQUEST_ID) {

    class Params(
        @SerializedName("lottoId") var lottoId: Int,
        @SerializedName("numbers") var numbers: ArrayList<Int>,
        @SerializedName("bonusNumber") var bonusNumber: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "lotto.enterUsingTickets"

    companion object {
        const val REQUEST_ID = "EnterLottoUsingTicketsRpcRequest"
    }
}
