/*
 * Builds the JSON-RPC call user.getSuggestedFriends2, wrapping the caller's Pagination in
 * GetSuggestedFriendsParams so it is serialized under the key pagination.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

class GetSuggestedFriends2RpcRequest(pagination: Pagination): BaseJsonRpcRequest(GetSuggestedFriendsParams(pagination), REQUEST_ID) {

    companion object {
        val REQUEST_ID = "get_suggester_firends_2"
    }
    override fun getMethod() = "user.getSuggestedFriends2"

    class GetSuggestedFriendsParams(@SerializedName("pagination") var pagination: Pagination): Params()

}
