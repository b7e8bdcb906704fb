package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

/**
 * Sends the search phrase and the paging window as the params of a "search.global" call.
 */
class SearchGlobalRpcRequest private constructor(params: SearchGlobalParams) :
    BaseJsonRpcRequest(params) {

    constructor(phrase: String, pagination: Pagination) : this(SearchGlobalParams(phrase, pagination))

    // The share screen's form: the user searched around (none: the signed-in user), what to
    // search (SearchType) and an optional phrase
    constructor(userId: Int?, type: SearchType, phrase: String?, pagination: Pagination) :
        this(SearchGlobalParams(phrase ?: "", pagination, type.types, userId))

    override fun getMethod() = "search.global"

    // The player pickers list users: without a phrase the ones the user follows, with one those it names
    companion object {
        @JvmStatic
        fun defaultSearchType() = SearchType.users()

        @JvmStatic
        fun getTypeFollowing() = SearchType.users()
    }

    class SearchGlobalParams(
        @SerializedName("phrase")
        val phrase: String,

        @SerializedName("pagination")
        val pagination: Pagination,

        @SerializedName("types")
        val types: List<String>? = null,

        @SerializedName("userId")
        val userId: Int? = null
    ) : BaseJsonRpcRequest.Params()

    /** What a search looks for. */
    class SearchType private constructor(val types: List<String>) {
        companion object {
            @JvmStatic
            fun users() = SearchType(listOf("users"))
        }
    }
}
