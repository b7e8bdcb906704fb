/*
 * Builds the raffle.get call, whose only param is the raffle id, and passes a fixed REQUEST_ID
 * string to BaseJsonRpcRequest with the Params.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * One raffle, with its stamps and prizes.
 */
class GetRaffleRpcRequest(raffleId: Int) : BaseJsonRpcRequest(Params(raffleId), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "GetRaffleRpcRequest"
    }

    override fun getMethod(): String = "raffle.get"

    class Params(
        @SerializedName("raffleId") var raffleId: Int
    ) : BaseJsonRpcRequest.Params()
}
