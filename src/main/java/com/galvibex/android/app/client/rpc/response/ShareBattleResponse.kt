package com.galvibex.android.app.client.rpc.response

import com.google.gson.annotations.SerializedName

/** Reply to posting a battle to the feed: the new feed item's id, or the error. */
class ShareBattleResponse : BaseRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("feedId")
        var feedId: Int = 0
    }
}
