package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Quest
import com.google.gson.annotations.SerializedName

/**
 * Reply to quest.getSlots: the quest slots, the tickets for completing the whole set and whether
 * extra quests can be unlocked.
 */
class GetQuestSlotsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("questSlots")
        var questSlots: ArrayList<Quest>? = null

        @SerializedName("ticketRewardForCompleteQuestSet")
        var ticketRewardForCompleteQuestSet: Int = 0

        @SerializedName("extraQuestsAvailable")
        var extraQuestsAvailable: Boolean = false
    }
}
