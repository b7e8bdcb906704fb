/*
 * Maps the JSON-RPC reply holding one game; Gson writes the private result field by reflection,
 * and the lateinit game throws if read while unset.
 */
package com.galvibex.android.core.network.rpc.response

import com.galvibex.android.core.model.NewGame
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class GetGameRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    private val result: Result? = null

    class Result {
        @SerializedName("game")
        lateinit var game: NewGame
    }
}
