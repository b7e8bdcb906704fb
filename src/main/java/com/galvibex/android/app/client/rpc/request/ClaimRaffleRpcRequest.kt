package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Claims the reward of an ended raffle the user holds stamps in.
 */
class ClaimRaffleRpcRequest(raffleId: Int) : BaseJsonRpcRequest(Params(raffleId), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "ClaimRaffleRpcRequest"
    }

    override fun getMethod(): String = "claimRaffle"

    class Params(
        @SerializedName("raffleId") var raffleId: Int
    ) : BaseJsonRpcRequest.Params()
}
