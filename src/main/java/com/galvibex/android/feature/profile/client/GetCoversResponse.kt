/*
 * Gson-mapped reply to the profile covers call. `result` stays null when the reply has no "result"
 * field.
 */
package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class GetCoversResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Empty unless the JSON supplies profileCovers.
         */
        @SerializedName("profileCovers")
        var profileCovers: List<CoverItem> = listOf()
    }

    class CoverItem {
        @SerializedName("picture")
        var picture: String = ""
    }
}
