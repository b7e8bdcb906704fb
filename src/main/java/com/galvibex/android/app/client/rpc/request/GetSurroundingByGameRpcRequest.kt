/*
 * Builds the leaderboards.getSurroundingByGame call for one game id. The request is tagged with
 * the constant GET_SURROUNDING_BY_GAME, which callers can read through the companion object.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class GetSurroundingByGameRpcRequest(gameId: Int) :
        BaseJsonRpcRequest(Params(gameId), REQUEST_ID) {

    class Params(
            @SerializedName("gameId")
            var gameId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return "leaderboards.getSurroundingByGame"
    }

    companion object {
        const val REQUEST_ID = "GET_SURROUNDING_BY_GAME"
    }
}
