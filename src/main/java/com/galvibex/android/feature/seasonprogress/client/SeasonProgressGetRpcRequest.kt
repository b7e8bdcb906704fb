/*
 * Request for a single rewarded progress, naming the get method; its Params send only the progress
 * id under the key shown.
 */
package com.galvibex.android.feature.seasonprogress.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class SeasonProgressGetRpcRequest protected constructor() : BaseJsonRpcRequest(null, null) {
    class Params(
        @SerializedName("rewardedProgressId") val rewardedProgressId: Int,
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "rewardedProgress.get"

    companion object
}
