package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Quest
import com.google.gson.annotations.SerializedName

/** The reply to GetQuestsRpc: the open quests and the quests that unlock at a later level. */
class QuestsResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: QuestsResult? = null

    class QuestsResult {
        @SerializedName("quests")
        var quests: ArrayList<Quest> = ArrayList()

        @SerializedName("lockedQuests")
        var lockedQuests: ArrayList<Quest> = ArrayList()
    }
}
