package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

/** The games whose name holds the term (game.search; an empty term: all), a page of them. */
class GamesSearchRequest(term: String, pagination: Pagination) : BaseJsonRpcRequest(Params(term, pagination)) {

    class Params(
        @SerializedName("term")
        val term: String,
        @SerializedName("pagination")
        val pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "game.search"
}
