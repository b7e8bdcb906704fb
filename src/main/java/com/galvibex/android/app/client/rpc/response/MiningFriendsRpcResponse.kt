/*
 * Wraps the mining friend list under result.friends. The list defaults to empty when the key is
 * absent, while result itself is nullable.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.mining.MiningFriend
import com.google.gson.annotations.SerializedName

class MiningFriendsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("friends")
        var friends = ArrayList<MiningFriend>()
    }
}
