package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/** The user's own text post, deleted from the feed. */
class DeletePostRequest(feedId: Int) : BaseJsonRpcRequest(Params(feedId)) {

    class Params(@SerializedName("feedId") val feedId: Int) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "feed.deletePost"
}
