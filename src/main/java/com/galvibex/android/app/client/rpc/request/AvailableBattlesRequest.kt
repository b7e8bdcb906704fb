package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.app.model.LocationInfo
import com.google.gson.annotations.SerializedName

/** The battles open to join, of the given kinds ("popular", "featured"), near the given place. */
class AvailableBattlesRequest(types: List<String>, location: LocationInfo) :
    BaseJsonRpcRequest(Params(types, location)) {

    class Params(
        @SerializedName("types")
        val types: List<String>,
        @SerializedName("location")
        val location: LocationInfo
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "battle.getAvailable"
}
