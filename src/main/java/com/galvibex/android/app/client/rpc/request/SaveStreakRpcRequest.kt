/*
 * Builds the "game.saveStreak" request, which carries a game id and a nullable ad flag.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class SaveStreakRpcRequest(gameId: Int, ad: Boolean?) :
    BaseJsonRpcRequest(Params(gameId, ad), REQUEST_ID) {

    companion object {
        /**
         * Also serves as the RPC method name because getMethod returns it, so changing it changes
         * the call.
         */
        val REQUEST_ID = "game.saveStreak"
    }

    class Params(
        @SerializedName("gameId")
        var gameId: Int,
        @SerializedName("ad")
        var ad: Boolean?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String =
        REQUEST_ID
}
