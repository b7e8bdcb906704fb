/*
 * Gson fills these classes from a single-burn reply. It has the same shape as the burn-all reply:
 * a "result" with a "virtualTokens" list that defaults to empty.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName

class AvatarInventoryBurnRpcResponse : BaseJsonRpcResponse(){
    @SerializedName("result")
    var result: AvatarInventoryBurnRpcResponse.Result? = null

    class Result {
        @SerializedName("virtualTokens")
        var virtualTokens: List<VirtualToken> = arrayListOf()
    }
}
