package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

/**
 * Sends the search phrase and the paging window as the params of a "search.global" call.
 */
class SearchGlobalRpcRequest(phrase: String, pagination: Pagination) :
    BaseJsonRpcRequest(SearchGlobalParams(phrase, pagination)) {

    override fun getMethod() = "search.global"

    class SearchGlobalParams(
        @SerializedName("phrase")
        val phrase: String,

        @SerializedName("pagination")
        val pagination: Pagination
    ) : BaseJsonRpcRequest.Params()
}
