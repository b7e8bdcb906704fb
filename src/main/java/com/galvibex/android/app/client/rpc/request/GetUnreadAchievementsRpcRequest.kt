/*
 * Builds the JSON-RPC call achievement.getUnread; GetUnreadAchievementsParams adds no fields to
 * the base params.
 */
package com.galvibex.android.app.client.rpc.request

class GetUnreadAchievementsRpcRequest : BaseJsonRpcRequest(GetUnreadAchievementsParams(), REQUEST_ID) {

    class GetUnreadAchievementsParams : Params()

    companion object {
        val REQUEST_ID = "GetUnreadAchievementsRpcRequest"
    }
    override fun getMethod() = "achievement.getUnread"
}
