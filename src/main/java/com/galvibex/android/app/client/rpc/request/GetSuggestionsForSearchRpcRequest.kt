/*
 * Builds the search.getSuggestions call, sending an empty Params object because the call takes no
 * arguments.
 */
package com.galvibex.android.app.client.rpc.request

class GetSuggestionsForSearchRpcRequest : BaseJsonRpcRequest(Params()) {

    override fun getMethod(): String {
        return "search.getSuggestions"
    }

    class Params : BaseJsonRpcRequest.Params()
}
