/*
 * Gson fills these classes from the full inventory reply. "result" holds an "avatarParts" list of
 * AvatarPart, which stays empty if the key is missing.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.AvatarPart
import com.google.gson.annotations.SerializedName

class AvatarInventoryGetAllRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: AvatarInventoryGetAllRpcResponse.Result? = null

    class Result {
        @SerializedName("avatarParts")
        var avatarParts: List<AvatarPart> = arrayListOf()
    }
}
