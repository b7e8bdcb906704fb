/*
 * Asks game.getWebGameplayDetails for a game by its code, which is turned into a path before
 * sending: code "abc" becomes gameUrl "/game/abc".
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class GetGameByCodeRpcRequest(code: String) : BaseJsonRpcRequest(
        Params("/game/$code"),
        REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "GET_GAME_BY_CODE"
    }

    override fun getMethod(): String {
        return "game.getWebGameplayDetails"
    }

    class Params(
            @field:SerializedName("gameUrl")
            var gameUrl: String
    ) : BaseJsonRpcRequest.Params()
}
