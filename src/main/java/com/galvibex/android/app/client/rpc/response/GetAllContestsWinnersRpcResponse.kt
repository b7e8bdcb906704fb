/*
 * Gson target for a JSON-RPC reply whose result object holds a list of ContestAndWinners under the
 * contests key.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.ContestAndWinners
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetAllContestsWinnersRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("contests")
        lateinit var contests: ArrayList<ContestAndWinners>
    }
}
