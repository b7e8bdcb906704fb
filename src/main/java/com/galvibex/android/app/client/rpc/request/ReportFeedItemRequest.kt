package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/** A feed item reported by the user, with the reason picked and the user's own words. */
class ReportFeedItemRequest(feedId: Int, reason: String?, details: String?) : BaseJsonRpcRequest(Params(feedId, reason, details)) {

    class Params(
            @SerializedName("feedId") val feedId: Int,
            @SerializedName("reason") val reason: String?,
            @SerializedName("details") val details: String?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "feed.report"
}
