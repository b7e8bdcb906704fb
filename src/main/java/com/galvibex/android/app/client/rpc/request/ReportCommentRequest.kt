package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/** A comment reported by the user, with the reason picked and the user's own words. */
class ReportCommentRequest(commentId: Int, reason: String?, details: String?) : BaseJsonRpcRequest(Params(commentId, reason, details)) {

    class Params(
            @SerializedName("commentId") val commentId: Int,
            @SerializedName("reason") val reason: String?,
            @SerializedName("details") val details: String?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "feed.reportComment"
}
