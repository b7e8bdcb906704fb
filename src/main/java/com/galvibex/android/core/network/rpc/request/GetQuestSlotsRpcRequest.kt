/*
 * Builds a quest.getSlots JSON-RPC call sent under the request id get_quest_slots.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class GetQuestSlotsRpcRequest : BaseJsonRpcRequest(GetQuestSlotsParams(), REQUEST_ID) {

    override fun getMethod(): String =
        "quest.getSlots"

    class GetQuestSlotsParams() : BaseJsonRpcRequest.Params() {
        /**
         * Private and always true, so every request asks for game details; Gson still serializes
         * private fields by reflection.
         */
        @SerializedName("gameDetails")
        private var gameDetails: Boolean = true;
    }

    companion object {
        val REQUEST_ID: String = "get_quest_slots"
    }
}
