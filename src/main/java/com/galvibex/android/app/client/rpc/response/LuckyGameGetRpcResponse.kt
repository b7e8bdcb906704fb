/*
 * Wraps a single lucky game under result.luckyGame. The result may be null, and luckyGame is
 * lateinit, so reading it throws when the payload lacked that key.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.google.gson.annotations.SerializedName

class LuckyGameGetRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        @SerializedName("luckyGame")
        lateinit var luckyGame: LuckyGame
    }
}
