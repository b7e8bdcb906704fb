package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Draw
import com.google.gson.annotations.SerializedName

/**
 * Reply to draw.getAll: the draws the user can enter.
 */
class GetDrawsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("draws")
        var draws: ArrayList<Draw> = arrayListOf()
    }
}
