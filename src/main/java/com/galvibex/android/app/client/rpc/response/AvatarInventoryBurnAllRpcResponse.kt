/*
 * Gson fills these classes from the burn-all reply, whose "result" lists VirtualToken entries
 * under "virtualTokens". A missing key keeps the empty default list.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName

class AvatarInventoryBurnAllRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: AvatarInventoryBurnAllRpcResponse.Result? = null

    class Result {
        @SerializedName("virtualTokens")
        var virtualTokens: List<VirtualToken> = arrayListOf()
    }
}
