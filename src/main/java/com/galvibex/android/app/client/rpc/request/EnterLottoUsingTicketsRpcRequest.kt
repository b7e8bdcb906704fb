/*
 * Builds the JSON-RPC call lotto.enterUsingTickets, carrying the lotto id, the chosen numbers and
 * a bonus number under the keys lottoId, numbers and bonusNumber.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The numbers list is passed on as given, with no count or range check in this class.
 */
class EnterLottoUsingTicketsRpcRequest(lottoId: Int, numbers: ArrayList<Int>, bonusNumber: Int) : BaseJsonRpcRequest(Params(lottoId, numbers, bonusNumber), REQUEST_ID) {

    class Params(
        @SerializedName("lottoId") var lottoId: Int,
        @SerializedName("numbers") var numbers: ArrayList<Int>,
        @SerializedName("bonusNumber") var bonusNumber: Int
    ) : BaseJsonRpcRequest.Params()

    companion object {
        var REQUEST_ID = "EnterLottoUsingTicketsRpcRequest"
    }
    override fun getMethod() = "lotto.enterUsingTickets"
}
