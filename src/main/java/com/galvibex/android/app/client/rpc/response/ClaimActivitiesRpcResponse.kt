/*
 * Holds the reply to claiming activities: a nullable result with the claimed activities and a list
 * of token rewards, both empty rather than null when the JSON omits them.
 */
package com.galvibex.android.app.client.rpc.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.Activity
import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class ClaimActivitiesRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        @SerializedName("activities")
        var activities = ArrayList<Activity>()

        @SerializedName("rewards")
        var rewards = ArrayList<VirtualToken>()
    }
}
