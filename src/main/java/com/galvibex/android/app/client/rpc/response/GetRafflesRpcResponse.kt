package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Raffle
import com.google.gson.annotations.SerializedName

/**
 * Reply to raffle.getAll: the running raffles and those whose reward waits to be claimed. The
 * screens show only the raffle types the app supports.
 */
class GetRafflesRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("active")
        var active: ArrayList<Raffle> = arrayListOf()

        @SerializedName("toClaimReward")
        var toClaimReward: ArrayList<Raffle> = arrayListOf()

        val supportedActive: ArrayList<Raffle>
            get() = ArrayList(active.filter { it.isSupportedType() })

        val activeInstantMoneyRaffles: ArrayList<Raffle>
            get() = ArrayList(active.filter { it.isInstantMoneyType() })

        val supportedToClaimReward: ArrayList<Raffle>
            get() = ArrayList(toClaimReward.filter { it.isSupportedType() })
    }
}
