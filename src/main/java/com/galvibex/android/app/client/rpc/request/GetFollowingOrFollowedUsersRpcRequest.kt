/*
 * Builds the user.getFollowingOrFollowedUsers call, whose four arguments are copied into one
 * params object that Gson serializes under matching keys; unlike its neighbours in this package,
 * it gives the base request no request id.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

class GetFollowingOrFollowedUsersRpcRequest(
        userId: Int?,
        type: String,
        phrase: String?,
        pagination: Pagination) : BaseJsonRpcRequest(
        GetFollowingOrFollowedUsersParams(userId, type, phrase, pagination)) {

    override fun getMethod(): String {
        return "user.getFollowingOrFollowedUsers"
    }

    /**
     * These are the values meant for type, but the constructor takes any string and checks none.
     */
    companion object {
        val TYPE_FOLLOWING = "following"
        val TYPE_FOLLOWED = "followed"
    }

    class GetFollowingOrFollowedUsersParams(
            @field:SerializedName("userId")
            var userId: Int?,

            @field:SerializedName("type")
            var type: String,

            @field:SerializedName("phrase")
            var phrase: String?,

            @field:SerializedName("pagination")
            var pagination: Pagination) : BaseJsonRpcRequest.Params()
}
