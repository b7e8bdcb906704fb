/*
 * Builds the user.follow call for one user id. The optional section and algorithm strings are
 * passed through unchanged, nulls included.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class FollowUserRpcRequest(userId: Int, section: String?, algorithm : String?) :
    BaseJsonRpcRequest(FollowParams(userId, section, algorithm)) {

    /**
     * Each property is written under the JSON key named in its annotation.
     */
    class FollowParams(
            @SerializedName("userId")
            val userId: Int,
            @SerializedName("section")
            val section: String?,
            @SerializedName("algorithm")
            val algorithm: String?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return "user.follow"
    }
}
