/*
 * Wraps the lucky games returned under result.luckyGames. The list starts empty, so a missing key
 * yields no games rather than null once result is set.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.google.gson.annotations.SerializedName

class LuckyGameGetAllRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        @SerializedName("luckyGames")
        var luckyGames = ArrayList<LuckyGame>()
    }
}
