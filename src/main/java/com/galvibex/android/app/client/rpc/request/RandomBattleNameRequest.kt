package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/** A name the server picks for a new battle in the game (the battle form's hint and fallback name). */
class RandomBattleNameRequest(gameId: Int) : BaseJsonRpcRequest(Params(gameId)) {

    class Params(@SerializedName("gameId") val gameId: Int) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "battle.getRandomName"
}
