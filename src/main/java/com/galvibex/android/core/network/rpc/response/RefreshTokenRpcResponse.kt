/*
 * Maps the JSON-RPC reply to a token refresh, whose result holds the new tokens; either level
 * stays null when its key is missing.
 */
package com.galvibex.android.core.network.rpc.response

import com.galvibex.android.core.model.NewApiTokens
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class RefreshTokenRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    val result: Result? = null

    class Result {
        @SerializedName("tokens")
        val tokens: NewApiTokens? = null
    }
}
