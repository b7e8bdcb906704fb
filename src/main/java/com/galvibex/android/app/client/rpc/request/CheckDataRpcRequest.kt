package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * The data check (ApiNewService.checkData): the server answers for each game asked about whether it
 * exists and is current, the lucky ticket multipliers and whether it knows the device's push token.
 * The device keeps no games yet (GameDao has no queries), so none are asked about.
 */
class CheckDataRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "CheckDataRpcRequest"
    }

    override fun getMethod(): String = "checkData"

    class Params : BaseJsonRpcRequest.Params() {
        @SerializedName("games")
        val games: List<Int> = emptyList()
    }
}
