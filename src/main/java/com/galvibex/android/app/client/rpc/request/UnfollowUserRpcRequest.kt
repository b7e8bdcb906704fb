/*
 * Builds the user.unfollow call, sending only the user id. Its nested FollowParams is separate
 * from the same-named class in FollowUserRpcRequest.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class UnfollowUserRpcRequest(userId: Int) :
    BaseJsonRpcRequest(FollowParams(userId)) {

    class FollowParams(
            @SerializedName("userId")
            val userId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return "user.unfollow"
    }
}
