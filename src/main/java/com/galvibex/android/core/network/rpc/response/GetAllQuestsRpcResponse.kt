/*
 * Maps the JSON-RPC reply carrying quest sets; the result extends the shared base result, so it
 * holds that base's fields as well as questSets.
 */
package com.galvibex.android.core.network.rpc.response

import com.galvibex.android.core.model.quests.QuestSet
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class GetAllQuestsRpcResponse: BaseJsonRpcResponse() {
    @SerializedName("result")
    val result: GetAllQuestsResult? = null

    class GetAllQuestsResult : BaseJsonRpcResponse.Result() {
        @SerializedName("questSets")
        var questSets: List<QuestSet> = listOf()
    }
}
