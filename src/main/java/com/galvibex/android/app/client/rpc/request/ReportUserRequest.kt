package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Reports a user to the moderators (user.report) with a reason and the reporter's comment.
 */
class ReportUserRequest(userId: Int, reason: String, comment: String?) :
    BaseJsonRpcRequest(Params(userId, reason, comment)) {

    class Params(
        @SerializedName("userId") val userId: Int,
        @SerializedName("reason") val reason: String,
        @SerializedName("comment") val comment: String?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "user.report"

    // The reasons a member is reported for, in the order of R.array.report_types
    object Reason {
        @JvmStatic
        fun first() = "spam"

        @JvmStatic
        fun second() = "abuse"

        @JvmStatic
        fun third() = "other"
    }
}
