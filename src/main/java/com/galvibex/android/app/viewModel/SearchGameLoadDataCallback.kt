/*
 * Handles a batched RPC answer for the game search. Each response is turned into a Gson tree and
 * its id is read through BaseJsonRpcResponse. Only a GET_GAME response is parsed again, as
 * GetGameRpcResponse, and its game is posted to the model's newGame.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.GetGameRpcResponse
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

class SearchGameLoadDataCallback constructor(private val model: SearchGameViewModel) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    /**
     * Only a network-error message is shown here, and newGame is not posted.
     */
    override fun onError(t: Throwable) {
        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
    }

    override fun onNext(t: ArrayList<Any>) {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.serializeNulls()
        val gson = gsonBuilder.create()
        for (response in t) {
            // asJsonObject throws if a response does not serialize to a JSON object, which ends
            // the loop.
            val jsonBaseResponse: JsonObject = gson.toJsonTree(response).asJsonObject
            var baseJsonRpcResponse = BaseJsonRpcResponse()
            baseJsonRpcResponse = gson.fromJson(jsonBaseResponse, BaseJsonRpcResponse::class.java)
            if (baseJsonRpcResponse.id == "GET_GAME") {
                val response = gson.fromJson(gson.toJsonTree(response).asJsonObject, GetGameRpcResponse::class.java)
                // A response with no result or no game posts null.
                model.newGame.postValue(response.result?.game)
            }
        }
    }
}
