package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.mining.Mining
import com.google.gson.annotations.SerializedName

/**
 * The mining list's reply (miningEvent.getAll) as the app's screens read it: the mining events in
 * the app's model.
 */
class MiningGetAllRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("miningEvents")
        var miningEvents: ArrayList<Mining> = arrayListOf()

        /** A new list on every read, with only the events the app supports. */
        val miningEventsList: ArrayList<Mining>
            get() = ArrayList(miningEvents.filter { it.isSupported() })
    }
}
