/*
 * Request for claiming one milestone, naming the claim method; its Params serialize the milestone
 * id and the premium flag under the keys shown.
 */
package com.galvibex.android.feature.seasonprogress.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class SeasonProgressClaimRpcRequest protected constructor() : BaseJsonRpcRequest(null, null) {
    class Params(
        @SerializedName("milestoneId") val milestoneId: Int,
        @SerializedName("premium") val premium: Boolean,
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "rewardedProgress.claim"

    companion object
}
