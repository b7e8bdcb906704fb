/*
 * Static helpers for JSON-RPC batch calls. makeApiCall sends a list of requests in one batch and
 * posts the raw, untyped response list to LiveData. getResponseId and getResponse then turn each
 * untyped element into a typed object: each is serialized to a Gson tree and read back as the
 * target class, first to match by id, then to decode fully.
 */
package com.galvibex.android.app.helper

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.google.gson.GsonBuilder

class ApiHelper {

    companion object {
        /**
         * Converts an untyped response to type by round-tripping it through a JSON tree. asJsonObject
         * throws if the response does not serialize to a JSON object.
         */
        fun <T> getResponse(response: Any?, type: Class<T>): T {
            val gsonBuilder = GsonBuilder()
            // Null fields are written into the tree as JSON nulls instead of being dropped.
            gsonBuilder.serializeNulls()
            val gson = gsonBuilder.create()

            val jsonElement = gson.toJsonTree(response)

            val jsonObject = jsonElement.asJsonObject
            return gson.fromJson(jsonObject, type)
        }


        /**
         * Uses the same round trip but reads only the id through BaseJsonRpcResponse, which lets
         * callers tell apart the entries of a batch response; it throws if the element is not a
         * JSON object.
         */
        fun getResponseId(response: Any?): String? {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.serializeNulls()
            val gson = gsonBuilder.create()

            val jsonElement = gson.toJsonTree(response)
            val jsonObject = jsonElement.asJsonObject
            val baseJsonRpcResponse = gson.fromJson(jsonObject, BaseJsonRpcResponse::class.java)
            return baseJsonRpcResponse.id
        }


        /**
         * On success the whole response list is posted with postValue, which may be called off the
         * main thread; on error a generic network message is shown and nothing is posted, so
         * observers see no update.
         */
        fun makeApiCall(
            apiService: BatchApiService,
            batchRequest: ArrayList<BaseJsonRpcRequest>,
            responses: MutableLiveData<ArrayList<Any>>
        ) {
            ApiManager.makeApiCall(apiService.batchDifferentRequest(batchRequest),
                object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                    override fun onError(t: Throwable) {
                        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                    }

                    override fun onNext(responseNext: ArrayList<Any>) {
                        responses.postValue(responseNext)
                    }
                })
        }

    }
}
