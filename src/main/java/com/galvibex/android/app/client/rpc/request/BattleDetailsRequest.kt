package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.app.model.LocationInfo
import com.google.gson.annotations.SerializedName

/** One battle (battle.get) as seen from a place: the battle lists reload a card after its game. */
class BattleDetailsRequest(battleId: String, location: LocationInfo) : BaseJsonRpcRequest(Params(battleId, location)) {

    class Params(
        @SerializedName("id")
        val battleId: String,
        @SerializedName("location")
        val location: LocationInfo
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "battle.get"
}
