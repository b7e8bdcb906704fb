package com.galvibex.android.app.client.rpc.response

import com.google.gson.annotations.SerializedName

/**
 * Reply to asking for a battle name (older RPC call): the name the server picked.
 */
class RandomBattleNameResponse : BaseRpcResponse() {

    @SerializedName("result")
    var data: Data? = null

    class Data {
        @SerializedName("name")
        var name: String? = null
    }
}
