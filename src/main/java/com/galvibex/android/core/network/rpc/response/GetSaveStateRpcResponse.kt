/*
 * Maps the JSON-RPC reply carrying a save state as a string; result and saveState both stay null
 * when the reply omits them.
 */
package com.galvibex.android.core.network.rpc.response

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class GetSaveStateRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    private val result: SaveStateResult? = null

    class SaveStateResult {
        @SerializedName("saveState")
        val saveState: String? = null
    }
}
