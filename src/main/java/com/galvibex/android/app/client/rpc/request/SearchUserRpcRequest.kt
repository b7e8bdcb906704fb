package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination

/** The search screen's people search: search.global for users only, with the phrase and a page. */
class SearchUserRpcRequest(phrase: String, pagination: Pagination) :
    BaseJsonRpcRequest(SearchGlobalRpcRequest.SearchGlobalParams(phrase, pagination, listOf("users"))) {

    override fun getMethod() = "search.global"
}
