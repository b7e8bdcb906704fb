/*
 * Maps the reply to the for-activation listing call into a mutable list of avatar parts.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class AvatarInventoryGetAllForActivationRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {
        /**
         * Stays an empty list when the reply has no avatarParts key.
         */
        @SerializedName("avatarParts")
        var avatarParts = mutableListOf<AvatarPart>()
    }
}
