package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/** A comment of the user's, deleted from a feed item. */
class DeleteCommentRequest(commentId: Int) : BaseJsonRpcRequest(Params(commentId)) {

    class Params(@SerializedName("commentId") val commentId: Int) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "feed.deleteComment"
}
