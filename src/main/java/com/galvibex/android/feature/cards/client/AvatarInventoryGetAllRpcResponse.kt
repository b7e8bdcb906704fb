/*
 * Maps the reply to the paged inventory call; result holds the list of avatar parts.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class AvatarInventoryGetAllRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {
        /**
         * Remains an empty mutable list when the reply omits avatarParts.
         */
        @SerializedName("avatarParts")
        var avatarParts = mutableListOf<AvatarPart>()
    }
}
