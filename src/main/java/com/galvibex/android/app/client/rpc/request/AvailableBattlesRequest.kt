package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.app.model.LocationInfo
import com.google.gson.annotations.SerializedName

/**
 * The battles open to join, of the given kinds ("popular", "featured"), near the given place; the battle lists page
 * on from an offset.
 */
class AvailableBattlesRequest @JvmOverloads constructor(types: List<String>, location: LocationInfo, offset: Int = 0) :
    BaseJsonRpcRequest(Params(types, location, offset)) {

    class Params(
        @SerializedName("types")
        val types: List<String>,
        @SerializedName("location")
        val location: LocationInfo,
        @SerializedName("offset")
        val offset: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "battle.getAvailable"
}
