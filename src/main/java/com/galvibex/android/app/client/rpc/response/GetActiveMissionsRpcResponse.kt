/*
 * Maps a reply whose result lists active missions as QuestTester objects.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.QuestTester
import com.google.gson.annotations.SerializedName

class GetActiveMissionsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Stays an empty list, not null, when the JSON has no missions key.
         */
        @SerializedName("missions")
        var missions: ArrayList<QuestTester> = arrayListOf()
    }
}
