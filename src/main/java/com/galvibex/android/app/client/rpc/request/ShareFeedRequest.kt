package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/** The user's own post to the feed (feed.share): its text, and the game it names when any. */
class ShareFeedRequest(text: String?, gameId: Int?) : BaseJsonRpcRequest(Params(text, gameId)) {

    class Params(
            @SerializedName("text") val text: String?,
            @SerializedName("gameId") val gameId: Int?) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "feed.share"
}
