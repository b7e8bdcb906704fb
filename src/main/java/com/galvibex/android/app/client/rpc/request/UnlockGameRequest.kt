package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/** Unlocks a premium or early-access game for the user, paid with its price in gems (coins). */
class UnlockGameRequest(gameId: Int) : BaseJsonRpcRequest(Params(gameId)) {

    class Params(@SerializedName("gameId") val gameId: Int) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "game.unlock"
}
