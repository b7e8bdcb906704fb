/*
 * Gson fills these classes from the open-pack reply. "result" lists AvatarPart entries under
 * "avatarParts" in an ArrayList that starts empty.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.AvatarPart
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class AvatarOpenPackRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: AvatarOpenPackRpcResponse.Result? = null

    class Result {
        @SerializedName("avatarParts")
        var avatarParts: ArrayList<AvatarPart> = arrayListOf()
    }

}
