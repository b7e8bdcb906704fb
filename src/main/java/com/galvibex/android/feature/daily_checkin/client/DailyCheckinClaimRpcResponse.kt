/*
 * Gson model for the claim reply, which carries the tokens the claim granted.
 */
package com.galvibex.android.feature.daily_checkin.client

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class DailyCheckinClaimRpcResponse : BaseJsonRpcResponse() {

    /**
     * Stays null when the reply has no result field, so callers must check it before reading
     * rewards.
     */
    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {
        @SerializedName("rewards")
        var rewards: ArrayList<VirtualToken> = arrayListOf()
    }
}
