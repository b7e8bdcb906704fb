package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.NewBattle
import com.google.gson.annotations.SerializedName

/**
 * Reply to creating a battle (older RPC call): the battle made and the user as the server left
 * them, with the battle energy that creating used.
 */
class BattleResponse : BaseRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    /** The user of the reply; null when the reply has no result. */
    fun getUser(): User? = result?.user

    /** The battle made; null when the reply has none. */
    fun getBattle(): NewBattle? = result?.battle

    class Result {
        @SerializedName("battle")
        var battle: NewBattle? = null

        @SerializedName("user")
        var user: User? = null
    }

    class User {
        @SerializedName("energy")
        var energy: Energy? = null
    }

    class Energy {
        @SerializedName("value")
        var value: Int = 0
    }
}
