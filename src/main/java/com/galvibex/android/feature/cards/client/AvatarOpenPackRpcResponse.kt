/*
 * Gson reads an avatar-pack opening reply into this shape, taking the parts from
 * result.avatarParts.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class AvatarOpenPackRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null
        /**
         * Null when the reply has no result; only the parser sets it.
         */
        private set

    class Result {

        @SerializedName("avatarParts")
        var avatarParts: ArrayList<AvatarPart> = arrayListOf()

    }
}
