/*
 * Holds the parsed reply listing Cover objects under result and the "profileCovers" key.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.profile.Cover
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetProfileCoversRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * Defaults to an empty list when the key is absent.
         */
        @SerializedName("profileCovers")
        var profileCovers: ArrayList<Cover> = ArrayList()
    }
}
