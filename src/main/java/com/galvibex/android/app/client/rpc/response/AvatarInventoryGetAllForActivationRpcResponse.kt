/*
 * Gson fills these classes from the get-all-for-activation reply. "result" holds an "avatarParts"
 * list of AvatarPart, which stays empty when the key is absent.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.AvatarPart
import com.google.gson.annotations.SerializedName

class AvatarInventoryGetAllForActivationRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: AvatarInventoryGetAllForActivationRpcResponse.Result? = null

    class Result {
        @SerializedName("avatarParts")
        var avatarParts: List<AvatarPart> = arrayListOf()
    }
}
