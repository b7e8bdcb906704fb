/*
 * Gson model of an RPC reply holding AvatarPart items; result has a private setter.
 */
package com.galvibex.android.feature.shop.client

import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

internal class AvatarOpenPackRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {
        /**
         * Starts empty, so a reply without avatarParts yields an empty list rather than null.
         */
        @SerializedName("avatarParts")
        var avatarParts: ArrayList<AvatarPart> = arrayListOf()
    }
}
