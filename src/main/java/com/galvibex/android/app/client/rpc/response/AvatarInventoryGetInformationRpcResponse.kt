/*
 * Gson fills these classes from the inventory information reply. "result" gives a nullable
 * "burnValue" token and two integer counts, "uniqueParts" and "ownedUniqueParts".
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName

class AvatarInventoryGetInformationRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: AvatarInventoryGetInformationRpcResponse.Result? = null

    class Result {
        @SerializedName("burnValue")
        var burnValue: VirtualToken? = null

        /**
         * Both counts stay 0 when their keys are absent.
         */
        @SerializedName("uniqueParts")
        var uniqueParts = 0

        @SerializedName("ownedUniqueParts")
        var ownedUniqueParts = 0
    }
}
