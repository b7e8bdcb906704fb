/*
 * Builds the JSON-RPC call report.feed with a report type and an optional reason.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * The constructor's userId argument becomes ReportParams.feedId, so it is serialized under the key
 * feedId.
 */
class ReportFeedRpcRequest(userId: Int, reportType: String, reportReason: String?) :
        BaseJsonRpcRequest(ReportParams(userId, reportType, reportReason)) {

    override fun getMethod() = "report.feed"

    /**
     * reportReason is the only nullable field.
     */
    class ReportParams(
            @SerializedName("feedId") val feedId: Int,
            @SerializedName("reportType") val reportType: String,
            @SerializedName("reportReason") val reportReason: String?
    ) : Params()
}
