package com.galvibex.android.app.client.rpc.response

import com.google.gson.annotations.SerializedName

/** Reply to buying a game page's item (older RPC call): the user's wallet as the purchase left it. */
class BuyItemResponse : BaseRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    /** The user of the reply; null when the reply has no result. */
    fun getUser(): User? = result?.user

    class Result {
        @SerializedName("user")
        var user: User? = null
    }

    class User {
        @SerializedName("wallet")
        var wallet: Wallet? = null
    }

    class Wallet {
        @SerializedName("coins")
        var coins: Int = 0
    }
}
