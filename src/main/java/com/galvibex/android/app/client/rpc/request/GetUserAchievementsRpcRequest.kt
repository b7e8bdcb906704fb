/*
 * Builds the JSON-RPC call achievement.getUserStatus, choosing the params type from the userId
 * argument.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * A null userId picks GetMyAchievementsParams, which has no fields, so no userId key is written;
 * for example, 42 yields userId 42.
 */
class GetUserAchievementsRpcRequest(userId: Int?) : BaseJsonRpcRequest(
    if (userId == null) GetMyAchievementsParams() else GetUserAchievementsParams(userId),
    REQUEST_ID
) {

    class GetUserAchievementsParams(@SerializedName("userId") var userId: Int? = null) : Params()

    class GetMyAchievementsParams : Params()

    companion object {
        var REQUEST_ID = "GetUserAchievementsRpcRequest"
    }

    override fun getMethod() = "achievement.getUserStatus"
}
