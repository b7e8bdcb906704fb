package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Raffle
import com.google.gson.annotations.SerializedName

/**
 * Reply to raffle.get: the raffle as it stands now.
 */
class GetRaffleRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("raffle")
        var raffle: Raffle? = null
    }
}
