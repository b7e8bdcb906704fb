/*
 * Builds the JSON-RPC call battle.get for one battle, identified by its string id.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class GetBattleRpcRequest(battleId: String) : BaseJsonRpcRequest(GetBattleParams(battleId), REQUEST_ID) {

    /**
     * The property is named battleId, but it is serialized under the JSON key id.
     */
    class GetBattleParams(@SerializedName("id") val battleId: String) : Params()

    companion object {
        const val REQUEST_ID = "GET_BATTLE"
    }
    override fun getMethod() = "battle.get"
}
