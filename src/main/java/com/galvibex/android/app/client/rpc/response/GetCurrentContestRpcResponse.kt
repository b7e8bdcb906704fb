/*
 * Gson target for a JSON-RPC reply carrying one Contest under result.contest; reading contest
 * before Gson sets it throws.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Contest
import com.google.gson.annotations.SerializedName

class GetCurrentContestRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("contest")
        lateinit var contest: Contest
    }
}
