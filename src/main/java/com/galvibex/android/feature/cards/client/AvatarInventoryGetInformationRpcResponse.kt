/*
 * Maps the reply to the inventory information call: three integer counts plus a burn value held as
 * a virtual token.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class AvatarInventoryGetInformationRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        private set

    class Result {
        /**
         * The integer fields read 0 when their keys are missing, while burnValue stays null.
         */
        @SerializedName("burnPartsCount")
        var burnPartsCount = 0

        @SerializedName("burnValue")
        var burnValue: VirtualToken? = null

        @SerializedName("ownedUniqueParts")
        var ownedUniqueParts = 0

        @SerializedName("uniqueParts")
        var uniqueParts = 0
    }
}
