package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Takes the user's stamp in a raffle; the reply tells the stamp and any reward it gave.
 */
class GetRaffleStampRpcRequest(raffleId: Int) : BaseJsonRpcRequest(Params(raffleId), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "GetRaffleStampRpcRequest"
    }

    override fun getMethod(): String = "raffle.getStamp"

    class Params(
        @SerializedName("raffleId") var raffleId: Int
    ) : BaseJsonRpcRequest.Params()
}
