package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * A game story posted to the feed (feed.shareGameStory): the game, the score shared, the user's
 * text, the picture (a captured screen, Base64) and the game's data (the score's init data or the
 * game's share address).
 */
class ShareGameRequest(gameId: Int, score: Int, text: String?, picture: String?, initData: String?) :
        BaseJsonRpcRequest(Params(gameId, score, text, picture, initData)) {

    class Params(
            @SerializedName("gameId") val gameId: Int,
            @SerializedName("score") val score: Int,
            @SerializedName("text") val text: String?,
            @SerializedName("picture") val picture: String?,
            @SerializedName("initData") val initData: String?) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "feed.shareGameStory"
}
